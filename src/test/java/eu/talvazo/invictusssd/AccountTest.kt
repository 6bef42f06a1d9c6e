/*
 * Robolectric tests of AccountActivity covering four states: nobody logged in, a member with two
 * sections, logout confirmed in a dialog, and an expired membership. Each test sets up the member
 * first and then starts the screen. Where results arrive later, it polls with Host.waitUntil
 * before asserting.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.parse.ParseUser

import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.host.Server
import eu.talvazo.invictusssd.ui.account.AccountActivity
import eu.talvazo.invictusssd.ui.login.LoginActivity
import eu.talvazo.invictusssd.ui.pdf.PdfActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.util.Date

class AccountTest : HostedTest() {

    /**
     * Starts a new AccountActivity on each call with an explicit intent.
     */
    private fun accountScreen(): AccountActivity = Host.start(Intent(Host.app, AccountActivity::class.java))

    @Test
    fun nobodyLoggedInIsAskedToLogIn() {
        val screen = accountScreen()
        assertTrue(shows(screen, R.string.msg_need_login_for_account))
        screen.findViewById<Button>(R.id.button_action_primary).performClick()
        // The login prompt's primary button must start LoginActivity and also finish this screen.
        assertEquals(LoginActivity::class.java.name, nextStartedClass())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun memberSeesTheirNameAndSections() {
        // The expectations below depend on this pairing: "My Check" must report a missing PDF,
        // while "My Invictus" opens one.
        logInValidMember(exercises = true, results = false)
        val screen = accountScreen()
        assertEquals("Hi Anna", Host.toolbarTitle(screen))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitUntil { list.adapter!!.itemCount == 2 }
        val myInvictus = item(list, 0)
        val myCheck = item(list, 1)
        assertEquals(listOf("My Invictus", "Your exercises"), Host.texts(myInvictus))
        assertEquals(listOf("My Check", "Your results"), Host.texts(myCheck))

        myCheck.findViewById<View>(R.id.container).performClick()
        waitForText(screen, R.string.msg_pdf_not_found)
        // After the missing-PDF message no activity may start.
        assertNull(Host.nextStarted())

        myInvictus.findViewById<View>(R.id.container).performClick()
        val pdf = Host.nextStarted()!!
        assertEquals(PdfActivity::class.java.name, pdf.component!!.className)
        // Only the URL's suffix is fixed. The title extra must equal the item's heading.
        assertTrue(pdf.getStringExtra(AppConstants.BUNDLE_KEY_URL).endsWith("_exercises.pdf"))
        assertEquals("My Invictus", pdf.getStringExtra(AppConstants.BUNDLE_KEY_TITLE))
    }

    @Test
    fun logoutAsksForConfirmationThenAsksToLogIn() {
        logInValidMember()
        val screen = accountScreen()
        Host.waitUntil { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }

        shadowOf(screen).clickMenuItem(R.id.action_logout)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        // The text check confirms that the latest dialog is the logout confirmation.
        assertTrue(dialogTexts().contains(string(R.string.description_dialog_logout)))
        dialog.getActionButton(DialogAction.POSITIVE).performClick()

        waitForText(screen, R.string.msg_need_login_for_account)
        // Both the login prompt and a null current ParseUser are required, so logout must end the
        // Parse session, not just change the view.
        assertNull(ParseUser.getCurrentUser())
    }

    @Test
    fun expiredMembershipLogsOutAndSaysSo() {
        val member = logInValidMember()
        // The expiry is set to one Server.DAY before now, and this happens before the screen
        // starts.
        Server.setExpire(member, Date(System.currentTimeMillis() - Server.DAY))
        val screen = accountScreen()
        Host.waitUntil { dialogTexts().contains(string(R.string.description_dialog_user_expired)) }
        Host.waitUntil { ParseUser.getCurrentUser() == null }
        assertTrue(shows(screen, R.string.msg_need_login_for_account))
    }
}
