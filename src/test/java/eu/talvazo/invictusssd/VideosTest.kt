/*
 * Tests the channel's video list and the player screen it opens. The list shows 20 videos newest
 * first and loads one more page when its last row is bound. A refresh resets it to the first page,
 * and a click passes the video's id to YoutubePlayerActivity, which loads the YouTube embed URL. A
 * config change made on the server is put back in a finally block.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import com.bumptech.glide.request.Request

import eu.talvazo.invictusssd.adapters.VideosAdapter
import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.videos.VideosActivity
import eu.talvazo.invictusssd.ui.youtube.YoutubePlayerActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VideosTest : HostedTest() {

    private fun videosScreen(): VideosActivity = Host.start(Intent(Host.app, VideosActivity::class.java))

    private fun ids(list: RecyclerView) = (list.adapter as VideosAdapter).listVideos.map { it.id.videoId }

    /**
     * Ids run down from vid025, the newest: a count of 20 gives vid025 to vid006, a count of 25
     * gives vid025 to vid001, each padded to three digits.
     */
    private fun newestFirst(count: Int) = (25 downTo 26 - count).map { "vid%03d".format(it) }

    @Test
    fun listsTheChannelsVideosNewestFirstPageByPage() {
        val screen = videosScreen()
        assertEquals("Videos", Host.toolbarTitle(screen))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitUntil { list.adapter!!.itemCount == 20 }
        assertEquals(newestFirst(20), ids(list))
        val first = item(list, 0)
        assertEquals(listOf("Members day", "Jun 22, 2018"), Host.texts(first))
        // Glide stores its request as the image view's tag, so a Request there shows that an image
        // load was begun.
        assertTrue(first.findViewById<ImageView>(R.id.image).tag is Request)

        // Binding the twentieth row loads the next page; the five videos it adds make 25.
        item(list, 19)
        Host.waitUntil { list.adapter!!.itemCount == 25 }
        assertEquals(newestFirst(25), ids(list))
        item(list, 24)
        // Binding the last row and running half a second adds nothing more once the channel has no
        // further videos.
        Host.run(500)
        assertEquals(25, list.adapter!!.itemCount)

        Host.pullToRefresh(screen.findViewById<SwipeRefreshLayout>(R.id.refresh_layout))
        Host.waitUntil { list.adapter!!.itemCount == 20 }
        assertEquals(newestFirst(20), ids(list))

        // Position 2 of the newest-first list is vid023 (vid025, vid024, vid023); the click asks
        // for the player at once, so nextStarted needs no wait.
        item(list, 2).findViewById<View>(R.id.container).performClick()
        val player = Host.nextStarted()!!
        assertEquals(YoutubePlayerActivity::class.java.name, player.component!!.className)
        assertEquals("vid023", player.getStringExtra(AppConstants.BUNDLE_KEY_VIDEO_ID))
    }

    @Test
    fun channelWithoutVideosOrAFailedReadSaySo() {
        // The current params are kept so that the finally block can put them back, even when an
        // assertion fails.
        val params = Server.call("GET", "/config").getJSONObject("params")
        try {
            Server.call("PUT", "/config", JSONObject().put("params", JSONObject().put("youtubeChannelId", "UCnoVideos")))
            val screen = videosScreen()
            waitForText(screen, R.string.msg_no_videos_found)
            // With the empty result the wait label must be gone, not left showing beside the
            // message.
            assertFalse(shows(screen, R.string.label_wait))
        } finally {
            Server.call("PUT", "/config", JSONObject().put("params", params))
        }
        // With no network the read fails and shows the read error; refreshShowsFirstPage turns the
        // network back on and expects the first 20.
        networkOff()
        val screen = videosScreen()
        waitForText(screen, R.string.msg_error_read_videos)
        assertEquals(newestFirst(20), ids(refreshShowsFirstPage(screen)))
    }

    @Test
    fun playerPlaysTheVideoOfTheExtra() {
        val screen = Host.start<YoutubePlayerActivity>(Intent(Host.app, YoutubePlayerActivity::class.java)
                .putExtra(AppConstants.BUNDLE_KEY_VIDEO_ID, "vid023"))
        // The player loads the embed URL for the extra's id with autoplay on; the WebView shadow
        // records the last URL loaded.
        assertEquals("https://www.youtube.com/embed/vid023?autoplay=1",
                shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
