/*
 * Persists two timestamps as epoch milliseconds in one private SharedPreferences file, opened once
 * from the application context. Each getter reads a long and wraps it in a Date, and each setter
 * stores Date.time under the matching key.
 */
package eu.talvazo.invictusssd.data.preferences

import android.content.Context
import android.content.SharedPreferences
import eu.talvazo.invictusssd.di.ApplicationContext
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencesManager @Inject constructor(@ApplicationContext context: Context) : IPreferencesManager {

    private val PREFERENCES_FILE_NAME = "eu_talvazo_invictusssd_preferences"

    private val PREFERENCES_KEY_DATE_LAST_PAGE_LOGIN_SHOWED = "preferences_key_data_last_page_login_showed"
    private val PREFERENCES_KEY_DATA_LAST_CHECK_USER_EXPIRED = "preferences_key_data_last_check_user_expired"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

    /**
     * If nothing was saved yet, the default 0 yields Date(0), the epoch, so callers get a date far
     * in the past rather than null.
     */
    override fun getDateLastTimeShowedLogin(): Date {
        return Date(sharedPreferences.getLong(PREFERENCES_KEY_DATE_LAST_PAGE_LOGIN_SHOWED,0))
    }

    override fun saveDateLastTimeShowedLogin(date: Date) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a get
        // that follows already sees the new value.
        sharedPreferences.edit().putLong(PREFERENCES_KEY_DATE_LAST_PAGE_LOGIN_SHOWED,date.time).apply()
    }

    override fun getDateLastCheckUserExpired(): Date {
        return Date(sharedPreferences.getLong(PREFERENCES_KEY_DATA_LAST_CHECK_USER_EXPIRED,0))
    }

    override fun saveDateLastCheckUserExpired(date: Date) {
        sharedPreferences.edit().putLong(PREFERENCES_KEY_DATA_LAST_CHECK_USER_EXPIRED,date.time).apply()
    }

    /**
     * Removes every key in this file, both timestamps included, so afterwards both getters return
     * the epoch.
     */
    override fun clearAllValue() {
        sharedPreferences.edit().clear().apply()
    }

}
