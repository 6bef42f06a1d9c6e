/*
 * Declares the read-only queries the app makes against its Parse backend, each returning an RxJava
 * Single that emits one result or an error. It covers a gym article, paged promotions, paged
 * recipes and courses, the remote config, and the list of gyms.
 */
package eu.talvazo.invictusssd.data.parse

import com.parse.ParseConfig
import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.Gym
import eu.talvazo.invictusssd.data.models.GymArticle
import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.data.models.Recipe
import io.reactivex.Single

interface IParseQueryManager {

    fun getGymArticle(): Single<GymArticle>

    fun getPromotions(
        limit: Int,
        skip: Int,
        active: Boolean = true
    ): Single<List<Promotion>>

    fun getConfigParameters(): Single<ParseConfig>

    fun getRecipesByCategory(
        category: String,
        limit: Int,
        skip: Int,
        recipeId: String = "",
        active: Boolean = true
    ): Single<List<Recipe>>

    /**
     * In ParseQueryManager, an empty intensity, courseId or gymId adds no filter for that field,
     * and active = true keeps only rows whose isActive is true.
     */
    fun getCoursesByIntensity(
        intensity: String,
        limit: Int,
        skip: Int,
        courseId: String = "",
        active: Boolean = true,
        gymId: String = ""
    ): Single<List<Course>>

    fun getGyms(): Single<List<Gym>>

}
