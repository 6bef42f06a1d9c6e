/*
 * Callbacks for rendering the course, receiving pages of other courses, hiding that section and
 * opening a detail screen.
 */
package eu.talvazo.invictusssd.ui.course

import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.ui.base.IBaseView

interface ICourseView: IBaseView {

    fun setUpView(course: Course)

    fun initListOtherCourse(courses: List<Course>)

    fun openDetail(gsonCourse: String)

    fun hideOtherCourses()
}
