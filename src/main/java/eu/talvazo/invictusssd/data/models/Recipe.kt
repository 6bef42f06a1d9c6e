/*
 * Builds recipe records from Parse objects, keeping the object id. Description and info are read
 * from nested JSON objects under the description and info keys.
 */
package eu.talvazo.invictusssd.data.models

import com.parse.ParseObject

class Recipe(val id:String, val title: String, val description: RecipeDescription,
             val imageUrl: String?, val thumbUrl: String?, val isActive: Boolean, val order: Int,
             val info: RecipeInfo, val category: String){

  /**
   * Category stays as the raw stored string; RecipeCategoryEnum.Static.getByDescripton maps such
   * strings to an enum entry.
   */
  constructor(parseObject: ParseObject) : this(
      parseObject.objectId,
      parseObject.getString("title"),
      RecipeDescription(parseObject.getJSONObject("description")),
      parseObject.getParseFile("image").url,
      parseObject.getParseFile("thumbnail").url,
      parseObject.getBoolean("isActive"),
      parseObject.getInt("order"),
      RecipeInfo(parseObject.getJSONObject("info")),
      parseObject.getString("category")
  )

  companion object {
    // Each element maps to one Recipe, in the same order as the input.
    fun convertList(list: List<ParseObject>): List<Recipe> {
      return list.map {
        Recipe(it)
      }
    }
  }
}
