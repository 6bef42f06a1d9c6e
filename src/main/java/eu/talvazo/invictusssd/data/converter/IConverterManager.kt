/*
 * Contract for JSON round trips of Promotion, Course and Recipe: each model has a to-string and a
 * from-string method, both returning Singles, so the conversion runs when subscribed.
 */
package eu.talvazo.invictusssd.data.converter

import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.data.models.Recipe

import io.reactivex.Single

interface IConverterManager {
    fun convertPromotionToGson(promotion: Promotion): Single<String>
    fun convertGsonToPromotion(gsonPromotion: String): Single<Promotion>
    fun convertCourseToGson(course: Course): Single<String>
    fun convertGsonToCourse(gsonCourse: String): Single<Course>
    fun convertRecipeToGson(recipe: Recipe): Single<String>
    fun convertGsonToRecipe(gsonRecipe: String): Single<Recipe>
}
