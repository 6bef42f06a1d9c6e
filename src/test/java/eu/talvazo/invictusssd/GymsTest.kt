/*
 * Tests the gym list screen. It checks the toolbar title, the three gyms ordered by title, and a
 * refresh that empties and then refills the list. Tapping a gym must start CoursesActivity with
 * that gym's id as an extra. With every gym hidden, the no-gyms message appears with no progress
 * shown.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import eu.talvazo.invictusssd.adapters.GymsAdapter
import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.courses.CoursesActivity
import eu.talvazo.invictusssd.ui.gyms.GymsActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class GymsTest : HostedTest() {

    private fun gymsScreen(): GymsActivity = Host.start(Intent(Host.app, GymsActivity::class.java))

    private fun titles(list: RecyclerView) = (list.adapter as GymsAdapter).listGyms.map { it.title }

    @Test
    fun listsTheGymsByTitleAndOpensTheCoursesOfTheTappedOne() {
        val screen = gymsScreen()
        assertEquals("Gyms", Host.toolbarTitle(screen))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Invictus Centro", "Invictus Nord", "Invictus Sud"), titles(list))

        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        Host.pullToRefresh(refresh)
        // The list is emptied straight after the pull, before the reload answers.
        assertEquals(0, list.adapter!!.itemCount)
        // The test waits for both the full list and the spinner stopping, so the click below hits
        // refreshed rows.
        Host.waitUntil { list.adapter!!.itemCount == 3 && !refresh.isRefreshing }

        val nord = item(list, 1)
        assertEquals("Invictus Nord", nord.findViewById<TextView>(R.id.title).text.toString())
        nord.findViewById<View>(R.id.container).performClick()
        // The non-null assertion fails the test if the click started nothing.
        val courses = Host.nextStarted()!!
        assertEquals(CoursesActivity::class.java.name, courses.component!!.className)
        // The extra is compared with the id held in the adapter's own entry at that position.
        assertEquals((list.adapter as GymsAdapter).listGyms[1].id, courses.getStringExtra(AppConstants.BUNDLE_KEY_GYM_ID))
    }

    @Test
    fun noGymSaysSo() {
        Server.hidden("CorsiPalestre", JSONObject()) { waitForMessageWithoutProgress(gymsScreen(), R.string.msg_error_no_gyms_found) }
    }
}
