/*
 * Contract for reading, saving and wiping two stored timestamps, so callers need not depend on
 * SharedPreferences.
 */
package eu.talvazo.invictusssd.data.preferences

import java.util.Date

interface IPreferencesManager {

    fun getDateLastTimeShowedLogin(): Date
    fun saveDateLastTimeShowedLogin(date: Date)

    fun getDateLastCheckUserExpired(): Date
    fun saveDateLastCheckUserExpired(date: Date)

    fun clearAllValue()
}
