/*
 * Tests the courses screen of one gym. The screen is a vertical list with one row per intensity,
 * and each row is a horizontal list of that intensity's courses loaded ten at a time. The tests
 * cover refresh, a row that was empty turning visible after a refresh, the no-course message, and
 * read failures. They also cover the getCoursesByIntensity query itself. A screen is started with
 * the gym's id as an extra. Each row is reached through its inner RecyclerView and read through
 * its CoursesAdapter's course list.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import eu.talvazo.invictusssd.adapters.CourseIntensitiesAdapter
import eu.talvazo.invictusssd.adapters.CoursesAdapter
import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.course.CourseActivity
import eu.talvazo.invictusssd.ui.courses.CoursesActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CoursesTest : HostedTest() {

    private fun coursesScreen(gym: String): CoursesActivity =
            Host.start(Intent(Host.app, CoursesActivity::class.java).putExtra(AppConstants.BUNDLE_KEY_GYM_ID, Server.gymId(gym)))

    /**
     * Returns the horizontal course list inside the intensity row at that position.
     */
    private fun row(list: RecyclerView, position: Int) = item(list, position).findViewById<RecyclerView>(R.id.recycler_view_courses)

    private fun titles(row: RecyclerView) = (row.adapter as CoursesAdapter).listCourse.map { it.title }

    @Test
    fun showsTheThreeIntensitiesOfTheGymPagedByRow() {
        val screen = coursesScreen("Invictus Centro")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitUntil { list.adapter!!.itemCount == 3 }
        // The rows come in the order high, medium, low.
        assertEquals(listOf("High intensity", "Medium intensity", "Low intensity"),
                (0..2).map { item(list, it).findViewById<TextView>(R.id.title_intensity).text.toString() })
        val high = row(list, 0)
        // The high row holds a first page of ten out of Centro's twelve active high courses.
        // Medium holds its three and low its two, each fitting in one page.
        assertEquals((1..10).map { "Centro alta $it" }, titles(high))
        assertEquals((1..3).map { "Centro media $it" }, titles(row(list, 1)))
        assertEquals((1..2).map { "Centro bassa $it" }, titles(row(list, 2)))

        item(list, 0)
        val inserted = insertions(high)
        // Scrolling to the last of the ten loads the next page of the high row.
        high.scrollToPosition(9)
        Host.waitUntil { high.adapter!!.itemCount == 12 }
        assertEquals((1..12).map { "Centro alta $it" }, titles(high))
        Host.waitUntil { inserted.isNotEmpty() }
        // The second page arrives as a single range insertion of two items at position 10, not as
        // a reload of the whole row.
        assertEquals(listOf(10 to 2), inserted)

        Host.pullToRefresh(screen.findViewById<SwipeRefreshLayout>(R.id.refresh_layout))
        Host.waitUntil { list.adapter!!.itemCount == 3 }
        // After pull-to-refresh the high row is back to its first page of ten.
        assertEquals(10, row(list, 0).adapter!!.itemCount)
        // The rows, bound again, each load their own intensity only.
        assertEquals(listOf((1..12).map { "Centro alta $it" }, (1..3).map { "Centro media $it" }, (1..2).map { "Centro bassa $it" }),
                rowsAfterMore(list, R.id.recycler_view_courses, this::titles))

        // Tapping the first medium course starts the course screen with that course's JSON in the
        // extra.
        row(list, 1).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container).performClick()
        Host.waitUntil { Host.nextStarted()?.let { intent ->
            assertEquals(CourseActivity::class.java.name, intent.component!!.className)
            assertEquals("Centro media 1", JSONObject(intent.getStringExtra(AppConstants.BUNDLE_KEY_COURSE)).getString("title"))
            true
        } ?: false }
    }

    @Test
    fun aRowEmptyBeforeARefreshShowsAfterIt() {
        // Query matching Nord's high-intensity courses; the gym is given as a Parse pointer to its
        // CorsiPalestre object.
        val nordHigh = JSONObject().put("intensity", "alta").put("gym",
                JSONObject().put("__type", "Pointer").put("className", "CorsiPalestre").put("objectId", Server.gymId("Invictus Nord")))
        // The screen is opened while those courses are hidden, so its first load has no high row.
        // Waiting for the medium title ensures that load has finished before the block ends.
        val screen = Server.hidden("Corsi", nordHigh) {
            coursesScreen("Invictus Nord").also { waitForText(it, R.string.title_course_intensity_medium) }
        }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertFalse(Host.texts(screen).contains(string(R.string.title_course_intensity_high)))

        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // The refresh runs after the block, so the refreshed screen is expected to show all three
        // intensity titles.
        Host.pullToRefresh(refresh)
        Host.waitUntil { !refresh.isRefreshing }
        // A short run lets the rows lay out before isShown is checked.
        Host.run(300)
        assertTrue((0..2).all { item(list, it).findViewById<View>(R.id.title_intensity).isShown })
    }

    @Test
    fun gymWithoutCoursesSaysSo() {
        // Invictus Sud has no courses, so the screen shows the no-course message.
        waitForText(coursesScreen("Invictus Sud"), R.string.msg_no_course_found)
    }

    @Test
    fun failuresShowTheirMessages() {
        val screen = coursesScreen("Invictus Centro")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitUntil { list.adapter!!.itemCount == 3 }
        val high = row(list, 0)
        // The network goes off only after the first page has loaded, so only the later calls fail.
        networkOff()

        high.scrollToPosition(9)
        // A failed page shows the read-more error and keeps the ten courses already loaded.
        waitForText(screen, R.string.msg_error_read_more_courses)
        assertEquals(10, high.adapter!!.itemCount)

        Host.pullToRefresh(screen.findViewById<SwipeRefreshLayout>(R.id.refresh_layout))
        waitForText(screen, R.string.msg_no_connection_avaible)
        // A refresh without network reports no connection and leaves the adapter with no
        // intensities.
        assertTrue((list.adapter as CourseIntensitiesAdapter).courseIntensities.isEmpty())
    }

    @Test
    fun courseQueryFiltersAndPages() {
        val centro = Server.gymId("Invictus Centro")
        // Local helper shadowing the class's titles. Its defaults exclude no course and ask for
        // active courses only.
        fun titles(intensity: String, limit: Int, skip: Int, courseId: String = "", active: Boolean = true, gym: String = "") =
                dataManager.getCoursesByIntensity(intensity, limit, skip, courseId, active, gym).blockingGet().map { it.title }

        assertEquals((1..10).map { "Centro alta $it" }, titles("alta", 10, 0, gym = centro))
        // With skip 10 only the two courses past the first ten remain.
        assertEquals(listOf("Centro alta 11", "Centro alta 12"), titles("alta", 10, 10, gym = centro))
        // Skipping past all twelve gives an empty list rather than an error.
        assertEquals(emptyList<String>(), titles("alta", 10, 20, gym = centro))
        // Passing false for active also returns the inactive course, which comes ahead of "Centro
        // alta 1" here.
        assertEquals(listOf("Centro alta inactive", "Centro alta 1"), titles("alta", 2, 0, active = false, gym = centro))
        assertEquals(listOf("Centro bassa 1", "Centro bassa 2"), titles("bassa", 10, 0, gym = centro))
        assertEquals(listOf("Nord bassa 1"), titles("bassa", 10, 0, gym = Server.gymId("Invictus Nord")))
        // An empty intensity with a large limit returns courses of all three intensities for the
        // gym.
        assertEquals(setOf("alta", "media", "bassa"), dataManager.getCoursesByIntensity("", 100, 0, "", true, centro)
                .blockingGet().map { it.intensity }.toSet())

        val second = dataManager.getCoursesByIntensity("alta", 1, 1, "", true, centro).blockingGet().single()
        assertEquals("Centro alta 2", second.title)
        // Passing a course id leaves that course out. With limit 2, "Centro alta 2" is skipped and
        // "Centro alta 3" takes its place.
        assertEquals(listOf("Centro alta 1", "Centro alta 3"), titles("alta", 2, 0, second.id, gym = centro))
    }
}
