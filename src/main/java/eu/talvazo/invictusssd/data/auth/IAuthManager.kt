/*
 * Contract for the session manager: login and the profile fetch return Singles, logout returns a
 * Completable, and the logged-in, name and expiry checks answer synchronously.
 */
package eu.talvazo.invictusssd.data.auth

import com.parse.ParseUser

import eu.talvazo.invictusssd.data.models.Profile

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

interface IAuthManager {
    fun login(username: String, password: String): Single<ParseUser>
    fun isUserLoggedIn(): Boolean
    fun currentUser(): ParseUser
    fun getUserFullName(): String
    fun getUserFirstName(): String
    fun getUserLastName(): String
    fun getUserProfile(): Single<Profile>
    fun isUserExpired(expireDate: Date?): Boolean
    fun logout(): Completable
}
