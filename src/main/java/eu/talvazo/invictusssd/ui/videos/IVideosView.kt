/*
 * Video list view contract: append a loaded page, and open a player for an id.
 */
package eu.talvazo.invictusssd.ui.videos

import eu.talvazo.invictusssd.data.models.videos.Video
import eu.talvazo.invictusssd.ui.base.IBaseView

interface IVideosView : IBaseView {
    fun initList(videos: MutableList<Video>)
    fun openPlayer(videoId: String?)
}
