/*
 * Checks how getMessageException turns connection, Parse, auth and other errors into user-facing
 * messages. It also checks that the login and recipes screens report no connection when the
 * network is off.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.widget.Button
import android.widget.EditText

import com.parse.ParseException

import eu.talvazo.invictusssd.data.auth.AuthException
import eu.talvazo.invictusssd.data.connection.InternetConnectionException
import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.ui.login.LoginActivity
import eu.talvazo.invictusssd.ui.recipes.RecipesActivity

import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorMessagesTest : HostedTest() {

    @Test
    fun errorsMapToTheirMessages() {
        // InternetConnectionException and AuthException built with code 2 get their class's
        // general message rather than the one for the named code. A plain IllegalStateException
        // falls to the same load-data message as OBJECT_NOT_FOUND.
        val cases = mapOf(
                InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible) to R.string.msg_no_connection_avaible,
                InternetConnectionException(2) to R.string.msg_error_internet_connection,
                ParseException(ParseException.CONNECTION_FAILED, "") to R.string.msg_error_connection,
                ParseException(ParseException.TIMEOUT, "") to R.string.msg_error_connection_timeout,
                ParseException(ParseException.INVALID_SESSION_TOKEN, "") to R.string.msg_error_invalid_token,
                ParseException(ParseException.OBJECT_NOT_FOUND, "") to R.string.msg_error_load_data,
                AuthException(AuthException.userExpired) to R.string.msg_user_expired,
                AuthException(2) to R.string.msg_error_login,
                IllegalStateException() to R.string.msg_error_load_data)
        for ((error, message) in cases) {
            // The error's toString() is used as the assertion message to name the failing case.
            // Resolved strings are compared rather than resource ids.
            assertEquals(error.toString(), string(message), string(dataManager.getMessageException(error)))
        }
    }

    @Test
    fun withoutNetworkTheScreensSayThereIsNoConnection() {
        // The network is turned off before either screen starts.
        networkOff()

        val login = Host.start<LoginActivity>(Intent(Host.app, LoginActivity::class.java))
        login.findViewById<EditText>(R.id.username).setText("member")
        login.findViewById<EditText>(R.id.password).setText("member-password")
        login.findViewById<Button>(R.id.button_login).performClick()
        // The login attempt fails with the no-connection message rather than a credentials
        // message.
        waitForText(login, R.string.msg_no_connection_avaible)

        val recipes = Host.start<RecipesActivity>(Intent(Host.app, RecipesActivity::class.java))
        waitForText(recipes, R.string.msg_no_connection_avaible)
    }
}
