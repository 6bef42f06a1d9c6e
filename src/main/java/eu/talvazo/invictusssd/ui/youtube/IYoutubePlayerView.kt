package eu.talvazo.invictusssd.ui.youtube

import eu.talvazo.invictusssd.ui.base.IBaseView

interface IYoutubePlayerView : IBaseView {
    /**
     * Plays the YouTube video with this id.
     */
    fun initView(videoId: String)
}
