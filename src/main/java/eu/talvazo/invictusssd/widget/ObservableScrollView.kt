/*
 * Provides a ScrollView that reports scroll deltas to registered Callbacks and adds a pull-to-zoom
 * header image set with setParallaxImageView. On the first layout where the image and drawable are
 * present, initViewsBounds fixes the image's base and maximum heights. overScrollBy then lets the
 * image grow when pulled down at the top, or shrink on upward drags. onScrollChanged shrinks it
 * while the content scrolls, and releasing the finger animates it back to base height with
 * ResetAnimimation. Call setZoomRatio before that first qualifying layout, because the bounds are
 * computed only once.
 */
package eu.talvazo.invictusssd.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ScrollView

class ObservableScrollView(context: Context, attributeSet: AttributeSet) : ScrollView(context, attributeSet), AbsListView.OnScrollListener {
    private val mCallbacks = ArrayList<Callbacks>()
    private var mDrawable: Drawable? = null
    private var mImageView: ImageView? = null
    /**
     * A value of -1 means the base height is not known yet; initViewsBounds replaces it once.
     */
    private var mImageViewHeight = -1
    /**
     * While this stays -1, no view height is at or below it, so the over-scroll resizing is
     * skipped.
     */
    private var mDrawableMaxHeight = -1
    private var mDefaultImageViewHeight: Int = 0

    private var mZoomRatio: Double = 0.0
    private var speed: Double = 0.0
    private var previousEventTime: Long = 0
    private var previousFirstVisibleItem: Int = 0

    private interface OnTouchEventListener {
        fun onTouchEvent(ev: MotionEvent)
    }

    private interface OnOverScrollByListener {
        fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean
    }

    private val scrollByListener = object : OnOverScrollByListener {
        override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
            val view = mImageView
            // Resizing happens only after initViewsBounds has set a real maximum and while the
            // image is not above it.
            if (view != null && view.height <= mDrawableMaxHeight) {
                if (isTouchEvent) {
                    if (deltaY < 0) {
                        if (scrollY == 0) { // pulling down at the top: enlarge the image
                            // deltaY is negative when pulling down, so the image grows by half the
                            // drag. For example, height 300 with deltaY -40 gives 320, capped at
                            // the maximum.
                            val diff = view.height - deltaY / 2
                            if (diff >= mImageViewHeight) {
                                view.layoutParams.height = if (diff < mDrawableMaxHeight) diff else mDrawableMaxHeight
                                view.requestLayout()
                            }
                        }
                    } else if (view.height > mImageViewHeight) {
                        // shrinking view
                        val diff = view.height - deltaY
                        // For example, with base 300 and height 400, deltaY 30 gives 370 and
                        // deltaY 150 clamps to 300. Returning true consumes the scroll, so the
                        // content stays put while the image shrinks.
                        view.layoutParams.height = if (diff > mImageViewHeight) diff else mImageViewHeight
                        view.requestLayout()
                        return true
                    }
                }
            }
            // Returning false sends the call on to ScrollView's own over-scroll handling.
            return false
        }
    }

    private val touchListener = object : OnTouchEventListener {
        override fun onTouchEvent(ev: MotionEvent) {
            if (ev.action == MotionEvent.ACTION_UP) {
                val view = mImageView
                // The animation runs only once the base height is known and the image is taller
                // than it; it takes 700 ms to return.
                if (view != null && mImageViewHeight != -1 && mImageViewHeight < view.height) {
                    val resetAnimation = ResetAnimimation(view, mImageViewHeight)
                    resetAnimation.duration = 700
                    view.startAnimation(resetAnimation)
                }
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

    /**
     * speed is in items per second. For example, 250 ms between changes of the first visible item
     * gives 1.0 / 250 * 1000 = 4.0.
     */
    override fun onScroll(absListView: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (previousFirstVisibleItem != firstVisibleItem) {
            val currTime = System.currentTimeMillis()
            val timeToScrollOneElement = currTime - previousEventTime
            speed = 1.0 / timeToScrollOneElement * 1000

            previousFirstVisibleItem = firstVisibleItem
            previousEventTime = currTime
        }
    }

    /**
     * The touch listener sees every event before ScrollView handles it, and it acts only on
     * ACTION_UP.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        touchListener.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    fun addCallbacks(listener: Callbacks) {
        // Duplicates are detected with equals and ignored, so each listener is notified once per
        // scroll.
        if (!mCallbacks.contains(listener)) {
            mCallbacks.add(listener)
        }
    }

    /** ZOOM_X2 == 2x zoom, NO_ZOOM == no zoom  */
    fun setZoomRatio(zoomRatio: Double) {
        mZoomRatio = zoomRatio
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        for (c in mCallbacks) {
            // Callbacks receive deltas, not positions. A move from t=100 to t=130 reports deltaY
            // 30.
            c.onScrollChanged(l - oldl, t - oldt)
        }
        val view = mImageView
        if (view != null) {
            val imageViewGroup = view.parent as View
            // Once the image's parent has scrolled above the top padding, the enlarged image
            // shrinks by that overlap, never below its base height (once that is known).
            if (imageViewGroup.top < this.paddingTop && mImageViewHeight != -1 && view.height > mImageViewHeight) {
                // scrolling view
                view.layoutParams.height = Math.max(view.height - (this.paddingTop - imageViewGroup.top), mImageViewHeight)
                // Pins the parent's top to 0 and keeps its height while the image shrinks.
                imageViewGroup.layout(imageViewGroup.left, 0, imageViewGroup.right, imageViewGroup.height)
                view.requestLayout()
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        initViewsBounds(mZoomRatio)
    }

    private fun initViewsBounds(zoomRatio: Double) {
        val dwb = mDrawable
        val iv = mImageView
        // Runs once, on the first layout where the image and the drawable are both set. zoomRatio
        // is read only at that moment.
        if (mImageViewHeight == -1 && dwb != null && iv != null) {
            mImageViewHeight = iv.height
            if (mImageViewHeight <= 0) {
                // not measured yet: fall back to the default height
                mImageViewHeight = mDefaultImageViewHeight
            }

            // get ratio of current drawable
            val ratio = dwb.intrinsicWidth.toDouble() / iv.width.toDouble()
            // default zoom = 1
            val zoom = if (zoomRatio > 1) zoomRatio else 1.0
            // max height of image drawable according to zoom
            mDrawableMaxHeight = (dwb.intrinsicHeight / ratio * zoom).toInt()
        }
    }

    /**
     * When the listener resized the image, the over-scroll is consumed; otherwise ScrollView
     * behaves as usual.
     */
    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        if (!scrollByListener.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
        }
        return true
    }

    fun setParallaxImageView(iv: ImageView, dwb: Drawable?) {
        mImageView = iv
        // CENTER_CROP keeps the image filling its growing height by cropping the sides instead of
        // letting it distort.
        mImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        mDrawable = dwb
    }

    interface Callbacks {
        fun onScrollChanged(deltaX: Int, deltaY: Int)
    }

    /**
     * The start height is captured when the animation is built. The height at time t is target -
     * extra * (1 - t). For example, original 450 and target 300 give extra -150, so the height is
     * 450 at t=0, 375 at t=0.5 and 300 at t=1.
     */
    inner class ResetAnimimation(private var mView: View, private var targetHeight: Int) : Animation() {

        private var originalHeight: Int = mView.height
        private var extraHeight: Int = targetHeight - originalHeight


        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            mView.layoutParams.height = (targetHeight - extraHeight * (1 - interpolatedTime)).toInt()
            mView.requestLayout()
        }
    }

    /**
     * These values are meant for setZoomRatio. initViewsBounds uses any value above 1 as the zoom
     * and treats the rest as 1.
     */
    companion object {

        /**
         * Zoom ratio of scrollable ImageView: Original (fit width of viewport)
         */
        val NO_ZOOM = 1.0

        /**
         * Zoom ratio of scrollable ImageView: 2x
         */
        val ZOOM_X2 = 2.0

        /**
         * Zoom ratio of scrollable ImageView: 1.3x
         */
        val ZOOM_X13 = 1.3
    }
}
