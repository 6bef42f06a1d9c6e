/*
 * Drives the course screen. The course string from the launch bundle is converted to a Course by
 * the data manager, kept as currentCourse and shown. That conversion also triggers paging through
 * other courses, queried by the current course's intensity, id and gym. Each non-empty page moves
 * the skip offset forward by limit. A clicked course is converted back to a string and passed to
 * the view to open its detail. onListLoadMore relies on currentCourse, so it must not run before
 * the first conversion succeeds.
 */
package eu.talvazo.invictusssd.ui.course

import android.os.Bundle
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.ui.base.BasePresenter
import eu.talvazo.invictusssd.util.AppConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CoursePresenter<V : ICourseView>
    @Inject
    constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable)
    : BasePresenter<V> (dataManager, compositeDisposable), ICoursePresenter<V>{

    /**
     * Offset of the next page to request; it starts at 0.
     */
    private var skip = 0
    /**
     * Page size passed to the query.
     */
    private var limit = 10
    /**
     * Set only in getCourse's success callback. Reading it earlier, for example through
     * onListLoadMore, throws UninitializedPropertyAccessException.
     */
    private lateinit var currentCourse: Course

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        if (bundle != null){
            // The conversion result is observed on the main thread, so the callback comes later.
            // initQueryVariables below therefore resets skip before the first page is requested.
            getCourse(bundle.getString(AppConstants.BUNDLE_KEY_COURSE))
            initQueryVariables()
        }
    }

    override fun initQueryVariables() {
        skip = 0
        limit = 10
    }

    /** List loading **/

    override fun onListRefresh() {
        // not used
    }

    override fun onListLoadMore() {
        getListOtherCourse(currentCourse.intensity, currentCourse.id, currentCourse.gymId)
    }

    override fun onCourseClick(course: Course) {
        getGsonCourse(course)
    }

    private fun getCourse(gsonCourse: String) {
        compositeDisposable.add(
                dataManager.convertGsonToCourse(gsonCourse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Course>{
                            override fun accept(course: Course) {
                                currentCourse = course
                                // Requests the first page of other courses before the course
                                // itself is rendered.
                                getListOtherCourse(currentCourse.intensity, currentCourse.id, currentCourse.gymId)
                                view?.setUpView(course)
                            }
                        }, object : Consumer<Throwable>{
                    override fun accept(t: Throwable) {
                        view?.showError(R.string.msg_error_convert_course)
                    }
                })
        )
    }


    private fun getListOtherCourse(courseIntesity: String, courseId: String, gymId: String) {
        compositeDisposable.add(dataManager
                .getCoursesByIntensity(courseIntesity, limit, skip, courseId, true, gymId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty first page (skip 0) hides the section. An empty later page keeps
                    // the courses already shown and leaves skip unchanged.
                    if (it.isEmpty()){
                        if (skip == 0) view?.hideOtherCourses()
                    } else {
                        // With limit 10, a page at skip 0 moves skip to 10, so the next load asks
                        // from offset 10. A short page still advances skip by the full limit.
                        skip += limit
                        view?.initListOtherCourse(it)
                    }

                }, {
                    // Any query error hides the section, even if earlier pages were shown.
                    view?.hideOtherCourses()
                }))
    }

    private fun getGsonCourse(course: Course) {
        compositeDisposable.add(
                dataManager.convertCourseToGson(course)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            view?.openDetail(it)
                        }, Consumer {
                    view?.showSnackbarMessage(R.string.msg_error_convert_course)
                })
        )
    }


}
