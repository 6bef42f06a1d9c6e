/*
 * Holds calories, fat and time as text, read with getString, which throws on a missing key.
 */
package eu.talvazo.invictusssd.data.models

import org.json.JSONObject

class RecipeInfo(val calories: String, val fat: String, val time: String){
  constructor(jsonObject: JSONObject): this(jsonObject.getString("calories"), jsonObject.getString("fat"), jsonObject.getString("time"))
}
