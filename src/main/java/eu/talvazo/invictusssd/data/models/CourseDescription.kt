/*
 * Holds the four text blocks of a course description, filled from a JSON object or defaulted to
 * empty strings.
 */
package eu.talvazo.invictusssd.data.models

import org.json.JSONObject

class CourseDescription(val howItWorks: String = "",
                        val perfectFor: String = "",
                        val benefits: String = "",
                        val timeTable: String = "") {

    /**
     * Each absent key gives an empty string, so JSON lacking "timetables" still builds, with
     * timeTable empty.
     */
    constructor(jsonObject: JSONObject) : this(if(jsonObject.has("how_it_works")) jsonObject.getString("how_it_works") else "" ,
            if(jsonObject.has("perfect_for")) jsonObject.getString("perfect_for") else "",
            if(jsonObject.has("benefits")) jsonObject.getString("benefits") else "",
            if(jsonObject.has("timetables")) jsonObject.getString("timetables") else "")


}
