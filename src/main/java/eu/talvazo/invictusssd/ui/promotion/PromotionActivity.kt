/*
 * Shows one promotion as a scrolling page, with a parallax photo above a details block and a
 * header that gains color, title and elevation as the photo scrolls away. On create, the activity
 * injects and attaches its presenter, registers for scroll callbacks and a global layout listener,
 * then passes the intent extras to the presenter, which answers with setUpView or showError. Each
 * layout pass sizes the photo container, places the details below it, then replays the scroll
 * handler. The scroll handler reads the photo height stored by that layout pass.
 */
package eu.talvazo.invictusssd.ui.promotion

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import eu.talvazo.invictusssd.GlideApp
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.models.Promotion
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.util.Commons
import eu.talvazo.invictusssd.util.UiUtils
import eu.talvazo.invictusssd.widget.ObservableScrollView

import kotlinx.android.synthetic.main.activity_promotion.*

import javax.inject.Inject

class PromotionActivity : BaseActivity(), IPromotionView, ObservableScrollView.Callbacks {

    @Inject lateinit var presenter: PromotionPresenter<IPromotionView>

    private var mHeaderHeightPixels = 0
    private var mPhotoHeightPixels = 0
    private var statusBarHeight = 0
    private val uiUtil = UiUtils()

    /**
     * Width-to-height ratio of the photo: a photo 1100 px wide gets a height of 900 px before the
     * two-thirds cap.
     */
    private val photoAspectRatio = 1.2222222f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)

        // Injection must come before attachView, because presenter is lateinit and reading it
        // earlier throws.
        activityComponent.inject(this)
        presenter.attachView(this)

        toolbar.setNavigationIcon(resources.getDrawable(R.drawable.ic_back))
        toolbar.setNavigationOnClickListener {
            finish()
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)

        scroll_view.addCallbacks(this)
        val vto = scroll_view.viewTreeObserver
        // A dead observer cannot take listeners; without this registration, mPhotoHeightPixels
        // keeps its initial 0.
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }

        // Runs last so the presenter's callbacks find the toolbar and the scroll setup already in
        // place.
        presenter.initPresenter(intent.extras)
    }

    override fun setUpView(promotion: Promotion) {
        GlideApp.with(this).load(promotion.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide still deliver the drawable into photo, while
                        // the parallax view gets the same drawable.
                        scroll_view.setParallaxImageView(photo, resource)
                        scroll_view.setZoomRatio(ObservableScrollView.ZOOM_X13)
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .dontTransform().into(photo)

        text_title_toolbar.text = promotion.title
        text_title.text = promotion.title
        text_label_time.text = Commons.formatDate(promotion.date, context)
        text_description.text = promotion.description
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showProgress() {
        // do nothing
    }

    override fun hideProgress() {
        // do nothing
    }

    override fun initView() {
        // do nothing
    }

    override fun showError(messageResource: Int) {
        // Skipped while finishing so a late conversion error does not touch the views of a closing
        // screen.
        if (!isFinishing) {
            // Makes the header fully opaque in the primary color, replacing whatever alpha the
            // scroll handler last set.
            header.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            uiUtil.hideMainViewAndShowErrorView(this,
                    content_description,
                    resources.getString(messageResource))
        }
    }

    override fun onScrollChanged(deltaX: Int, deltaY: Int) {
        val scrollY = scroll_view.scrollY
        // Translating the header by scrollY keeps it pinned at the top while the content scrolls
        // under it.
        header.translationY = scrollY.toFloat()
        // Counts the photo pixels still below the header top; header color and title change only
        // once this is no more than the header height.
        val headerVisable: Int = (mPhotoHeightPixels - scrollY)
        if (headerVisable <= header.height) {
            // Opaque once the last 255 px of the photo have scrolled under the header.
            val alphaFactor = if ((mPhotoHeightPixels - scrollY) <= 0) 0f else (mPhotoHeightPixels - scrollY).toFloat()
            val f = if (alphaFactor > 255) 255f else alphaFactor
            // With a 900 px photo and scrollY 800, f is 100 and the background alpha is 1 -
            // 100/255, about 0.61; at scrollY 900 or more it is fully opaque.
            header.setBackgroundColor(adjustAlpha(0xFF7EFA55.toInt(), 1 - f / 255))
            // The toolbar title appears only once the photo bottom is at least a quarter of the
            // header height above the header top, and fades in up to half.
            if ((mPhotoHeightPixels - scrollY) <= -header.height / 4) {
                // The denominators use integer division; with a header 200 px high and a visible
                // value of -75, the alpha is (-50 + 75) / (100 - 50) = 0.5.
                val textAlpha = if ((mPhotoHeightPixels - scrollY) < (-header.height / 2)) 1f else (-header.height / 4 - (mPhotoHeightPixels - scrollY)).toFloat() / (header.height / 2 - header.height / 4)
                text_title_toolbar.setTextColor(adjustAlpha(Color.WHITE, textAlpha))
            } else {
                text_title_toolbar.setTextColor(adjustAlpha(Color.WHITE, 0f))
            }
        } else {
            text_title_toolbar.setTextColor(adjustAlpha(Color.WHITE, 0f))
            header.setBackgroundColor(adjustAlpha(0xFF7EFA55.toInt(), 0f))
        }

        var headerElevation = 1f
        // Before the first layout pass the photo height is 0, so the header keeps full elevation
        // instead of getProgress throwing on equal bounds.
        if (mPhotoHeightPixels != 0) {
            headerElevation = getProgress(scrollY, 0, mPhotoHeightPixels)
            headerElevation = Math.min(Math.max(headerElevation, 0f), 1f)
        }
        // Elevation grows linearly from 0 at scrollY 0 to 10 once the photo has fully scrolled;
        // scrollY 450 of a 900 px photo gives 5.
        ViewCompat.setElevation(header, headerElevation * 10)
        // Moving the photo at half the scroll speed produces the parallax effect.
        photo_container.translationY = scrollY * 0.5f
    }

    /**
     * Fires after each layout pass of the tree, keeping the photo and details sizes in step with
     * the current width.
     */
    private val mGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            recomputePhotoAndScrollingMetrics()
        }
    }

    private fun recomputePhotoAndScrollingMetrics() {
        mHeaderHeightPixels = 0
        mPhotoHeightPixels = 0

        // Height comes from the width through the aspect ratio, then is capped at two thirds of
        // the scroll view; width 1100 and scroll height 1200 give min(900, 800) = 800.
        mPhotoHeightPixels = (photo.getWidth() / photoAspectRatio).toInt()

        mPhotoHeightPixels = Math.min(mPhotoHeightPixels, scroll_view.height * 2 / 3)

        var lp = photo_container.getLayoutParams()
        // Layout params are reassigned only on change, because each assignment requests a new
        // layout that would fire this listener again and loop.
        if (lp.height != mPhotoHeightPixels) {
            lp.height = mPhotoHeightPixels
            photo_container.layoutParams = lp
        }

        lp = details_container.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The top margin is the header height plus the photo height, with the header term reset to
        // 0 above.
        if (lp.topMargin != mHeaderHeightPixels + mPhotoHeightPixels) {
            lp.topMargin = mHeaderHeightPixels + mPhotoHeightPixels
            details_container.layoutParams = lp
        }

        val rect = Rect()
        // The top of the visible frame gives the status bar height, which becomes top padding so
        // the header content sits below the bar.
        window.decorView.getWindowVisibleDisplayFrame(rect)
        statusBarHeight = rect.top


        header.setPadding(0, statusBarHeight, 0, 0)

        // Replays the scroll handler with the new photo height so header alpha, title and
        // elevation match the current offset.
        onScrollChanged(0, 0) // trigger scroll handling
    }

    /**
     * Returns how far value lies from min toward max, without clamping; getProgress(450, 0, 900)
     * is 0.5, and callers clamp the result themselves.
     */
    private fun getProgress(value: Int, min: Int, max: Int): Float {
        if (min == max) {
            throw IllegalArgumentException("Max (" + max + ") cannot equal min (" + min + ")")
        }
        return (value - min).toFloat() / (max - min)
    }

    /**
     * Scales only the alpha channel by factor and keeps the RGB values; factor 0.5 on an opaque
     * color gives an alpha of 128.
     */
    private fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }
}
