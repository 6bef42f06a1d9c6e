/*
 * Checks the membership expiry check that runs when the main screen opens. If the last check was a
 * day ago and a logged-in member's expiry has passed, the expired dialog is shown and the member
 * is logged out. Nothing is checked when nobody is logged in, or when the last check is from
 * today. The last-check date stored through dataManager decides whether the check is due.
 */
package eu.talvazo.invictusssd

import android.content.Intent

import com.parse.ParseUser

import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

import java.util.Date

class DailyExpiryCheckTest : HostedTest() {

    private fun expiredMemberLoggedIn() {
        val member = logInValidMember()
        // The expiry date is set to one day in the past.
        Server.setExpire(member, Date(System.currentTimeMillis() - Server.DAY))
    }

    @Test
    fun memberExpiredMeanwhileIsLoggedOutOnTheFirstScreenOfTheDay() {
        expiredMemberLoggedIn()
        dataManager.saveDateLastCheckUserExpired(Date(System.currentTimeMillis() - Server.DAY))
        Host.start<InvictusActivity>(Intent(Host.app, InvictusActivity::class.java))

        Host.waitUntil { dialogTexts().contains(string(R.string.description_dialog_user_expired)) }
        Host.waitUntil { ParseUser.getCurrentUser() == null }
    }

    @Test
    fun checkRunsOnceADayAndOnlyForAMember() {
        // Nobody logged in: nothing is checked, and the check stays due.
        Host.start<InvictusActivity>(Intent(Host.app, InvictusActivity::class.java))
        Host.run(500)
        // Date(0) is the stored value when no check has been recorded, and it is still there after
        // the screen has run.
        assertEquals(Date(0), dataManager.getDateLastCheckUserExpired())

        expiredMemberLoggedIn()
        dataManager.saveDateLastCheckUserExpired(Date())
        Host.start<InvictusActivity>(Intent(Host.app, InvictusActivity::class.java))
        // This gives a due check 1.5 s to act, yet the member stays logged in and no dialog
        // appears, since today's check has already happened.
        Host.run(1500)
        assertNotNull(ParseUser.getCurrentUser())
        assertTrue(dialogTexts().isEmpty())
    }
}
