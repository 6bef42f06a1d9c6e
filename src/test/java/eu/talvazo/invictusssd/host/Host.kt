package eu.talvazo.invictusssd.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import java.time.Duration

/**
 * The host's part of running the app under Robolectric, as Android would: starting activities from
 * intents, running the main looper while the app's background work delivers, and reading what a
 * screen shows.
 */
object Host {

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private val started = mutableListOf<ActivityController<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent)
                    .also { started += it }.setup().get()

    /** Destroys each activity that start began, so that none of their windows outlives the test. */
    fun closeAll() {
        started.forEach { it.close() }
        started.clear()
    }

    /** The next activity the app asked to start, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Runs the main looper, a frame at a time, for the given time of the app's clock. */
    fun run(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((millis / FRAME).toInt()) {
            looper.idleFor(Duration.ofMillis(FRAME))
            Thread.sleep(2)
        }
    }

    /** Runs the main looper, a frame at a time, until the condition holds; fails after ten seconds. */
    fun waitUntil(condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            looper.idleFor(Duration.ofMillis(FRAME))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
            Thread.sleep(5)
        }
    }

    /** The texts that the screen shows, in layout order; an empty field shows its hint in brackets. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
                ?: view.hint?.let { "($it)" })
        else -> emptyList()
    }

    /** A pull to refresh, as the user's gesture ends it. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun toolbarTitle(activity: Activity): String? =
            activity.findViewById<Toolbar>(eu.talvazo.invictusssd.R.id.toolbar)?.title?.toString()

    private const val FRAME = 16L
}
