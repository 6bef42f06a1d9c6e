/*
 * Shows one course's detail screen: a photo with parallax, the title, intensity and time, optional
 * description sections, the timetable and a horizontal list of other courses that loads page by
 * page. onCreate injects and attaches the presenter, registers the scroll callbacks and a global
 * layout listener, then passes the intent extras to the presenter; the ICourseView methods below
 * render whatever is handed to them. Every layout pass recomputes the photo height and the details
 * margin. Every scroll reruns onScrollChanged, which uses that height to fade the header and
 * title, set the header elevation and shift the photo.
 */
package eu.talvazo.invictusssd.ui.course

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import eu.talvazo.invictusssd.GlideApp
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.adapters.CoursesAdapter
import eu.talvazo.invictusssd.data.models.Course
import eu.talvazo.invictusssd.data.models.CourseIntensityEnum
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.util.AppConstants
import eu.talvazo.invictusssd.util.EndlessRecyclerViewScrollListener
import eu.talvazo.invictusssd.util.SpaceHorizontalItemDecoration
import eu.talvazo.invictusssd.util.UiUtils
import eu.talvazo.invictusssd.widget.ObservableScrollView

import kotlinx.android.synthetic.main.activity_course.*

import javax.inject.Inject

class CourseActivity : BaseActivity(), ICourseView, ObservableScrollView.Callbacks {

    @Inject
    lateinit var presenter : CoursePresenter<ICourseView>

    private val uiUtil = UiUtils()

    /**
     * Width divided by this gives the photo height, e.g. a 1080 px wide photo gives 1080 /
     * 1.2222222 ≈ 883 px.
     */
    private val photoAspectRatio = 1.2222222f
    private var statusBarHeight: Int = 0
    /**
     * Stays zero until the first layout pass runs recomputePhotoAndScrollingMetrics;
     * onScrollChanged guards against that zero before dividing by it.
     */
    private var mPhotoHeightPixels: Int = 0
    /**
     * Only ever assigned zero, so the details margin equals the photo height alone.
     */
    private var mHeaderHeightPixels: Int = 0


    override fun initView() {

    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate (savedInstanceState)
        setContentView (R.layout.activity_course)
        // Must run before attachView because presenter is lateinit, and reading it uninjected
        // throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        presenter.attachView(this)


        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)

        scroll_view.addCallbacks(this)
        val vto = scroll_view.viewTreeObserver
        if (vto.isAlive) {
            // The listener is never removed, so the photo metrics are recomputed on every layout
            // pass, including after rotation or resizing.
            vto.addOnGlobalLayoutListener (mGlobalLayoutListener)
        }

        // Called last, once the view is attached and the scroll and layout hooks exist, so any
        // view calls it triggers find them ready.
        presenter.initPresenter ( intent.extras )
    }

    override fun showProgress() {}
    override fun hideProgress() {}


    override fun showError(messageResource: Int) {
        // Skips UI work while the activity is closing; the other view methods use the same guard.
        if ( !isFinishing ) {
            header.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            uiUtil.hideMainViewAndShowErrorView(
                    this,
                    content_description,
                    resources.getString ( messageResource )
            )
        }
    }

    override fun hideOtherCourses() {
        if ( !isFinishing ) {
            content_other_courses.visibility = View.GONE
        }
    }

    override fun setUpView(course: Course) {
        // Both listener methods return false, so Glide still places the drawable into photo
        // itself; on success the drawable is also handed to the scroll view for its parallax zoom.
        GlideApp.with(this)
                .load (course.imageUrl)
                .listener (object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        scroll_view.setParallaxImageView (photo, resource)
                        scroll_view.setZoomRatio(ObservableScrollView.ZOOM_X13)
                        return false
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade ()) // Set as CrossFade.
                .dontTransform()
                .into(photo)


        text_title_toolbar.text = course.title
        text_title.text = course.title

        text_label_intensity.text = resources.getString(CourseIntensityEnum.Static.getByDescripton(course.intensity).titleResource)
        text_label_time.text = String.format(resources.getString(R.string.label_time), course.time)

        // An empty section hides both its heading and its text; the timetable below is set even
        // when empty.
        if (course.description.howItWorks != "") {
            text_how_works.text = course.description.howItWorks
        } else {
            title_how_works.visibility = View.GONE
            text_how_works.visibility = View.GONE
        }

        if (course.description.benefits != "") {
            text_benefits.text = course.description.benefits
        } else {
            title_benefits.visibility = View.GONE
            text_benefits.visibility = View.GONE
        }
        if (course.description.perfectFor != "") {
            text_perfect_for.text = course.description.perfectFor
        } else {
            title_perfect_for.visibility = View.GONE
            text_perfect_for.visibility = View.GONE
        }

        text_time_table.text = course.description.timeTable
        // Installs the empty adapter that initListOtherCourse later casts to CoursesAdapter, so
        // this must run before any list is delivered.
        setUpRecyclerViewOtherCourses()

    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    private fun setUpRecyclerViewOtherCourses() {

        val adapter = CoursesAdapter(context) { item ->
            presenter.onCourseClick (item)
        }
        adapter.listCourse = ArrayList<Course>()

        val spaceInPixels = context.resources.getDimensionPixelSize (R.dimen.list_margin)
        recycler_view_other_course.addItemDecoration( SpaceHorizontalItemDecoration (spaceInPixels) )
        recycler_view_other_course.itemAnimator = DefaultItemAnimator()

        // The cast requires the recycler's layout manager to be a LinearLayoutManager already set
        // from the layout; each load-more event only asks the presenter for more items.
        recycler_view_other_course.addOnScrollListener(object : EndlessRecyclerViewScrollListener ( recycler_view_other_course.layoutManager as LinearLayoutManager ) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                presenter.onListLoadMore ()
            }
        })

        recycler_view_other_course.adapter = adapter
    }

    override fun initListOtherCourse(courses : List<Course> ) {
        if ( !isFinishing ) {
            uiUtil.showMainViewAndHideErrorView (
                    this,
                    recycler_view_other_course
            )
            // If itemCount is 15 after appending 5 courses, the inserted range starts at 15 - 5 =
            // 10 with a count of 5.
            val adapter = recycler_view_other_course.adapter as CoursesAdapter
            adapter.appendList (courses)
            // Reported in the same step as the append, so no layout pass sees the items before the notice.
            adapter.notifyItemRangeInserted (adapter.itemCount - courses.size, courses.size)
        }
    }

    /**
     * Opens another instance of this same activity, passing the course string under
     * BUNDLE_KEY_COURSE for its presenter to read.
     */
    override fun openDetail(gsonCourse: String) {
        if ( !isFinishing ) {
            val intent = Intent(this, CourseActivity::class.java)
            intent.putExtra(AppConstants.BUNDLE_KEY_COURSE, gsonCourse)
            startActivity(intent)
        }
    }



    override fun onScrollChanged(deltaX: Int, deltaY: Int) {
        //Reposition the header bar -- it's normally anchored to the top of the content,
        //but locks to the top of the screen on scroll
        val scrollY = scroll_view.scrollY
        // Moving the header down by the scroll amount cancels the scroll, so the header stays
        // pinned to the top of the screen.
        header.translationY = scrollY.toFloat()

        // The height of photo still showing below the top edge; it goes negative once the content
        // has scrolled past the photo.
        val fadeProgress = mPhotoHeightPixels - scrollY

        // The header starts blending only once the photo's remaining visible height is within the
        // header height, and is opaque once the last 255 px of the photo have scrolled under it.
        if (fadeProgress <= header.height) {
            // Example with a 883 px photo and a 200 px header: at scrollY 700 the remainder is
            // 183, so the opacity factor is 1 - 183/255 ≈ 0.28 and the alpha is 72. At scrollY 883
            // or more it is 0 and the header is opaque.
            var alfa = if (mPhotoHeightPixels - scrollY <= 0) 0f else (mPhotoHeightPixels - scrollY).toFloat()
            alfa = if (alfa > 255) 255f else alfa
            header.setBackgroundColor(adjustAlpha(0xFF7EFA55.toInt(), 1 - alfa / 255))

            // The title stays hidden until content scrolls a quarter of the header height past the
            // photo, fades in up to half, and is fully opaque beyond.
            if (mPhotoHeightPixels - scrollY <= -header.height / 4) {
                // The quarter and half thresholds use integer division. With a 200 px header they
                // are -50 and -100, so a remainder of -75 gives (-50 + 75) / (100 - 50) = 0.5.
                val alfaText = if (mPhotoHeightPixels - scrollY < -header.height / 2) 1f else (-header.height / 4 - (mPhotoHeightPixels - scrollY)).toFloat() / (header.height / 2 - header.height / 4)
                text_title_toolbar.setTextColor(adjustAlpha (Color.WHITE, alfaText))
            } else {
                text_title_toolbar.setTextColor(adjustAlpha (Color.WHITE, 0f))
            }
        } else {
            text_title_toolbar.setTextColor(adjustAlpha (Color.WHITE, 0f))
            header.setBackgroundColor(adjustAlpha(0xFF7EFA55.toInt(), 0f))
        }

        //Header shadow fade after image has scroll to top
        var elevationFactor = (if (mPhotoHeightPixels != 0) Math.min(Math.max(getProgress(scrollY, 0, mPhotoHeightPixels), 0f), 1f) else 1).toFloat()
        ViewCompat.setElevation(header, elevationFactor * 10)

        // Moving the photo down by half the scroll makes it travel at half the content speed,
        // which gives the parallax.
        photo_container.translationY = scrollY.toFloat() * 0.5f
    }


    /**
     * Scales the color's own alpha rather than replacing it, e.g. 255 × 0.5 = 127.5 rounds to 128;
     * the RGB channels are kept.
     */
    private fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    private fun getProgress(value: Int, min: Int, max: Int): Float {
        // Throws IllegalArgumentException when the range is empty, since the division below would
        // have a zero denominator.
        require(min != max) { "Max ($max) cannot equal min ($min)" }
        return (value - min).toFloat() / (max - min)
    }

    /**
     * Declared below onCreate, but property initializers run during construction, so the listener
     * exists before onCreate registers it.
     */
    private val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        recomputePhotoAndScrollingMetrics()
    }

    private fun recomputePhotoAndScrollingMetrics() {
        mHeaderHeightPixels = 0
        mPhotoHeightPixels = 0


        mPhotoHeightPixels = (photo.getWidth() / photoAspectRatio).toInt()
        // Caps the photo at two-thirds of the scroll view, e.g. a 1200 px scroll view limits an
        // 883 px photo to 800 px.
        mPhotoHeightPixels = Math.min(mPhotoHeightPixels, scroll_view.getHeight() * 2 / 3)

        val lp = photo_container.getLayoutParams()
        // setLayoutParams requests a new layout, which would fire this listener again, so the
        // params are only set when the value changes, which avoids an endless layout loop.
        if (lp.height != mPhotoHeightPixels) {
            lp.height = mPhotoHeightPixels
            photo_container.setLayoutParams(lp)
        }

        val mlp = details_container.getLayoutParams() as ViewGroup.MarginLayoutParams

        if (mlp.topMargin != mHeaderHeightPixels + mPhotoHeightPixels) {
            mlp.topMargin = mHeaderHeightPixels + mPhotoHeightPixels
            details_container.setLayoutParams(mlp)
        }

        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        // The top of the visible display frame is the status bar height; padding the header by it
        // keeps its content below the status bar.
        statusBarHeight = r.top

        header.setPadding(0, statusBarHeight, 0, 0)
        // Reapplies the header, title and elevation state with the new photo height;
        // onScrollChanged reads scroll_view.scrollY and ignores the zero deltas.
        onScrollChanged(0, 0)
    }
}
