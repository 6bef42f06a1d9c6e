/*
 * Builds Course values from Parse records. The secondary constructor reads each column of one
 * record, and convertList turns a query result into a list of Course in the same order.
 */
package eu.talvazo.invictusssd.data.models

import com.parse.ParseObject

class Course(val id: String,
                  val title: String,
                  val description:  CourseDescription,
                  val imageUrl: String?,
                  val thumbUrl: String?,
                  val isActive: Boolean,
                  val order: Int,
                  val time: String,
                  val intensity: String,
                  val gymId: String){

    /**
     * Reads the nested description JSON through CourseDescription, and keeps only the objectId of
     * the gym pointer rather than the gym record itself.
     */
    constructor(parseObject: ParseObject) : this(parseObject.objectId,
            parseObject.getString("title"),
            CourseDescription(parseObject.getJSONObject("description")),
            parseObject.getParseFile("image").url,
            parseObject.getParseFile("thumbnail").url,
            parseObject.getBoolean("isActive"),
            parseObject.getInt("order"),
            parseObject.getString("time"),
            parseObject.getString("intensity"),
            parseObject.getParseObject("gym").objectId)

    companion object {
        // An empty input list yields an empty list, and the output always has one Course per input
        // record.
        fun convertList(list: List<ParseObject>): List<Course>{
            val courseList: ArrayList<Course> = arrayListOf()
            list.mapTo(courseList){ Course(it) }
            return courseList
        }
    }
}
