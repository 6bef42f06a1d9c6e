/*
 * Maps a Parse profile record to Profile, taking the email and the expiry date directly.
 */
package eu.talvazo.invictusssd.data.models

import com.parse.ParseObject
import java.util.Date

class Profile(val email: String,
              val urlFileResult: String,
              val urlFleExercises: String,
              val expire: Date?){

    /**
     * A missing results or exercises file gives an empty URL string instead of null.
     */
    constructor(parseObject: ParseObject) : this(parseObject.getString("email"),
            if (parseObject.getParseFile("fileResults") != null) parseObject.getParseFile("fileResults").url else "",
            if (parseObject.getParseFile("fileExercises") != null) parseObject.getParseFile("fileExercises").url else "",
            parseObject.getDate("expire"))
}
