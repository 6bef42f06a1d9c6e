/*
 * These are the callbacks the presenter drives: filling the intensity rows, appending courses to
 * one nested row and opening a serialised course.
 */
package eu.talvazo.invictusssd.ui.courses

import android.support.v7.widget.RecyclerView

import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.CourseIntensityEnum
import eu.talvazo.invictusssd.ui.base.IBaseView

interface ICoursesView: IBaseView {
    fun initList(list: List<CourseIntensityEnum>)
    fun openDetail(gsonCourse: String)
    fun updateCourseList(list: List<Course>, recyclerView: RecyclerView?)
}
