/*
 * Turns Promotion, Course and Recipe objects into JSON strings and back with Gson, with each
 * direction wrapped in Single.fromCallable. Nothing is converted until a subscriber arrives, so
 * callers can choose the thread, and Gson exceptions such as malformed JSON reach the subscriber
 * as onError. A fresh Gson instance is built on each call, so the class holds no state.
 */
package eu.talvazo.invictusssd.data.converter

import com.google.gson.Gson

import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.data.models.Recipe

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConverterManager @Inject constructor() : IConverterManager {


    override fun convertPromotionToGson(promotion: Promotion): Single<String> {
        return Single.fromCallable {
            Gson().toJson(promotion)
        }
    }

    /**
     * Reverses convertPromotionToGson; the same pairing holds for Course and Recipe below.
     */
    override fun convertGsonToPromotion(gsonPromotion: String): Single<Promotion> {
        return Single.fromCallable {
            Gson().fromJson(gsonPromotion, Promotion::class.java)
        }
    }

    override fun convertCourseToGson(course: Course): Single<String> {
        return Single.fromCallable {
            Gson().toJson(course)
        }
    }

    override fun convertGsonToCourse(gsonCourse: String): Single<Course> {
        return Single.fromCallable {
            Gson().fromJson(gsonCourse, Course::class.java)
        }
    }

    override fun convertRecipeToGson(recipe: Recipe): Single<String> {
        return Single.fromCallable {
            Gson().toJson(recipe)
        }
    }

    override fun convertGsonToRecipe(gsonRecipe: String): Single<Recipe> {
        return Single.fromCallable {
            Gson().fromJson(gsonRecipe, Recipe::class.java)
        }
    }
}
