/*
 * Shows the gyms as a one-column list with pull-to-refresh and opens the courses screen for a
 * tapped gym. onCreate injects the presenter, attaches this view and then calls initPresenter,
 * which calls initView to build the list before loading starts. The presenter then calls
 * showProgress, then initList or showError, then hideProgress. The adapter created in initView is
 * the one that the refresh listener and initList cast and reuse, so initView must run before
 * either of them.
 */
package eu.talvazo.invictusssd.ui.gyms

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.adapters.GymsAdapter
import eu.talvazo.invictusssd.data.models.Gym
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.ui.courses.CoursesActivity
import eu.talvazo.invictusssd.util.AppConstants
import eu.talvazo.invictusssd.util.GridSpacingItemDecoration
import eu.talvazo.invictusssd.util.UiUtils
import kotlinx.android.synthetic.main.activity_gyms.*
import javax.inject.Inject

class GymsActivity : BaseActivity(), IGymsView {

    @Inject
    lateinit var presenter: GymsPresenter<IGymsView>

    private val uiUtil = UiUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gyms)
        // Injection has to come before attachView, because reading the lateinit presenter before
        // it is set throws.
        activityComponent.inject(this)
        presenter.attachView(this)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { activity.finish() }
        toolbar.title = resources.getString(R.string.title_gyms)
        supportActionBar?.title = resources.getString(R.string.title_gyms)
        uiUtil.setStatusBarColor(window, resources.getColor(R.color.colorPrimaryDark))
        // This has to be the last step, because initPresenter calls initView, which uses the
        // layout views set up above.
        presenter.initPresenter(null)
    }

    override fun initView() {
        // A tap passes the Gym to the presenter, which calls openCourses with that gym's id.
        val adapter = GymsAdapter(context, { presenter.onGymClick(it) })
        adapter.listGyms = ArrayList()
        uiUtil.setSwipeRefreshLayoutColor(refresh_layout)
        refresh_layout.setOnRefreshListener {
            // The list is emptied before reloading, so old gyms are not shown while the new ones
            // load.
            val adapterItem = recycler_view.adapter as GymsAdapter
            adapterItem.listGyms = ArrayList()
            adapterItem.notifyDataSetChanged()
            presenter.onListRefresh()
        }
        val spanCount = 1
        val layoutManager = GridLayoutManager(context, spanCount)
        recycler_view.layoutManager = layoutManager
        // With spanCount 1 the spacing equals list_margin, so a 16px margin gives 16px of spacing.
        val spacing = spanCount * resources.getDimensionPixelSize(R.dimen.list_margin)
        recycler_view.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, true))
        recycler_view.itemAnimator = DefaultItemAnimator()
        recycler_view.adapter = adapter
    }

    override fun showProgress() {
        // The dialog is skipped during a pull-to-refresh, because the swipe spinner already shows
        // progress.
        if (!isFinishing && !refresh_layout.isRefreshing) {
            uiUtil.showProgress(this)
        }
    }

    override fun hideProgress() {
        if (!isFinishing) {
            uiUtil.hideProgress(this)
            // This also stops the swipe spinner, so a refresh ends whatever the result.
            if (refresh_layout.isRefreshing) {
                refresh_layout.isRefreshing = false
            }
        }
    }

    override fun showError(messageResource: Int) {
        if (!isFinishing) {
            if (refresh_layout.isRefreshing) {
                refresh_layout.isRefreshing = false
            }
            // The error view is given refresh_layout, presumably so the user can pull again to
            // retry.
            uiUtil.hideMainViewAndShowErrorView(this, recycler_view, getString(messageResource), refresh_layout, true)
        }
    }

    override fun initList(gyms: List<Gym>) {
        if (!isFinishing) {
            uiUtil.showMainViewAndHideErrorView(this, recycler_view)
            val adapter = recycler_view.adapter as GymsAdapter
            adapter.listGyms = gyms
            // Posting the notify runs it after the view switch above has been handled.
            recycler_view.post { adapter.notifyDataSetChanged() }
        }
    }

    override fun openCourses(gymId: String) {
        if (!isFinishing) {
            val intent = Intent(this, CoursesActivity::class.java)
            intent.putExtra(AppConstants.BUNDLE_KEY_GYM_ID, gymId)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // The view is detached before the activity is torn down.
        presenter.detachView()
        super.onDestroy()
    }
}
