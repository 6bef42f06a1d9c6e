/*
 * Shows the section menu as a single-column list and forwards taps to the injected presenter.
 * onCreate must inject before attaching the view, and attach before calling initPresenter, because
 * the presenter calls back initView and then initList through the attached view. initView installs
 * an adapter holding an empty list, and initList later puts the real sections on that same
 * adapter, so initList depends on initView having run first. Progress and error callbacks do
 * nothing here, and the presenter is detached in onDestroy before the base teardown.
 */
package eu.talvazo.invictusssd.ui.invictus

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.adapters.InvictusSectionAdapter
import eu.talvazo.invictusssd.data.models.InvictusSectionModel
import eu.talvazo.invictusssd.navigation.NavigationModel
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.util.GridSpacingItemDecoration
import eu.talvazo.invictusssd.util.UiUtils

import javax.inject.Inject

/**
 * InvictusActivity displays Menu List
 */
class InvictusActivity : BaseActivity(), IInvictusView {

    @Inject
    lateinit var presenter: InvictusPresenter<IInvictusView>

    private val uiUtil: UiUtils = UiUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invictus)
        // Injection must come before attachView below, since presenter is a lateinit field and
        // reading it earlier would throw.
        activityComponent.inject(this)

        presenter.attachView(this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).title = resources.getString(R.string.title_invictus)

        if (supportActionBar != null) {
            supportActionBar!!.setTitle(resources.getString(R.string.title_invictus))
        }

        uiUtil.setStatusBarColor(
                window,
                resources.getColor(R.color.colorPrimaryDark))
        // Runs last, after the layout and toolbar are set up, because the presenter responds at
        // once with initView and then initList, and both look up views in this layout.
        presenter.initPresenter(null)
    }

    /**
     * @return Nav Item Enum associated with this activity
     */
    override fun getSelfNavDrawerItem(): NavigationModel.NavigationItemEnum {
        return NavigationModel.NavigationItemEnum.INVICTUS
    }

    /*
     * IInvictusView MVP Methods
     */

    override fun initView() {
        // The click lambda reads presenter at tap time and routes every tapped section to
        // onSectionClick.
        val adapter = InvictusSectionAdapter(context) { section: InvictusSectionModel.InvictusSectionsEnum -> presenter.onSectionClick(section) }
        // Starts empty; initList replaces this list and refreshes the adapter.
        adapter.listSections = ArrayList()
        // Pull-to-refresh is disabled because this screen has no reload path.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = false

        // A grid with a span count of 1 lays items out as a single vertical column.
        val manager = GridLayoutManager(context, 1)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager

        // The first argument matches the layout manager's span count of 1.
        findViewById<RecyclerView>(R.id.recycler_view)
                .addItemDecoration(
                        GridSpacingItemDecoration(
                                1,
                                resources.getDimensionPixelSize(R.dimen.list_margin),
                                true))

        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun initList(sections: List<InvictusSectionModel.InvictusSectionsEnum>) {
        // Does nothing while the activity is finishing, so no views are touched on a closing
        // screen.
        if (!isFinishing) {
            uiUtil.showMainViewAndHideErrorView(activity, findViewById<View>(R.id.recycler_view))

            // The cast holds only because initView set an InvictusSectionAdapter; calling initList
            // before initView leaves the adapter null, and this cast would throw.
            val adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as InvictusSectionAdapter
            adapter.listSections = sections
            // Notifying and focusing are posted to the RecyclerView's queue, so they run on a
            // later turn of the main thread rather than inside this call.
            findViewById<RecyclerView>(R.id.recycler_view).post {
                adapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.recycler_view).requestFocus()
            }
        }
    }

    /**
     * Starts the class chosen by the presenter without finishing this screen, so Back returns to
     * the menu.
     */
    override fun openActivity(classToLaunch: Class<*>) {
        if (!isFinishing) {
            startActivity(Intent(context, classToLaunch))
        }
    }

    override fun showProgress() {
        //NOP
    }

    override fun hideProgress() {
        //NOP
    }

    override fun showError(messageResource: Int) {
        //NOP
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
