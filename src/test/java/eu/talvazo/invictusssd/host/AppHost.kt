package eu.talvazo.invictusssd.host

import android.app.Activity
import android.os.SystemClock

import com.parse.ParseTestReset

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts MyApplication and the launcher activity as Android does, then
 * each activity that the app starts in turn, and prints what every screen shows. Not a test (its
 * name keeps it out of the test run); `-Dtest=AppHost` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {

    @After
    fun resetParse() = ParseTestReset.destroy()

    @Test
    fun runTheApp() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        var intent = Host.launcherIntent()
        while (true) {
            val activity = Host.start<Activity>(intent)
            Host.run(3000)
            println("== ${activity.javaClass.simpleName}")
            Host.toolbarTitle(activity)?.let { println("toolbar: $it") }
            Host.texts(activity).forEach { println("  $it") }
            intent = Host.nextStarted() ?: break
        }
        println("== the app started no other activity: it waits for the user")
    }
}
