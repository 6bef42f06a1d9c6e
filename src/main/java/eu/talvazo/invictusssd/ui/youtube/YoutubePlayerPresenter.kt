/*
 * Reads the video id from the extras and passes it to the attached view. All other behaviour comes
 * from BasePresenter.
 */
package eu.talvazo.invictusssd.ui.youtube

import android.os.Bundle

import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.ui.base.BasePresenter
import eu.talvazo.invictusssd.util.AppConstants

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class YoutubePlayerPresenter<V : IYoutubePlayerView> @Inject constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, compositeDisposable), IYoutubePlayerPresenter<V> {

    /**
     * Without a video id in the extras nothing is played.
     */
    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        // A null bundle, a missing key or a null view each end the chain without playing anything.
        bundle?.getString(AppConstants.BUNDLE_KEY_VIDEO_ID)?.let { view?.initView(it) }
    }
}
