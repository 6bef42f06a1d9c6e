package eu.talvazo.invictusssd.host

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import com.parse.ParseTestReset
import com.parse.ParseUser

import eu.talvazo.invictusssd.MyApplication
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.IDataManager

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.util.Date

/** Base of the tests that run the app in Robolectric against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
abstract class HostedTest {

    val dataManager: IDataManager get() = (Host.app as MyApplication).dataManager

    /** Android's wall clock under Robolectric starts elsewhere; a device's shows the real time. */
    @Before
    fun setClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @After
    fun closeApp() {
        Host.closeAll()
        ParseTestReset.destroy()
    }

    /** A member with a valid membership, made by the test and logged in through Parse. */
    fun logInValidMember(exercises: Boolean = true, results: Boolean = true): Server.Member {
        val member = Server.createMember(Date(System.currentTimeMillis() + 30 * Server.DAY), exercises, results)
        ParseUser.logIn(member.username, member.password)
        return member
    }

    private val connectivity get() = Host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var network: NetworkInfo? = null

    /** No network, as Robolectric's connectivity shadow reports it. */
    fun networkOff() {
        network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    /** The network that networkOff took away is back. */
    fun networkOn() = shadowOf(connectivity).setActiveNetworkInfo(network)

    /** With the network back, a pull to refresh shows the first page of 20 items, each row laid out. */
    fun refreshShowsFirstPage(screen: Activity): RecyclerView {
        networkOn()
        Host.pullToRefresh(screen.findViewById(R.id.refresh_layout))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitUntil { list.adapter!!.itemCount == 20 }
        item(list, 19)
        return list
    }

    fun string(id: Int): String = Host.app.getString(id)

    fun shows(activity: Activity, stringId: Int) = Host.texts(activity).contains(string(stringId))

    fun waitForText(activity: Activity, stringId: Int) = Host.waitUntil { shows(activity, stringId) }

    /** Waits for the message, which leaves no progress showing. */
    fun waitForMessageWithoutProgress(activity: Activity, stringId: Int) {
        waitForText(activity, stringId)
        assertFalse(activity.findViewById<View>(R.id.container_progress).isShown)
    }

    /** The class name of the next activity the app started. */
    fun nextStartedClass(): String? = Host.nextStarted()?.component?.className

    /** What the dialog on top shows, if one is showing. */
    fun dialogTexts(): List<String> =
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { Host.texts(it.window!!.decorView) } ?: emptyList()

    /** The ranges (start, count) that the list's adapter reports as inserted from now on. */
    fun insertions(list: RecyclerView): List<Pair<Int, Int>> {
        val inserted = mutableListOf<Pair<Int, Int>>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += positionStart to itemCount
            }
        })
        return inserted
    }

    /** What each of the first three rows lists once the first has been scrolled to its end and its next page has come. */
    fun rowsAfterMore(list: RecyclerView, rowId: Int, titles: (RecyclerView) -> List<String>): List<List<String>> {
        val row = { position: Int -> item(list, position).findViewById<RecyclerView>(rowId) }
        row(0).scrollToPosition(9)
        Host.waitUntil { row(0).adapter!!.itemCount >= 12 }
        Host.run(300)
        return (0..2).map { titles(row(it)) }
    }

    /** Scrolls a detail screen so that the photo's bottom edge stands this far below the top (above: negative). */
    fun scrollPhotoBottomTo(screen: Activity, offset: Int) {
        val photo = screen.findViewById<View>(R.id.photo_container)
        Host.waitUntil { photo.height > 0 }
        val scroll = screen.findViewById<ScrollView>(R.id.scroll_view)
        scroll.scrollTo(0, photo.height - offset)
        check(scroll.scrollY == photo.height - offset) { "the content is too short to scroll there" }
    }

    fun headerAlpha(screen: Activity) = Color.alpha((screen.findViewById<View>(R.id.header).background as ColorDrawable).color)

    /** The toolbar title's alpha where the photo's bottom edge is 3/8 of the header height above the top, halfway into its fade. */
    fun titleAlphaHalfwayIn(screen: Activity): Int {
        val header = screen.findViewById<View>(R.id.header).height
        scrollPhotoBottomTo(screen, -(header / 4 + header / 8))
        return Color.alpha(screen.findViewById<TextView>(R.id.text_title_toolbar).currentTextColor)
    }

    /** The item view at this position of the list, scrolled into sight. */
    fun item(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        Host.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
