/*
 * Contract for fetching one page of a channel's videos as a single RxJava result.
 */
package eu.talvazo.invictusssd.data.youtube

import eu.talvazo.invictusssd.data.models.videos.YoutubeResponse
import io.reactivex.Single

interface IYoutubeManager {
    fun getChannelVideos(channelId: String, pageToken: String): Single<YoutubeResponse>
}
