/*
 * This is the presenter contract the courses screen calls. It adds a course tap and per-intensity
 * load-more to the base and list presenter operations, and is scoped with PerActivity.
 */
package eu.talvazo.invictusssd.ui.courses

import android.support.v7.widget.RecyclerView

import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.CourseIntensityEnum
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBaseListPresenter
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface ICoursesPresenter<V : ICoursesView> : IBasePresenter<V>, IBaseListPresenter{
    fun onCourseClick(course: Course)
    fun onListLoadMoreCourse(courseIntensityEnum: CourseIntensityEnum, totalItemsCount: Int,
                             recyclerView: RecyclerView?)
}
