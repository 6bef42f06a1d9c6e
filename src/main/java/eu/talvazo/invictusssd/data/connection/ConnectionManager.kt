/*
 * Reports whether the device's active network is connected, using the system ConnectivityManager.
 * Being a singleton, one instance serves every caller.
 */
package eu.talvazo.invictusssd.data.connection

import android.content.Context
import android.net.ConnectivityManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectionManager @Inject constructor() : IConnectionManager {

    override fun isConnectionInternetAvaible(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network the info is null, and that counts as offline.
        return networkInfo != null && networkInfo.isConnected
    }
}
