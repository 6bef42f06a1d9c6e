/*
 * Builds promotion records from Parse objects. convertList turns a whole query result into
 * promotions, keeping the input order.
 */
package eu.talvazo.invictusssd.data.models

import com.parse.ParseObject
import java.util.Date

class Promotion(val title: String, val description: String,
                val imageUrl: String?, val thumbUrl: String?, val isActive: Boolean, val order: Int,
                val date: Date){

  /**
   * Missing image or thumbnail files give null URLs. Order is read as any Number and truncated by
   * toInt, so 2.7 becomes 2.
   */
  constructor(parseObject: ParseObject) : this(
      parseObject.getString("title"),
      parseObject.getString("description"),
      parseObject.getParseFile("image")?.url,
      parseObject.getParseFile("thumbnail")?.url,
      parseObject.getBoolean("isActive"),
      parseObject.getNumber("order").toInt(),
      parseObject.getDate("date"))

  companion object {
    fun convertList(list: List<ParseObject>): List<Promotion> {
      return list.map {
        Promotion(it)
      }
    }
  }
}
