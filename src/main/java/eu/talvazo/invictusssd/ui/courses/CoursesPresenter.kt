/*
 * Loads a gym's courses grouped by intensity, pages single intensities on demand and serialises a
 * tapped course for the detail screen. Each request runs on the io scheduler, is observed on the
 * main thread and is added to compositeDisposable. skip and limit hold the paging state, shared by
 * getAllCourses, initQueryVariables and onListRefresh. holderGymId is set in initPresenter and
 * reused by refresh and load-more, so initPresenter must run first.
 */
package eu.talvazo.invictusssd.ui.courses

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.CourseIntensityEnum
import eu.talvazo.invictusssd.ui.base.BasePresenter
import eu.talvazo.invictusssd.util.AppConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class CoursesPresenter<V : ICoursesView> @Inject constructor(
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, compositeDisposable),
        ICoursesPresenter<V>{

    /**
     * skip is the offset for getAllCourses. It advances by limit after each accepted page and is
     * reset to 0 by initQueryVariables.
     */
    private var skip: Int = 0
    private var limit: Int = 10
    private var holderGymId = ""

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)

        if (bundle != null) {
            // initView runs before the request so the adapter exists when initList is called.
            view?.initView()

            holderGymId = bundle.getString(AppConstants.BUNDLE_KEY_GYM_ID)

            initQueryVariables()
            getAllCourses(holderGymId)
        }
    }

    override fun onCourseClick(course: Course) {
        getGsonCourse(course)
    }

    override fun onListLoadMore() {
    }

    override fun initQueryVariables() {
        limit = 10
        skip = 0
    }

    override fun onListRefresh() {
        initQueryVariables()
        getAllCourses(holderGymId)
    }

    override fun onListLoadMoreCourse(courseIntensityEnum: CourseIntensityEnum, totalItemsCount: Int,
                                      recyclerView: RecyclerView?) {
        // The row's current item count is the offset, so the next page starts after the rows
        // already shown.
        getCoursesByIntesity(courseIntensityEnum.description, totalItemsCount, recyclerView, holderGymId)
    }

    private fun getAllCourses(gymId: String) {

        // The full progress indicator appears only for the first page, when skip is 0.
        if (skip == 0)    view?.showProgress()

        compositeDisposable.add(dataManager.getCourses(gymId, limit = limit, skip = skip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({list ->
                    if (list.isNotEmpty()) {

                        // an error is shown only when every intensity has no courses
                        var emptyList = true
                        // The loop stops at the first intensity that has courses. For course
                        // counts 0, 2, 0 it stops with i = 2 and emptyList false.
                        var i = 0
                        while (emptyList && (i < list.size)) {
                            emptyList = list[i].courses.isEmpty()
                            i++
                        }

                        if (emptyList) {
                            view?.showError(R.string.msg_no_course_found)
                            view?.hideProgress()
                            return@subscribe
                        }

                        // The offset moves by one page, for example from 0 to 10.
                        skip += limit
                        view?.initList(list)
                        view?.hideProgress()

                    } else if (skip == 0) {
                        view?.showError(R.string.msg_no_course_found)
                        view?.hideProgress()
                    }

                }, { e ->
                    view?.showError(dataManager.getMessageException(e))
                    view?.hideProgress()
                })
        )
    }

    private fun getCoursesByIntesity(intensity:String, itemToSkip: Int, recyclerView: RecyclerView?,
                                   gymId: String) {
        // limit is the page size and itemToSkip the offset. gymId limits results to the gym from
        // the launch extras.
        compositeDisposable.add(dataManager.getCoursesByIntensity(intensity, limit, itemToSkip, "", true,
                gymId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (list.isNotEmpty()) {
                        view?.updateCourseList(list, recyclerView)
                    }

                }, { view?.showSnackbarMessage(R.string.msg_error_read_more_courses) })
        )
    }

    private fun getGsonCourse(course: Course) {

        // Conversion runs off the main thread, and the resulting string is what openDetail puts
        // into the detail intent.
        compositeDisposable.add(dataManager.convertCourseToGson(course)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ gsonCourse -> view?.openDetail(gsonCourse) },
                        {view?.showSnackbarMessage(R.string.msg_error_convert_course)}))
    }
}
