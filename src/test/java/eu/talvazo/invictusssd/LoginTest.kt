/*
 * Tests the login screen through its fields and buttons. A member with a future expiry logs in,
 * the wait label shows and then clears, the main screen is started, and Parse's current user is
 * set. Empty fields are refused with their own messages before any wait appears. A wrong password,
 * or a membership that is expired or has no expiry date, is refused and leaves no current user.
 * Skip opens the main screen.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.widget.Button
import android.widget.EditText

import com.parse.ParseUser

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

class LoginTest : HostedTest() {

    private fun loginScreen(): LoginActivity = Host.start(Intent(Host.app, LoginActivity::class.java))

    private fun logIn(screen: LoginActivity, username: String, password: String) {
        screen.findViewById<EditText>(R.id.username).setText(username)
        screen.findViewById<EditText>(R.id.password).setText(password)
        screen.findViewById<Button>(R.id.button_login).performClick()
    }

    @Test
    fun memberWithValidMembershipReachesTheMainScreen() {
        // This member's expiry is thirty days ahead.
        val member = Server.createMember(Date(System.currentTimeMillis() + 30 * Server.DAY))
        val screen = loginScreen()
        logIn(screen, member.username, member.password)
        // Checked right after the click, so the wait label must appear before the server answers.
        assertTrue(shows(screen, R.string.label_wait))

        Host.waitUntil { screen.isFinishing }
        assertEquals(InvictusActivity::class.java.name, nextStartedClass())
        // The wait label is cleared by the time the screen finishes.
        assertFalse(shows(screen, R.string.label_wait))
        assertEquals(member.username, ParseUser.getCurrentUser().username)
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyCall() {
        val screen = loginScreen()
        logIn(screen, "", "")
        // An empty username is reported first. The password message only comes once a username is
        // filled in.
        waitForText(screen, R.string.msg_empty_username)
        logIn(screen, "member", "")
        waitForText(screen, R.string.msg_empty_password)
        assertFalse(shows(screen, R.string.label_wait))
    }

    @Test
    fun wrongPasswordIsRefused() {
        val screen = loginScreen()
        logIn(screen, "member", "wrong-password")
        waitForText(screen, R.string.msg_invalid_username_password)
        assertFalse(shows(screen, R.string.label_wait))
        assertNull(ParseUser.getCurrentUser())
    }

    @Test
    fun expiredOrMissingMembershipIsRefused() {
        val screen = loginScreen()
        // The password is the right one here, unlike the test above, so the refusal comes from the
        // seeded member's membership.
        logIn(screen, "member", "member-password")
        waitForText(screen, R.string.msg_user_expired)
        assertNull(ParseUser.getCurrentUser())

        // A member with no expiry date at all is refused as expired too.
        val noExpiry = Server.createMember(null)
        val again = loginScreen()
        logIn(again, noExpiry.username, noExpiry.password)
        waitForText(again, R.string.msg_user_expired)
        assertNull(ParseUser.getCurrentUser())
        // The refused screen stays open for another try.
        assertFalse(again.isFinishing)
    }

    @Test
    fun skipOpensTheMainScreen() {
        val screen = loginScreen()
        screen.findViewById<Button>(R.id.button_skip).performClick()
        assertEquals(InvictusActivity::class.java.name, nextStartedClass())
        // Skip starts the main screen and finishes the login screen.
        assertTrue(screen.isFinishing)
    }
}
