/*
 * Lists a channel's videos in a one-column grid with pull-to-refresh and endless scrolling, and
 * opens a player screen for a tapped video. onCreate injects and attaches the presenter, sets up
 * the toolbar and status bar, then calls initPresenter, which calls back into initView before any
 * load starts. Each loaded page then arrives through initList and is appended to the adapter,
 * while progress and error calls toggle the spinners and the error view. Every presenter callback
 * except initView checks isFinishing before touching views.
 */
package eu.talvazo.invictusssd.ui.videos

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.adapters.VideosAdapter
import eu.talvazo.invictusssd.data.models.videos.Video
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.ui.youtube.YoutubePlayerActivity
import eu.talvazo.invictusssd.util.AppConstants
import eu.talvazo.invictusssd.util.EndlessRecyclerViewScrollListener
import eu.talvazo.invictusssd.util.GridSpacingItemDecoration
import eu.talvazo.invictusssd.util.UiUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_videos.*

class VideosActivity : BaseActivity(), IVideosView {

    @Inject lateinit var presenter : VideosPresenter<IVideosView>
    private val uiUtil = UiUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videos)
        activityComponent.inject(this)
        presenter.attachView(this)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            activity.finish()
        }
        toolbar.setTitle(resources.getString(R.string.title_videos))
        supportActionBar?.setTitle(resources.getString(R.string.title_videos))
        uiUtil.setStatusBarColor(window, resources.getColor(R.color.colorPrimaryDark))
        presenter.initPresenter(null)
    }

    override fun initView() {
        // Taps go to the presenter, which takes the video id and calls openPlayer.
        val adapter = VideosAdapter(context, { video -> presenter.onVideoClick(video) })
        adapter.listVideos = ArrayList()
        uiUtil.setSwipeRefreshLayoutColor(refresh_layout)
        // The adapter is emptied before the presenter refetches the first page, so the new page is
        // not appended after the old items.
        refresh_layout.setOnRefreshListener {
            (recycler_view.adapter as VideosAdapter).listVideos = ArrayList()
            (recycler_view.adapter as VideosAdapter).notifyDataSetChanged()
            presenter.onListRefresh()
        }
        // A span count of 1 gives a single column, and the spacing decoration uses the same count.
        val layoutManager = GridLayoutManager(context, 1)
        recycler_view.layoutManager = layoutManager
        recycler_view.addItemDecoration(
                GridSpacingItemDecoration(1, resources.getDimensionPixelSize(R.dimen.list_margin), true))
        recycler_view.itemAnimator = DefaultItemAnimator()
        recycler_view.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // The page number is ignored, because the presenter tracks its own next-page
                // token.
                presenter.onListLoadMore()
            }
        })
        recycler_view.adapter = adapter
    }

    override fun showProgress() {
        if(!isFinishing) {
            // During a pull-to-refresh the swipe spinner is already showing, so the extra progress
            // indicator is skipped.
            if (!refresh_layout.isRefreshing)
                uiUtil.showProgress(this)
        }
    }

    override fun hideProgress() {
        if(!isFinishing) {
            uiUtil.hideProgress(this)
            if (refresh_layout.isRefreshing)
                refresh_layout.isRefreshing = false
        }
    }

    override fun showError(messageResource: Int) {
        if(!isFinishing) {
            // Stops the swipe spinner before the list is swapped for the error view showing the
            // message text.
            if (refresh_layout.isRefreshing)
                refresh_layout.isRefreshing = false
            uiUtil.hideMainViewAndShowErrorView(this, recycler_view, getString(messageResource), refresh_layout, true)

        }
    }

    override fun initList(videos: MutableList<Video>) {
        if(!isFinishing) {
            uiUtil.showMainViewAndHideErrorView(this, recycler_view)
            val adapter = recycler_view.adapter as VideosAdapter
            // With 20 items shown and 10 appended, the insert notice covers positions 20 to 29.
            adapter.appendList(videos)
            // Reported in the same step as the append, so no layout pass sees the items before the notice.
            adapter.notifyItemRangeInserted(adapter.itemCount - videos.size, videos.size)
        }
    }

    override fun openPlayer(videoId: String?) {
        // A null id opens nothing.
        if(!isFinishing && videoId!=null) {
            val intent = Intent(this, YoutubePlayerActivity::class.java)
            intent.putExtra(AppConstants.BUNDLE_KEY_VIDEO_ID, videoId)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

}
