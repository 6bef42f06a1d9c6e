/*
 * Opens the main screen, checks its toolbar title and its five menu rows in order, and taps each
 * row. Each tap must start the matching activity. The "Courses" row leads to the gym list.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.ui.browser.BrowserActivity
import eu.talvazo.invictusssd.ui.gym.GymActivity
import eu.talvazo.invictusssd.ui.gyms.GymsActivity
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity
import eu.talvazo.invictusssd.ui.promotions.PromotionsActivity
import eu.talvazo.invictusssd.ui.videos.VideosActivity

import org.junit.Assert.assertEquals
import org.junit.Test

class MainMenuTest : HostedTest() {

    @Test
    fun listsTheFiveSectionsAndEachTapOpensItsScreen() {
        val screen = Host.start<InvictusActivity>(Intent(Host.app, InvictusActivity::class.java))
        assertEquals("Invictus", Host.toolbarTitle(screen))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The test waits until all five rows are in the adapter before reading any of them.
        Host.waitUntil { list.adapter!!.itemCount == 5 }

        val sections = listOf(
                "Gym" to GymActivity::class.java, "Courses" to GymsActivity::class.java,
                "Videos" to VideosActivity::class.java, "Promotions" to PromotionsActivity::class.java,
                "Web site" to BrowserActivity::class.java)
        // Under Robolectric a started activity is only recorded, not launched. The same menu
        // therefore stays in front for every tap.
        sections.forEachIndexed { position, (title, screenClass) ->
            val row = item(list, position)
            assertEquals(title, row.findViewById<TextView>(R.id.title).text.toString())
            row.findViewById<android.view.View>(R.id.container).performClick()
            assertEquals(screenClass.name, nextStartedClass())
        }
    }
}
