package eu.talvazo.invictusssd

import android.app.Activity
import android.widget.TextView

import com.parse.ParseTestReset

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun resetParse() = ParseTestReset.destroy()

    @Test
    fun launcherActivityShowsTheVersion() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(MyApplication::class.java, app.javaClass)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, intent).setup().get()

        assertEquals("Ver. 1.0 - 1", splash.findViewById<TextView>(R.id.text_version).text.toString())
    }
}
