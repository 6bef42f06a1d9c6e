/*
 * Builds a gym article from a Parse record, reading title, description and timetables as strings
 * and taking the image file's URL.
 */
package eu.talvazo.invictusssd.data.models

import com.parse.ParseObject

class GymArticle(val title: String,
                 val description: String,
                 val timeTables: String,
                 val imageUrl: String){

    constructor(parseObject: ParseObject) : this(parseObject.getString("title"),
            parseObject.getString("description"),
            parseObject.getString("timetables"),
            parseObject.getParseFile("image").url)
}
