/*
 * Fetches one page of a channel's videos. Each call builds a Retrofit client with Gson and RxJava2
 * adapters, creates the YoutubeApi proxy from it and returns that request as a Single.
 */
package eu.talvazo.invictusssd.data.youtube

import android.content.Context
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.models.videos.YoutubeResponse
import eu.talvazo.invictusssd.di.ApplicationContext
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class YoutubeManager @Inject constructor(@ApplicationContext context: Context) : IYoutubeManager {

    /**
     * Retrofit rejects a base URL that lacks the trailing slash. The setting youtube_base_url
     * points at the search API.
     */
    private val baseUrl = context.getString(R.string.youtube_base_url)
    /**
     * Sent as maxResults, so one response holds at most 20 items.
     */
    private val maxResults = 20

    override fun getChannelVideos(channelId: String, pageToken: String): Single<YoutubeResponse> {

        // Built anew on every call, so a change to baseUrl or to the adapters only has to be made
        // here.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        val youtubeApi = retrofit.create(YoutubeApi::class.java)

        // Nothing is sent until the returned Single is subscribed, and a pageToken from an earlier
        // response asks for the following page.
        return youtubeApi.getVideos("YOUR_YOUTUBE_API_KEY",
                channelId,
                "snippet, id",
                "date",
                maxResults,
                pageToken)
    }
}
