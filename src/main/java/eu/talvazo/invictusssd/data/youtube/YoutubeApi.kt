/*
 * Retrofit declaration of one GET request whose arguments all become query parameters.
 */
package eu.talvazo.invictusssd.data.youtube

import eu.talvazo.invictusssd.data.models.videos.YoutubeResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeApi {
    /**
     * The relative path search is resolved against the Retrofit base URL, and the Single emits the
     * parsed body or an error once.
     */
    @GET("search")
    fun getVideos(@Query("key") apiKey  : String,
                  @Query("channelId") channelId : String,
                  @Query("part") part: String,
                  @Query("order") order : String,
                  @Query("maxResults") maxResults: Int,
                  @Query("pageToken") pageToken: String): Single<YoutubeResponse>
}
