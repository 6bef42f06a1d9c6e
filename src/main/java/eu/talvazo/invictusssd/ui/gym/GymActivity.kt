/*
 * Shows one gym article as a parallax screen: a photo on top, a toolbar header pinned over it and
 * the details below. onCreate injects and attaches the presenter, which later calls setUpView or
 * showError. A global layout listener sizes the photo container and the details margin from the
 * photo width, then replays onScrollChanged. Each scroll then moves the header and photo and makes
 * the header background and elevation grow as the photo scrolls away. The photo height field is
 * the state that layout and scroll handling share.
 */
package eu.talvazo.invictusssd.ui.gym

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.view.MenuItem
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import eu.talvazo.invictusssd.GlideApp
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.models.GymArticle
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.util.UiUtils
import eu.talvazo.invictusssd.widget.ObservableScrollView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_gym.*

class GymActivity : BaseActivity(), IGymView, ObservableScrollView.Callbacks {

    @Inject
    lateinit var presenter: GymPresenter<IGymView>

    private val uiUtil = UiUtils()
    // Photo width divided by this gives its height, e.g. 1100 px wide gives 900 px.
    private val photoAspectRatio = 1.2222222f
    private var statusBarHeight: Int = 0
    // Only ever set to 0, so the details top margin equals the photo height alone.
    private var mHeaderHeightPixels: Int = 0
    // Recomputed on each layout and 0 until the first one, which the elevation step in
    // onScrollChanged guards against.
    private var mPhotoHeightPixels: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gym)

        // Injection must come before attachView, and attachView before initPresenter, since the
        // presenter reports back through the attached view.
        activityComponent.inject(this)
        presenter.attachView(this)

        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        scroll_view.addCallbacks(this)

        val vto = scroll_view.viewTreeObserver
        // The listener is added only to a live observer and then runs on every global layout of
        // the view tree.
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }

        // Starts loading the article; results arrive later through setUpView or showError.
        presenter.initPresenter(null)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setUpView(gym: GymArticle) {
        GlideApp.with(this)
            .load(gym.imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's own handling on the photo
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    scroll_view.setParallaxImageView(photo, resource)

                    scroll_view.setZoomRatio(ObservableScrollView.ZOOM_X13)

                    // Returning false lets Glide still put the drawable into photo with the
                    // cross-fade, after the scroll view has been given it for its parallax zoom.
                    return false
                }
            }).transition(DrawableTransitionOptions.withCrossFade())
            .dontTransform()
            .into(photo)

        text_title_toolbar.text = gym.title
        text_description.text = gym.description
        title_time.text = resources.getString(R.string.title_time)
        text_time.text = gym.timeTables
    }

    override fun showError(messageResource: Int) {
        // View updates are skipped once the activity is finishing; the header gets a solid colour
        // since no photo will sit behind it.
        if (!isFinishing) {
            header.setBackgroundColor(resources.getColor(R.color.colorPrimary))

            uiUtil.hideMainViewAndShowErrorView(this, content_description, resources.getString(messageResource))
        }
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun initView() {
    }

    override fun onDestroy() {
        // Detaching first stops the presenter from calling back into views that are being torn
        // down.
        presenter.detachView()

        super.onDestroy()
    }

    override fun onScrollChanged(deltaX: Int, deltaY: Int) {
        val scrollY = scroll_view.scrollY

        // Moving the header down by the scroll amount keeps it fixed at the top of the screen.
        header.translationY = scrollY.toFloat()

        // The header background fades in while the photo scrolls under it
        if (mPhotoHeightPixels - scrollY <= header.height) {
            // The photo height still showing, kept within 0..255, e.g. 900 px photo at scrollY 880
            // gives 20: the header is opaque but for 20/255.
            var headerBackgroundAlpha =
                if (mPhotoHeightPixels - scrollY <= 0) 0f else (mPhotoHeightPixels - scrollY).toFloat()

            headerBackgroundAlpha = if (headerBackgroundAlpha > 255) 255f else headerBackgroundAlpha

            header.setBackgroundColor(adjustAlpha(0xFF7EFA55.toInt(), 1 - headerBackgroundAlpha / 255))
        } else {
            // While more photo than header height is still visible, the header background stays
            // fully transparent.
            header.setBackgroundColor(adjustAlpha(0xFF7EFA55.toInt(), 0f))
        }

        // Scroll progress through the photo, clamped to 0..1; a zero photo height before the first
        // layout would make getProgress throw, so it falls back to 1. E.g. photo 900 and scrollY
        // 450 give 0.5 and an elevation of 5.
        val elevationFactor =
            if (mPhotoHeightPixels != 0) Math.min(
                Math.max(
                    getProgress(
                        scrollY,
                        0,
                        mPhotoHeightPixels
                    ), 0f
                ), 1f
            ) else 1f

        ViewCompat.setElevation(header, elevationFactor * 10)


        // The photo moves at half the scroll speed, which gives the parallax effect.
        photo_container.translationY = scrollY * 0.5f
    }

    private val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        recomputePhotoAndScrollingMetrics()
    }

    private fun recomputePhotoAndScrollingMetrics() {
        mHeaderHeightPixels = 0
        mPhotoHeightPixels = 0

        mPhotoHeightPixels = (photo.width / photoAspectRatio).toInt()

        // Capped at two thirds of the scroll view, e.g. 900 px against a 1200 px scroll view
        // becomes 800.
        mPhotoHeightPixels = Math.min(
            mPhotoHeightPixels,
            scroll_view.height * 2 / 3
        )

        val photoContainerLayoutParams = photo_container.layoutParams

        // Assigning layoutParams requests a new layout, which fires this listener again, so the
        // params are reassigned only when the value changes, avoiding an endless layout loop.
        if (photoContainerLayoutParams.height != mPhotoHeightPixels) {
            photoContainerLayoutParams.height = mPhotoHeightPixels
            photo_container.layoutParams = photoContainerLayoutParams
        }

        val detailsContainerLayoutParams = details_container
            .layoutParams as ViewGroup.MarginLayoutParams

        if (detailsContainerLayoutParams.topMargin != mHeaderHeightPixels + mPhotoHeightPixels) {
            detailsContainerLayoutParams.topMargin = mHeaderHeightPixels + mPhotoHeightPixels
            details_container.layoutParams = detailsContainerLayoutParams
        }

        val r = Rect()
        // The visible frame's top is the status bar height; padding the header by it keeps the
        // toolbar below the status bar.
        window.decorView.getWindowVisibleDisplayFrame(r)

        statusBarHeight = r.top

        header.setPadding(0, statusBarHeight, 0, 0)

        // Reapplies the header and photo positions for the current scroll using the new sizes.
        onScrollChanged(0, 0)
    }

    // Linear position of progress between min and max, not clamped, so values outside the range
    // give below 0 or above 1; throws IllegalArgumentException when max equals min.
    private fun getProgress(progress: Int, min: Int, max: Int): Float {
        require(max != min) { "Max ($max) cannot equal min ($min)" }

        return (progress - min).toFloat() / (max - min)
    }

    // Scales only the alpha channel, with rounding, e.g. alpha 255 and factor 0.5 give 128; red,
    // green and blue are kept.
    private fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }
}
