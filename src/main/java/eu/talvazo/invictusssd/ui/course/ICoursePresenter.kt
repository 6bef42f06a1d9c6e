/*
 * Course presenter contract, scoped per activity: base presenter, list paging callbacks and a
 * course click handler.
 */
package eu.talvazo.invictusssd.ui.course

import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBaseListPresenter
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface ICoursePresenter<V : ICourseView> : IBasePresenter<V>, IBaseListPresenter {

    fun onCourseClick(course: Course)
}
