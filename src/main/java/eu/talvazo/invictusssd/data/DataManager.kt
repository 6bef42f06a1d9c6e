/*
 * Acts as one injected entry point that hands each data request to a collaborator: connectivity
 * checks, Parse queries and remote config, JSON converters, the YouTube client, authentication and
 * stored preferences. Most calls that reach the network first check connectivity and, when
 * offline, return a failed Single carrying InternetConnectionException instead of calling the
 * backend. A few operations combine calls: channel videos first read the channel id from remote
 * config, while courses and recipes run three category queries and zip their results onto shared
 * enum constants. Preferences hold the date the login prompt was last shown, which throttles the
 * prompt. Errors from any of these paths are turned into string resource ids by
 * getMessageException.
 */
package eu.talvazo.invictusssd.data

import android.content.Context
import android.location.Location

import com.parse.ParseConfig
import com.parse.ParseException
import com.parse.ParseUser

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.auth.AuthException
import eu.talvazo.invictusssd.data.auth.AuthManager
import eu.talvazo.invictusssd.data.connection.ConnectionManager
import eu.talvazo.invictusssd.data.connection.InternetConnectionException
import eu.talvazo.invictusssd.data.converter.ConverterManager
import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.CourseIntensityEnum
import eu.talvazo.invictusssd.data.models.Gym
import eu.talvazo.invictusssd.data.models.GymArticle
import eu.talvazo.invictusssd.data.models.Profile
import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.data.models.RecipeCategoryEnum
import eu.talvazo.invictusssd.data.models.videos.YoutubeResponse
import eu.talvazo.invictusssd.data.parse.ParseQueryManager
import eu.talvazo.invictusssd.data.preferences.PreferencesManager
import eu.talvazo.invictusssd.data.youtube.YoutubeManager
import eu.talvazo.invictusssd.di.ApplicationContext
import eu.talvazo.invictusssd.util.AppConstants

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3

import java.util.Calendar
import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

/**
 *  @description   Implementation of Data Manager Interface
 *
 */
@Singleton
class DataManager @Inject constructor(@param:ApplicationContext private val context: Context,
                                      private val connectionManager: ConnectionManager,
                                      private val parseQueryManager: ParseQueryManager,
                                      private val converterManager: ConverterManager,
                                      private val youtubeManager: YoutubeManager,
                                      private val authManager: AuthManager,
                                      private val preferencesManager: PreferencesManager) : IDataManager {

    /**
     * Maps an error to a string resource id for display. Connection and auth exceptions supply
     * their own id, and Parse errors are matched by code. For example, a ParseException with code
     * TIMEOUT yields msg_error_connection_timeout, while any other Parse code, or any other
     * throwable type, falls back to msg_error_load_data.
     */
    override fun getMessageException(throwable: Throwable): Int {
        if (throwable is InternetConnectionException) {
            return throwable.getResourcesStringError()
        } else if (throwable is ParseException) {
            when {
                throwable.code == ParseException.CONNECTION_FAILED -> return R.string.msg_error_connection
                throwable.code == ParseException.TIMEOUT -> return R.string.msg_error_connection_timeout
                throwable.code == ParseException.INVALID_SESSION_TOKEN -> return R.string.msg_error_invalid_token
                else -> return R.string.msg_error_load_data
            }

        } else if (throwable is AuthException) {
            return throwable.getResourcesStringError()
        } else {
            return R.string.msg_error_load_data
        }
    }

    /**
     * Checks connectivity before fetching remote config, because getConfigParameters does no check
     * of its own. The channel id is read from config and passed with the page token to
     * getChannelVideos, which checks connectivity again. A failed config fetch reaches the
     * subscriber as an error and no video request is made.
     */
    override fun manageGetChannelVideos(tokenPage: String): Single<YoutubeResponse> {
        if (!isConnectionInternetAvaible(context))
            return Single.error(InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible))

        return this.getConfigParameters().flatMap { parseConfig -> getChannelVideos(parseConfig.getString(AppConstants.PARAMETER_PARSE_YOUTUBE_CHANNEL_ID), tokenPage) }
    }

    /**
     * A logged-in user never gets the prompt. Otherwise it appears at most once per five-day
     * window, and the answer is recorded as a side effect. For example, if the prompt was last
     * shown ten days ago, that date falls before the cutoff, so the call returns true and stores
     * the current time; a second call right after returns false.
     */
    override fun shouldShowLogin(): Boolean {
        if (isUserLoggedIn())
            return false

        return try {
            val lastDate = getDateLastTimeShowedLogin()
            val cal = Calendar.getInstance()
            // Moves the calendar back five days from now, giving the cutoff the stored date is
            // compared against.
            cal.add(Calendar.DATE, -5)

            val showLogin = lastDate.before(cal.time)
            if (showLogin) {
                saveDateLastTimeShowedLogin(Date())
            }
            showLogin
        } catch (e: Exception) {
            false
        }

    }

    /**
     * Requires connectivity through getUserProfile. The profile's expire value is passed to
     * isUserExpired, which accepts a null date, and the boolean is wrapped back into a Single.
     */
    override fun checkUserExpired(): Single<Boolean> {
        return getUserProfile().flatMap { profile -> Single.just(isUserExpired(profile.expire)) }
    }

    override fun allowShowAccount(): Boolean {
        return isUserLoggedIn()
    }

    override fun allowShowRecipeDetail(): Boolean {
        return isUserLoggedIn()
    }

    override fun getWebSiteUrl(): Single<String> {
        return getConfigParameters().map { parseConfig -> parseConfig.getString(AppConstants.PARAMETER_PARSE_WEB_SITE) }
    }

    /**
     * Builds a Location from the latitude and longitude doubles held in remote config. Nothing
     * else about the location is set.
     */
    override fun getLocation(): Single<Location> {
        return getConfigParameters().map { parseConfig ->
            val location = Location("")
            location.latitude = parseConfig.getDouble(AppConstants.PARAMETER_LATITUDE)
            location.longitude = parseConfig.getDouble(AppConstants.PARAMETER_LONGITUDE)
            location
        }
    }

    /**
     * Runs three intensity queries with the same paging and gym, an empty course id and active set
     * to true. zip waits for all three and fails as a whole if any one fails. The lists are
     * written onto the enum constants, which exist once per process, so they remain after the call
     * and each later call replaces them.
     */
    override fun getCourses(gymId: String, limit: Int, skip: Int): Single<List<CourseIntensityEnum>> {

        return Single.zip(
                getCoursesByIntensity(CourseIntensityEnum.HIGH.description, limit, skip, "", true, gymId), //Courses High Intensity
                getCoursesByIntensity(CourseIntensityEnum.MEDIUM.description, limit, skip, "", true, gymId), //Courses Medium Intensity
                getCoursesByIntensity(CourseIntensityEnum.LOW.description, limit, skip, "", true, gymId), //Courses Low Intensity
                Function3<List<Course>, List<Course>, List<Course>, List<CourseIntensityEnum>> { coursesHigh, coursesMedium, coursesLow ->
                    CourseIntensityEnum.HIGH.courses = coursesHigh
                    CourseIntensityEnum.MEDIUM.courses = coursesMedium
                    CourseIntensityEnum.LOW.courses = coursesLow

                    // The returned order is fixed as high, medium, low, whichever query finishes
                    // first.
                    mutableListOf(CourseIntensityEnum.HIGH, CourseIntensityEnum.MEDIUM, CourseIntensityEnum.LOW)
                })
    }

    /**
     * Follows the same pattern as getCourses, with three recipe categories. The lists are stored
     * on the shared RecipeCategoryEnum constants, and the same all-or-nothing failure applies.
     */
    override fun getRecipes(limit: Int, skip: Int): Single<List<RecipeCategoryEnum>> {
        return Single.zip(
                getRecipesByCategory(RecipeCategoryEnum.FIRST.description, limit, skip), //First
                getRecipesByCategory(RecipeCategoryEnum.SECOND.description, limit, skip), //Second
                getRecipesByCategory(RecipeCategoryEnum.SNACK.description, limit, skip), //Snack
                Function3<List<Recipe>, List<Recipe>, List<Recipe>, List<RecipeCategoryEnum>> { first, second, snack ->
                    RecipeCategoryEnum.FIRST.recipes = first
                    RecipeCategoryEnum.SECOND.recipes = second
                    RecipeCategoryEnum.SNACK.recipes = snack

                    // The order is fixed as first, second, snack.
                    mutableListOf(RecipeCategoryEnum.FIRST, RecipeCategoryEnum.SECOND, RecipeCategoryEnum.SNACK)
                })
    }

    /**
     * Other methods pass the injected application context here, so callers do not need a context
     * of their own.
     */
    override fun isConnectionInternetAvaible(context: Context): Boolean {
        return connectionManager.isConnectionInternetAvaible(context)
    }

    override fun getGymArticle(): Single<GymArticle> {
        if (!isConnectionInternetAvaible(context))
            return Single.error(InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible))

        return parseQueryManager.getGymArticle()
    }

    override fun getPromotions(limit: Int, skip: Int, active: Boolean): Single<List<Promotion>> {
        if (!isConnectionInternetAvaible(context))
            return Single.error(InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible))

        return parseQueryManager.getPromotions(limit, skip, active)
    }

    /**
     * Performs no connectivity check, so callers that need the offline error must check first, as
     * manageGetChannelVideos does.
     */
    override fun getConfigParameters(): Single<ParseConfig> {
        return parseQueryManager.getConfigParameters()
    }

    /**
     * All filters, including course id, active flag and gym id, pass unchanged to the Parse query.
     */
    override fun getCoursesByIntensity(intensity: String, limit: Int, skip: Int, courseId: String, active: Boolean, gymId: String): Single<List<Course>> {
        if (!isConnectionInternetAvaible(context))
            return Single.error(InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible))

        return parseQueryManager.getCoursesByIntensity(intensity, limit, skip, courseId, active, gymId)
    }

    override fun getRecipesByCategory(category: String, limit: Int, skip: Int, recipeId: String, active: Boolean): Single<List<Recipe>> {
        if (!isConnectionInternetAvaible(context))
            return Single.error(InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible))

        return parseQueryManager.getRecipesByCategory(category, limit, skip, recipeId, active)
    }

    override fun getGyms(): Single<List<Gym>> {
        if (!isConnectionInternetAvaible(context))
            return Single.error(InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible))

        return parseQueryManager.getGyms()
    }

    /**
     * The converter methods need no network and skip the connectivity check. They only wrap the
     * converter's result.
     */
    override fun convertPromotionToGson(promotion: Promotion): Single<String> {
        return converterManager.convertPromotionToGson(promotion)
    }

    override fun convertGsonToPromotion(gsonPromotion: String): Single<Promotion> {
        return converterManager.convertGsonToPromotion(gsonPromotion)
    }

    override fun convertCourseToGson(course: Course): Single<String> {
        return converterManager.convertCourseToGson(course)
    }

    override fun convertGsonToCourse(gsonCourse: String): Single<Course> {
        return converterManager.convertGsonToCourse(gsonCourse)
    }

    override fun convertRecipeToGson(recipe: Recipe): Single<String> {
        return converterManager.convertRecipeToGson(recipe)
    }

    override fun convertGsonToRecipe(gsonRecipe: String): Single<Recipe> {
        return converterManager.convertGsonToRecipe(gsonRecipe)
    }

    /**
     * Requires connectivity, then delegates paging through the page token to the YouTube client.
     */
    override fun getChannelVideos(channelId: String, pageToken: String): Single<YoutubeResponse> {
        if (!isConnectionInternetAvaible(context))
            return Single.error(InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible))

        return youtubeManager.getChannelVideos(channelId, pageToken)
    }

    /**
     * Fails fast when offline; otherwise authentication is left entirely to the auth manager.
     */
    override fun login(username: String, password: String): Single<ParseUser> {
        if (!isConnectionInternetAvaible(context))
            return Single.error(InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible))

        return authManager.login(username, password)
    }

    /**
     * These accessors read the current session synchronously and need no connectivity.
     */
    override fun currentUser(): ParseUser {
        return authManager.currentUser()
    }

    override fun isUserLoggedIn(): Boolean {
        return authManager.isUserLoggedIn()
    }

    override fun getUserFullName(): String {
        return authManager.getUserFullName()
    }

    override fun getUserFirstName(): String {
        return authManager.getUserFirstName()
    }

    override fun getUserLastName(): String {
        return authManager.getUserLastName()
    }

    /**
     * Fails fast when offline, before asking the auth manager for the profile.
     */
    override fun getUserProfile(): Single<Profile> {
        if (!isConnectionInternetAvaible(context))
            return Single.error(InternetConnectionException(InternetConnectionException.noInternetConnectionAvaible))

        return authManager.getUserProfile()
    }


    override fun isUserExpired(expireDate: Date?): Boolean {
        return authManager.isUserExpired(expireDate)
    }

    /**
     * Preferences are cleared at once, when logout is called, not when the returned Completable is
     * subscribed. The stored dates are wiped even if the sign-out later fails or is never
     * subscribed.
     */
    override fun logout(): Completable {
        clearAllValue()

        return authManager.logout()
    }

    /**
     * This is the date shouldShowLogin compares against its five-day cutoff.
     */
    override fun getDateLastTimeShowedLogin(): Date {
        return preferencesManager.getDateLastTimeShowedLogin()
    }

    override fun saveDateLastTimeShowedLogin(date: Date) {
        preferencesManager.saveDateLastTimeShowedLogin(date)
    }

    /**
     * This date is kept in preferences alongside the login-prompt date and is also erased by
     * clearAllValue.
     */
    override fun getDateLastCheckUserExpired(): Date {
        return preferencesManager.getDateLastCheckUserExpired()
    }

    override fun saveDateLastCheckUserExpired(date: Date) {
        preferencesManager.saveDateLastCheckUserExpired(date)
    }

    /**
     * Wipes every stored preference value, including both dates above. Logout calls it.
     */
    override fun clearAllValue() {
        preferencesManager.clearAllValue()
    }
}
