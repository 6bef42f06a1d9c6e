/*
 * Shows active promotions in a one-column RecyclerView with pull-to-refresh and endless scrolling,
 * and leaves all loading to the injected PromotionsPresenter. onCreate injects and attaches this
 * view before calling initPresenter, which calls back into initView, so the adapter exists before
 * any data arrives. A refresh clears the adapter and asks the presenter to restart. Scrolling to
 * the end asks for the next page. Results come back through initList, which adds them to what is
 * already shown. Each view callback does nothing once the activity is finishing, and the presenter
 * is detached in onDestroy.
 */
package eu.talvazo.invictusssd.ui.promotions

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.adapters.PromotionsAdapter
import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.ui.promotion.PromotionActivity
import eu.talvazo.invictusssd.util.AppConstants
import eu.talvazo.invictusssd.util.EndlessRecyclerViewScrollListener
import eu.talvazo.invictusssd.util.GridSpacingItemDecoration
import eu.talvazo.invictusssd.util.UiUtils
import kotlinx.android.synthetic.main.activity_promotions.*
import javax.inject.Inject

/**
 * Display list of active promotions
 * **/


class PromotionsActivity : BaseActivity(), IPromotionsView {

    @Inject
    lateinit var presenter: PromotionsPresenter<IPromotionsView>

    private val uiUtil = UiUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotions)

        // Injection must come before attachView because presenter is lateinit, and reading it
        // earlier throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        presenter.attachView(this)

        // Set custom toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            activity.finish()
        }

        // Set Action bar title
        toolbar.title = resources.getString(R.string.title_promotions)
        supportActionBar?.title = resources.getString(R.string.title_promotions)

        // Set status bar color
        uiUtil.setStatusBarColor(window, resources.getColor(R.color.colorPrimaryDark))

        // This call stays last because it triggers initView and the first fetch, and both use the
        // layout set above; null means no launch data is passed on.
        presenter.initPresenter(null)
    }

    /**
     *  Konfiguracija view elemenata
     */
    override fun initView() {

        // Konfiguracija list adaptera
        val adapter = PromotionsAdapter(context, {
            presenter.onPromotionClick(it)
        })
        // The adapter starts empty, so each page from the presenter is added on top of an empty
        // list.
        adapter.listPromotions = arrayListOf()

        // SwipeRefreshLayout
        uiUtil.setSwipeRefreshLayoutColor(refresh_layout)
        refresh_layout.setOnRefreshListener {
            // Clearing the shown items before the presenter resets its offset stops the refreshed
            // first page from being added after the old rows.
            recycler_view.adapter.let { adapter ->
                (adapter as PromotionsAdapter).listPromotions = arrayListOf()
                adapter.notifyDataSetChanged()
                presenter.onListRefresh()
            }
        }

        // Konfiguracija list managera
        val layoutManager = GridLayoutManager(context, 1)
        // A span count of 1 gives a single column, and the same manager is handed to the scroll
        // listener so it can tell when the end is near.
        recycler_view.layoutManager = layoutManager

        // Dekoracija elemenata
        recycler_view.addItemDecoration(GridSpacingItemDecoration(
                1,
                resources.getDimensionPixelSize(R.dimen.list_margin),
                true
        ))

        // Set item animator
        recycler_view.itemAnimator = DefaultItemAnimator()

        // Konfiguracija scroll listenera
        val scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // The page number and item count are ignored because the presenter keeps its own
                // offset for the next request.
                presenter.onListLoadMore()
            }
        }
        recycler_view.addOnScrollListener(scrollListener)

        // Postavljanje list adaptera
        recycler_view.adapter = adapter
    }

    override fun showProgress() {
        if (!isFinishing) {
            // During a swipe refresh the layout already shows its own spinner, so the extra
            // progress indicator is not shown.
            if (!refresh_layout.isRefreshing) {
                uiUtil.showProgress(this)
            }
        }
    }

    override fun hideProgress() {
        if (!isFinishing) {
            uiUtil.hideProgress(this)
            // This also ends a swipe refresh, so the spinner stops once a page or an empty first
            // page has been handled.
            if (refresh_layout.isRefreshing) {
                refresh_layout.isRefreshing = false
            }
        }
    }

    /**
     *  Prikazuje poruku s greškom
     */
    override fun showError(messageResource: Int) {
        if (!isFinishing) {
            // The refresh spinner is stopped before the list is swapped for the error text, so it
            // does not keep spinning over the error view.
            if (refresh_layout.isRefreshing) {
                refresh_layout.isRefreshing = false
            }
            uiUtil.hideMainViewAndShowErrorView(
                    this,
                    recycler_view,
                    getString(messageResource),
                    refresh_layout,
                    true
            )
        }
    }

    /**
     *  Inicijalizira listu
     */
    override fun initList(promotions: List<Promotion>) {
        if (!isFinishing) {
            // The list is brought back here in case an earlier error had replaced it.
            uiUtil.showMainViewAndHideErrorView(this, recycler_view)
            val adapter = recycler_view.adapter as PromotionsAdapter
            // The range below counts the new items at the end of the adapter: with 20 rows shown
            // and 20 added, itemCount is 40, so positions 20 to 39 are reported as inserted.
            adapter.appendList(promotions)
            // The appended items are reported as inserted in the same step, before any layout pass.
            adapter.notifyItemRangeInserted(adapter.itemCount - promotions.size, promotions.size)
        }
    }

    /**
     *  Otvara activity s detaljima promocije
     */
    override fun openDetail(gsonPromotion: String) {
        if (!isFinishing) {
            val intent = Intent(this, PromotionActivity::class.java)
            // The detail screen gets the promotion as the JSON string from the presenter, stored
            // under this bundle key.
            intent.putExtra(AppConstants.BUNDLE_KEY_PROMOTION, gsonPromotion)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy stops the presenter from treating this destroyed
        // activity as its view.
        presenter.detachView()
        super.onDestroy()
    }

}
