/*
 * Holds preparation and ingredients text; the JSON constructor throws JSONException if either key
 * is missing.
 */
package eu.talvazo.invictusssd.data.models

import org.json.JSONObject

class RecipeDescription(val preparation: String, val ingredients: String){
  constructor(jsonObject: JSONObject): this(jsonObject.getString("preparation"), jsonObject.getString("ingredients"))
}
