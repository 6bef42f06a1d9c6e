/*
 * Tests the single-course screen. It covers the description texts, the list of other courses with
 * the same intensity and gym, paging of that list, and tapping an entry. It also covers the title
 * fading in past the photo and the other-courses section hiding when there are none. A course is
 * fetched through dataManager with limit 1 and the wanted position as skip. It is then converted
 * to the JSON string the screen takes as its course extra.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View

import eu.talvazo.invictusssd.adapters.CoursesAdapter
import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.course.CourseActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CourseTest : HostedTest() {

    /**
     * Position is zero-based among the active courses of that intensity at that gym, so "alta" at
     * Invictus Centro with position 1 gives "Centro alta 2". single() fails the test unless
     * exactly one course comes back.
     */
    private fun courseScreen(gym: String, intensity: String, position: Int): CourseActivity {
        val gymId = Server.gymId(gym)
        val course = dataManager.getCoursesByIntensity(intensity, 1, position, "", true, gymId).blockingGet().single()
        return Host.start(Intent(Host.app, CourseActivity::class.java)
                .putExtra(AppConstants.BUNDLE_KEY_COURSE, dataManager.convertCourseToGson(course).blockingGet()))
    }

    private fun titles(list: RecyclerView) = (list.adapter as CoursesAdapter).listCourse.map { it.title }

    @Test
    fun showsTheCourseAndTheOtherCoursesOfItsIntensityAndGym() {
        val screen = courseScreen("Invictus Centro", "alta", 1)
        val others = screen.findViewById<RecyclerView>(R.id.recycler_view_other_course)
        // Ten entries make the first page of other courses, and the course on screen is left out
        // of them. That is why the titles below run 1, then 3 to 11.
        Host.waitUntil { others.adapter?.itemCount == 10 }
        assertEquals(listOf("Centro alta 2", "High intensity", "Time: 32 min", "How it works", "How Centro alta 2 works",
                "Perfect for", "Everybody who wants to train", "Tuesday and Thursday 18:00"),
                Host.texts(screen.findViewById<View>(R.id.content_description)))
        assertEquals("Centro alta 2", Host.texts(screen.findViewById<View>(R.id.header)).single())
        assertEquals(listOf(1, 3, 4, 5, 6, 7, 8, 9, 10, 11).map { "Centro alta $it" }, titles(others))

        // Reaching the last entry loads the next page. Only "Centro alta 12" is left, which takes
        // the count from 10 to 11.
        others.scrollToPosition(9)
        Host.waitUntil { others.adapter!!.itemCount == 11 }
        assertEquals("Centro alta 12", titles(others).last())
        // After a further 300 ms the count is still 11, so reaching the end of an exhausted list
        // does not add anything more.
        Host.run(300)
        assertEquals(11, others.adapter!!.itemCount)

        // Tapping the newly paged entry starts another course screen that carries that course,
        // serialized as JSON, in its extra.
        item(others, 10).findViewById<View>(R.id.container).performClick()
        Host.waitUntil { Host.nextStarted()?.let { intent ->
            assertEquals(CourseActivity::class.java.name, intent.component!!.className)
            assertEquals("Centro alta 12", JSONObject(intent.getStringExtra(AppConstants.BUNDLE_KEY_COURSE)).getString("title"))
            true
        } ?: false }
    }

    @Test
    fun titleFadesInPastThePhoto() {
        val course = dataManager.getCoursesByIntensity("alta", 1, 0, "", true, Server.gymId("Invictus Centro")).blockingGet().single()
        val json = JSONObject(dataManager.convertCourseToGson(course).blockingGet())
        // Sixty lines in howItWorks make the page tall enough to scroll past the photo.
        json.getJSONObject("description").put("howItWorks", "Train.\n".repeat(60))
        val screen = Host.start<CourseActivity>(Intent(Host.app, CourseActivity::class.java)
                .putExtra(AppConstants.BUNDLE_KEY_COURSE, json.toString()))
        // Halfway past the photo the title must be partly faded, with an alpha between 64 and 192
        // out of 255.
        assertTrue(titleAlphaHalfwayIn(screen) in 64..192)
    }

    @Test
    fun courseWithoutOtherCoursesHidesThatSection() {
        // The only course of this intensity at this gym is shown, so the other-courses list has
        // nothing to show.
        val screen = courseScreen("Invictus Nord", "bassa", 0)
        Host.waitUntil { Host.texts(screen).contains("Nord bassa 1") }
        Host.waitUntil { screen.findViewById<View>(R.id.content_other_courses).visibility == View.GONE }
        // Hiding the section must not blank the screen; the course texts stay.
        assertFalse(Host.texts(screen).isEmpty())
    }
}
