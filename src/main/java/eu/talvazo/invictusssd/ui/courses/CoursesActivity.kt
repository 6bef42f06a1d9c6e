/*
 * Shows a gym's courses grouped by intensity and lets the user refresh, load more per intensity
 * and open a course. onCreate injects and attaches the presenter, then passes it the launch
 * extras. The presenter calls back initView to build the list, then feeds initList,
 * updateCourseList, openDetail and the progress and error calls. Each intensity row's load-more
 * callback hands its own nested RecyclerView to the presenter, which passes that same view back to
 * updateCourseList. Every callback except initView checks isFinishing before touching views.
 */
package eu.talvazo.invictusssd.ui.courses

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.adapters.CourseIntensitiesAdapter
import eu.talvazo.invictusssd.adapters.CoursesAdapter
import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.CourseIntensityEnum
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.ui.course.CourseActivity
import eu.talvazo.invictusssd.util.AppConstants
import eu.talvazo.invictusssd.util.GridSpacingItemDecoration
import eu.talvazo.invictusssd.util.UiUtils

import kotlinx.android.synthetic.main.activity_courses.*

import javax.inject.Inject

class CoursesActivity : BaseActivity(), ICoursesView {

    @Inject lateinit var presenter: CoursesPresenter<ICoursesView>

    private val uiUtil = UiUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_courses)
        // Injection must come before attachView, because using the lateinit presenter earlier
        // would throw.
        activityComponent.inject(this)
        presenter.attachView(this)

        setSupportActionBar(toolbar)
        toolbar.title = resources.getString(R.string.title_courses)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            activity.finish()
        }
        supportActionBar?.title = resources.getString(R.string.title_courses)

        uiUtil.setStatusBarColor(window, resources.getColor(R.color.colorPrimaryDark))

        // This must come last: the presenter calls initView, which needs the views inflated by
        // setContentView. With null extras the presenter does nothing.
        presenter.initPresenter(intent.extras)
    }

    override fun initView() {

        // The second callback gets a row's intensity, its current item count and its nested
        // RecyclerView. The presenter uses the count as the skip offset and returns the
        // RecyclerView through updateCourseList.
        val adapter = CourseIntensitiesAdapter(context, { course: Course ->
            presenter.onCourseClick(course)
        }, { courseIntensityEnum: CourseIntensityEnum, totalItemsCount: Int, recyclerView: RecyclerView? ->
            presenter.onListLoadMoreCourse(courseIntensityEnum, totalItemsCount, recyclerView)
        })
        // The list starts empty so the adapter has data before initList arrives.
        adapter.courseIntensities = ArrayList()

        uiUtil.setSwipeRefreshLayoutColor(refresh_layout)
        refresh_layout.setOnRefreshListener {
            // Old rows are cleared before the reload so stale courses don't stay on screen.
            // onListRefresh resets the paging offset to 0.
            val adapter = recycler_view.adapter as CourseIntensitiesAdapter
            adapter.courseIntensities = ArrayList()
            adapter.notifyDataSetChanged()

            presenter.onListRefresh()
        }

        // A one-span grid gives a single column, and the spacing decoration uses the same span
        // count of 1.
        val layoutManager = GridLayoutManager(context, 1)
        recycler_view.layoutManager = layoutManager
        recycler_view.addItemDecoration(GridSpacingItemDecoration(1,
                resources.getDimensionPixelSize(R.dimen.list_horizontal_margin), true))

        recycler_view.itemAnimator = DefaultItemAnimator()

        recycler_view.adapter = adapter
    }

    override fun showProgress() {
        // The blocking progress indicator is skipped while the pull-to-refresh spinner is already
        // showing.
        if (!isFinishing && !refresh_layout.isRefreshing) uiUtil.showProgress(this)
    }

    override fun hideProgress() {
        if (!isFinishing) {
            uiUtil.hideProgress(this)
            // A refresh reload ends through this call, so the swipe spinner is stopped here.
            if (refresh_layout.isRefreshing) refresh_layout.isRefreshing = false
        }
    }

    override fun showError(messageResource: Int) {
        if (!isFinishing) {
            if (refresh_layout.isRefreshing) refresh_layout.isRefreshing = false
            uiUtil.hideMainViewAndShowErrorView(this, recycler_view, getString(messageResource), refresh_layout, true)
        }
    }

    override fun initList(list: List<CourseIntensityEnum>) {
        if (!isFinishing) {
            uiUtil.showMainViewAndHideErrorView(activity, recycler_view)

            val adapter = recycler_view.adapter as CourseIntensitiesAdapter
            // The notify and focus request are posted, so they run on a later main-loop turn
            // rather than inside this call.
            adapter.courseIntensities = list
            recycler_view.post {
                adapter.notifyDataSetChanged()
                recycler_view.requestFocus()
            }
        }
    }

    override fun openDetail(gsonCourse: String) {
        if (!isFinishing) {
            val intent = Intent(this, CourseActivity::class.java)
            intent.putExtra(AppConstants.BUNDLE_KEY_COURSE, gsonCourse)
            startActivity(intent)
        }
    }

    override fun updateCourseList(list: List<Course>, recyclerView: RecyclerView?) {
        if (!isFinishing && recyclerView != null) {
            // The adapter of a nested intensity row must be a CoursesAdapter. The start is
            // computed after appending: with 10 rows and 5 new, itemCount is 15, so 5 rows are
            // inserted at position 10.
            val adapter = recyclerView.adapter as CoursesAdapter
            adapter.appendList(list)
            adapter.notifyItemRangeInserted(adapter.itemCount - list.size, list.size)
        }
    }

    override fun onDestroy() {
        // The view is detached before super so results arriving during teardown find no view.
        presenter.detachView()
        super.onDestroy()
    }
}
