/*
 * Wraps the Parse user session in RxJava types: login and the profile lookup are deferred
 * callables and logout is a deferred Completable, while the name and logged-in checks read the
 * current Parse user directly. Login relies on the profile query seeing the user who has just
 * logged in, and the profile's expire date decides whether that session is kept.
 */
package eu.talvazo.invictusssd.data.auth

import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser

import eu.talvazo.invictusssd.data.models.Profile

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthManager @Inject constructor() : IAuthManager {

    override fun login(username: String, password: String):Single<ParseUser> {
        // Installs a global handler that drops errors RxJava cannot deliver, such as a second zip
        // source failing after the first one has already ended the stream.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())
        val loginObservable = Single.fromCallable {
            ParseUser.logIn(username, password)
        }

        val getProfile = getUserProfile()

        // zip subscribes to logIn first, and with no scheduler on either source the profile query
        // then runs with the new current user; an expired profile logs the user out again and
        // fails with AuthException.
        val zip = Single.zip(loginObservable, getProfile,
                BiFunction<ParseUser, Profile, ParseUser> { user, profile ->
                    if (isUserExpired(profile.expire)) {
                        ParseUser.logOut()
                        throw AuthException(AuthException.userExpired)
                    }

                    return@BiFunction user
                })

        return zip
    }

    override fun currentUser(): ParseUser = ParseUser.getCurrentUser()

    override fun isUserLoggedIn() = ParseUser.getCurrentUser() != null

    override fun getUserFullName() = if (isUserLoggedIn()) {
        "${getUserFirstName()} ${getUserLastName()}"
    } else {
        ""
    }
    override fun getUserFirstName(): String = if (isUserLoggedIn()) {
        ParseUser.getCurrentUser().getString("firstName")
    } else ""

    override fun getUserLastName(): String = if (isUserLoggedIn()) {
        ParseUser.getCurrentUser().getString("lastName")
    } else ""

    override fun getUserProfile(): Single<Profile> {
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())
        val parseObservable = Single.fromCallable {
            val userProfileQuery: ParseQuery<ParseObject> = ParseQuery.getQuery<ParseObject>("UserProfile")
            userProfileQuery.whereEqualTo("user", currentUser())
            val userProfile = userProfileQuery.first
            Profile(userProfile)
        }
        return parseObservable
    }

    /**
     * Null counts as expired, a date one second in the past gives true, and tomorrow gives false.
     */
    override fun isUserExpired(expireDate: Date?): Boolean = expireDate?.before(Date()) ?: true

    override fun logout(): Completable {
        val observable = Completable.fromCallable {
            ParseUser.logOut()
        }
        return observable
    }

}
