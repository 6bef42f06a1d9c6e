/*
 * Presenter contract for the video list, adding a handler for a tapped video to the base and list
 * presenter contracts.
 */
package eu.talvazo.invictusssd.ui.videos

import eu.talvazo.invictusssd.data.models.videos.Video
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBaseListPresenter
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface IVideosPresenter<V : IVideosView> : IBasePresenter<V>, IBaseListPresenter {
    fun onVideoClick(video: Video)
}
