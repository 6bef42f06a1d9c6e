/*
 * Implements IParseQueryManager with blocking Parse SDK calls wrapped in Single.fromCallable, so
 * nothing runs until a subscriber subscribes. Each list query follows the same path: build a
 * ParseQuery on one class, add paging, ordering and optional filters, run find(), then hand the
 * raw ParseObjects to the model's convertList. Courses point to rows of the CorsiPalestre class,
 * the same class that getGyms lists. Every method first installs a no-op global RxJava error
 * handler.
 */
package eu.talvazo.invictusssd.data.parse

import com.parse.ParseConfig
import com.parse.ParseObject
import com.parse.ParseQuery
import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.Gym
import eu.talvazo.invictusssd.data.models.GymArticle
import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.data.models.Recipe
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParseQueryManager @Inject constructor() : IParseQueryManager {

    override fun getGymArticle(): Single<GymArticle> {
        // This replaces the process-wide RxJava error handler on every call, so errors RxJava
        // cannot deliver to a subscriber are dropped everywhere in the app.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())

        // The blocking Parse call runs on the subscribing scheduler, and any exception it throws
        // becomes the Single's error.
        return Single.fromCallable {
            val query = ParseQuery.getQuery<ParseObject>("Palestra")
            // No ordering is set, so the server decides which single row comes back.
            query.limit = 1

            GymArticle(query.first)
        }
    }

    override fun getPromotions(limit: Int,
                               skip: Int,
                               active: Boolean): Single<List<Promotion>> {
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())

        return Single.fromCallable {
            val query = ParseQuery.getQuery<ParseObject>("Promozioni")
            query.limit = limit
            query.skip = skip
            // Sorting before skip/limit keeps the pages consistent: limit 10 and skip 20 return
            // rows 21 to 30 by order.
            query.orderByAscending("order")
            if (active) {
                query.whereEqualTo("isActive", true)
            }

            Promotion.convertList(query.find())
        }
    }

    override fun getConfigParameters(): Single<ParseConfig> {
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())

        return Single.fromCallable {
            ParseConfig.get()
        }
    }

    override fun getCoursesByIntensity(intensity: String,
                                       limit: Int,
                                       skip: Int,
                                       courseId: String,
                                       active: Boolean,
                                       gymId: String): Single<List<Course>> {
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())

        return Single.fromCallable {
            val query = ParseQuery.getQuery<ParseObject>("Corsi")
            query.limit = limit
            query.skip = skip
            query.orderByAscending("order")
            if (active) {
                query.whereEqualTo("isActive", true)
            }
            // An empty string means the caller wants no filter on that field.
            if (intensity != "") {
                query.whereEqualTo("intensity", intensity)
            }
            if (courseId != "") {
                // This drops the given course from the results while keeping the other filters.
                query.whereNotEqualTo("objectId", courseId)
            }
            if (gymId != "") {
                // createWithoutData builds a pointer from the id without fetching it, and the
                // query then matches courses whose gym field points to that row.
                val parseGym = ParseObject.createWithoutData("CorsiPalestre", gymId)
                query.whereEqualTo("gym", parseGym)
            }

            Course.convertList(query.find())
        }
    }

    override fun getRecipesByCategory(category: String,
                                      limit: Int,
                                      skip: Int,
                                      recipeId: String,
                                      active: Boolean): Single<List<Recipe>> {
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())

        return Single.fromCallable {
            val query = ParseQuery.getQuery<ParseObject>("Ricette")
            query.limit = limit
            query.skip = skip
            query.orderByAscending("order")
            if (active) {
                query.whereEqualTo("isActive", true)
            }
            if (category != "") {
                query.whereEqualTo("category", category)
            }
            // An empty recipeId excludes nothing.
            if (recipeId != "") {
                query.whereNotEqualTo("objectId", recipeId)
            }

            Recipe.convertList(query.find())
        }
    }

    override fun getGyms(): Single<List<Gym>> {
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())

        return Single.fromCallable {
            val query = ParseQuery.getQuery<ParseObject>("CorsiPalestre")
            // No limit or skip is set, so Parse's default result cap applies.
            query.orderByAscending("title")

            Gym.convertList(query.find())
        }
    }

}
