/*
 * Tests the gym article screen. It checks the article's texts, that a Glide photo load is issued,
 * and that the header turns opaque once the photo has scrolled away. The second test lengthens the
 * article's description on the server so the page can scroll. A finally block writes the original
 * description back so other tests see the seeded text.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.widget.ImageView

import com.bumptech.glide.request.Request

import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.gym.GymActivity

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GymTest : HostedTest() {

    @Test
    fun showsTheGymArticle() {
        val screen = Host.start<GymActivity>(Intent(Host.app, GymActivity::class.java))
        Host.waitUntil { Host.texts(screen).contains("Invictus SSD") }
        assertEquals(listOf("A gym for everybody, with courses every day of the week.", "Timetables",
                "Monday to Friday 7:00 - 22:00, Saturday 9:00 - 18:00", "Invictus SSD"), Host.texts(screen))
        // Glide keeps its Request as the ImageView's tag, so a Request there shows a load was
        // issued.
        assertTrue(screen.findViewById<ImageView>(R.id.photo).tag is Request)
    }

    @Test
    fun headerFillsInOnceThePhotoHasScrolledAway() {
        val article = Server.query("Palestra", JSONObject()).getJSONObject(0)
        val path = "/classes/Palestra/" + article.getString("objectId")
        // Forty lines of description make the content taller than the screen.
        Server.call("PUT", path, JSONObject().put("description", "A gym for everybody.\n".repeat(40)))
        try {
            val screen = Host.start<GymActivity>(Intent(Host.app, GymActivity::class.java))
            Host.waitUntil { Host.texts(screen).contains("Invictus SSD") }
            // With the photo's bottom at 200 the header is fully transparent. At -1, just past the
            // top, it is fully opaque.
            scrollPhotoBottomTo(screen, 200)
            assertEquals(0, headerAlpha(screen))
            scrollPhotoBottomTo(screen, -1)
            assertEquals(255, headerAlpha(screen))
        } finally {
            Server.call("PUT", path, JSONObject().put("description", article.getString("description")))
        }
    }
}
