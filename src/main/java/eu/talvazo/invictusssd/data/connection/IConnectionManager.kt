/*
 * Reports, given an Android Context, whether internet is available.
 */
package eu.talvazo.invictusssd.data.connection

import android.content.Context

interface IConnectionManager {
    fun isConnectionInternetAvaible(context: Context): Boolean
}
