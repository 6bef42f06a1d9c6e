/*
 * Maps course intensity levels to a title resource and the text stored on a course record, with a
 * mutable course list held on each level.
 */
package eu.talvazo.invictusssd.data.models

import eu.talvazo.invictusssd.R

enum class CourseIntensityEnum(val titleResource: Int,
                               val description: String,
                               var courses: List<Course>) {

    HIGH(R.string.title_course_intensity_high,
                    "alta",
                    arrayListOf()),
    MEDIUM(R.string.title_course_intensity_medium,
            "media",
            arrayListOf()),
    LOW(R.string.title_course_intensity_low,
            "bassa",
            arrayListOf());

    object Static {
        /**
         * Returns the first constant whose description matches exactly, so "bassa" gives LOW; any
         * unmatched text, including a different letter case, falls back to HIGH.
         */
        fun getByDescripton(description: String) : CourseIntensityEnum {
            return CourseIntensityEnum.values().firstOrNull { it.description == description } ?: HIGH
        }
    }
}
