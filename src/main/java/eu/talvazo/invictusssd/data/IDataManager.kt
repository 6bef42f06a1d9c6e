/*
 * Gathers the data-layer contracts behind one interface: it inherits the Parse query, connection,
 * JSON converter, YouTube, auth and preferences interfaces and adds app-level operations. Remote
 * results come back as RxJava Singles, so their work runs only once subscribed, while the allow
 * and should checks answer synchronously. getMessageException returns an Int, matching the string
 * resource ids the exception classes produce.
 */
package eu.talvazo.invictusssd.data

import android.location.Location

import eu.talvazo.invictusssd.data.auth.IAuthManager
import eu.talvazo.invictusssd.data.connection.IConnectionManager
import eu.talvazo.invictusssd.data.converter.IConverterManager
import eu.talvazo.invictusssd.data.models.CourseIntensityEnum
import eu.talvazo.invictusssd.data.models.RecipeCategoryEnum
import eu.talvazo.invictusssd.data.models.videos.YoutubeResponse
import eu.talvazo.invictusssd.data.parse.IParseQueryManager
import eu.talvazo.invictusssd.data.preferences.IPreferencesManager
import eu.talvazo.invictusssd.data.youtube.IYoutubeManager

import io.reactivex.Single

interface IDataManager :IParseQueryManager, IConnectionManager,
        IConverterManager, IYoutubeManager, IAuthManager, IPreferencesManager {

    fun getRecipes(limit: Int, skip: Int): Single<List<RecipeCategoryEnum>>
    fun getCourses(gymId:String, limit: Int,skip: Int): Single<List<CourseIntensityEnum>>
    fun checkUserExpired(): Single<Boolean>
    fun getWebSiteUrl(): Single<String>

    fun getMessageException(throwable: Throwable): Int
    fun getLocation(): Single<Location>
    fun allowShowRecipeDetail():Boolean
    fun allowShowAccount():Boolean
    fun shouldShowLogin(): Boolean
    fun manageGetChannelVideos(tokenPage: String): Single<YoutubeResponse>
}
