/*
 * Converts Parse gym records into Gym values, one per record, keeping the objectId plus the title
 * and the URLs of the image and thumbnail files.
 */
package eu.talvazo.invictusssd.data.models

import com.parse.ParseObject

class Gym(val id: String,
          val title: String,
          val imageUrl: String?,
          val thumbUrl: String?){

    constructor(parseObject: ParseObject) : this(parseObject.objectId,
            parseObject.getString("title"),
            parseObject.getParseFile("image").url,
            parseObject.getParseFile("thumbnail").url)

    companion object {
        // Keeps input order; an empty list gives an empty list.
        fun convertList(list: List<ParseObject>): List<Gym>{
            val gymList: ArrayList<Gym> = arrayListOf()
            list.mapTo(gymList){ Gym(it) }
            return gymList
        }
    }
}
