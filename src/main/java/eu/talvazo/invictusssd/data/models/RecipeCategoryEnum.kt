/*
 * Defines three recipe categories, each pairing a title string resource with the category text
 * stored on recipes.
 */
package eu.talvazo.invictusssd.data.models

import eu.talvazo.invictusssd.R

/**
 * Each entry is a single shared instance, so a list assigned to its recipes is seen by every
 * reader of that entry.
 */
enum class RecipeCategoryEnum(val titleResource: Int, val description: String, var recipes: List<Recipe>){

  FIRST(R.string.title_recipe_category_first_course, "primi", mutableListOf()),
  SECOND(R.string.title_recipe_category_second_course, "secondi", mutableListOf()),
  SNACK(R.string.title_recipe_category_snack, "snack", mutableListOf());

  object Static {

    // Unknown descriptions fall back to FIRST
    fun getByDescripton(description: String) = RecipeCategoryEnum.values().firstOrNull { it.description == description } ?: FIRST
  }
}
