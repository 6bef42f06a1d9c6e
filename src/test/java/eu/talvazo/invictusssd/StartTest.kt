/*
 * Tests the launcher's timed hand-off and the rule behind it. The splash shows the version, and
 * about two seconds later it starts LoginActivity or InvictusActivity. The choice rests on when
 * the login prompt was last shown, as dataManager.shouldShowLogin decides from the stored date and
 * the login state.
 */
package eu.talvazo.invictusssd

import android.app.Activity
import android.text.format.DateUtils

import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity
import eu.talvazo.invictusssd.ui.login.LoginActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

import java.util.Date

class StartTest : HostedTest() {

    @Test
    fun launcherShowsTheVersionThenOpensLoginAfterTwoSeconds() {
        // The cast to MyApplication in HostedTest.dataManager depends on this application class.
        assertEquals(MyApplication::class.java, Host.app.javaClass)
        val splash = Host.start<Activity>(Host.launcherIntent())
        assertEquals(listOf("Ver. 1.0 - 1"), Host.texts(splash))

        // Nothing has started at 1,900 ms and LoginActivity has by 2,100 ms, which brackets the
        // splash delay.
        Host.run(1900)
        assertNull(Host.nextStarted())
        Host.run(200)
        assertEquals(LoginActivity::class.java.name, nextStartedClass())
        assertTrue(splash.isFinishing)
        // Opening the login records today's date, which the next prompt check reads.
        assertTrue(DateUtils.isToday(dataManager.getDateLastTimeShowedLogin().time))
    }

    @Test
    fun launcherOpensTheMainScreenWhenTheLoginWasShownLately() {
        // Four days ago is within five days, so the prompt is skipped and the main screen opens.
        dataManager.saveDateLastTimeShowedLogin(Date(System.currentTimeMillis() - 4 * Server.DAY))
        Host.start<Activity>(Host.launcherIntent())
        Host.run(2100)
        assertEquals(InvictusActivity::class.java.name, nextStartedClass())
    }

    @Test
    fun loginPromptShowsAtMostOnceInFiveDaysAndNeverToAMember() {
        val now = System.currentTimeMillis()
        // Never shown: the stored date is the epoch.
        assertTrue(dataManager.shouldShowLogin())
        // shouldShowLogin saves today's date when it answers true, so a second call right after
        // answers false.
        assertTrue(DateUtils.isToday(dataManager.getDateLastTimeShowedLogin().time))
        assertFalse(dataManager.shouldShowLogin())

        // One minute inside the five days answers false; one minute past them, further down,
        // answers true.
        val lately = Date(now - 5 * Server.DAY + 60_000)
        dataManager.saveDateLastTimeShowedLogin(lately)
        assertFalse(dataManager.shouldShowLogin())
        // A false answer leaves the stored date as it was.
        assertEquals(lately, dataManager.getDateLastTimeShowedLogin())

        dataManager.saveDateLastTimeShowedLogin(Date(now - 5 * Server.DAY - 60_000))
        assertTrue(dataManager.shouldShowLogin())

        logInValidMember()
        dataManager.saveDateLastTimeShowedLogin(Date(0))
        // A logged-in member is never prompted, even with the epoch date, and the stored date is
        // not rewritten.
        assertFalse(dataManager.shouldShowLogin())
        assertEquals(Date(0), dataManager.getDateLastTimeShowedLogin())
    }
}
