/*
 * Loads a channel's videos page by page through the data manager and hands each page to the view.
 * lastTokenNextPage holds the paging state: empty means the first page is next, and a string names
 * the next page. A null value, taken from a response with no next-page token, makes later loads do
 * nothing. Requests run on the io scheduler and report back on the main thread.
 */
package eu.talvazo.invictusssd.ui.videos

import android.os.Bundle

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.models.videos.Video
import eu.talvazo.invictusssd.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class VideosPresenter<V : IVideosView> @Inject constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, compositeDisposable), IVideosPresenter<V> {

    private var lastTokenNextPage: String? = ""

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        view?.initView()
        initQueryVariables()
        getVideos()
    }

    override fun initQueryVariables() {
        lastTokenNextPage = ""
    }

    /**
     * Resetting the token to empty refetches the first page and shows progress again.
     */
    override fun onListRefresh() {
        initQueryVariables()
        getVideos()
    }

    override fun onListLoadMore() {
        getVideos()
    }

    override fun onVideoClick(video: Video) {
        view?.openPlayer(video.id.videoId)
    }

    private fun getVideos() {
        lastTokenNextPage?.let {
            // Only the first page shows the progress indicator, and later pages load without it.
            if (it == "")
                view?.showProgress()
            compositeDisposable.add(dataManager.manageGetChannelVideos(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.items.isEmpty()) {
                            // An empty page counts as an error only on the first load, while an
                            // empty later page just hides progress.
                            if (lastTokenNextPage == "")
                                view?.showError(R.string.msg_no_videos_found)
                        } else {
                            lastTokenNextPage = response.nextPageToken
                            view?.initList(response.items)
                        }
                        view?.hideProgress()
                    }, {
                        view?.showError(R.string.msg_error_read_videos)
                        view?.hideProgress()
                    })
            )
        }
    }

}
