/*
 * Login error whose code picks a message resource: userExpired (1) gives the expired text, every
 * other code gives the generic login message.
 */
package eu.talvazo.invictusssd.data.auth

import eu.talvazo.invictusssd.R

class AuthException(val code: Int, val innerException: Exception? = null) : Exception(innerException) {

    companion object {
        val userExpired = 1
    }

    fun getResourcesStringError(): Int =
        if (code == userExpired) R.string.msg_user_expired else R.string.msg_error_login
}
