/*
 * Connectivity error whose code picks a message resource: noInternetConnectionAvaible (1) gives
 * the no-connection text, every other code gives the generic internet error.
 */
package eu.talvazo.invictusssd.data.connection

import eu.talvazo.invictusssd.R

class InternetConnectionException(val code: Int, val innerException: Exception? = null) : Exception(innerException) {

    companion object {
        val noInternetConnectionAvaible = 1
    }

    fun getResourcesStringError(): Int  =
        if (code == noInternetConnectionAvaible) R.string.msg_no_connection_avaible else R.string.msg_error_internet_connection
}
