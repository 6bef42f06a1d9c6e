/*
 * Builds a full-screen dimmed overlay with a spinner and a message, attaches it to the activity's
 * decor view, and fades its background in and out. make() creates the views already hidden (GONE)
 * and wraps them in a LoadMeView. show() and hide() then switch it on and off, using isShowing so
 * that a repeated call in the same state does nothing. hide() clears the flag at once but sets
 * GONE only when the fade ends, so a show() during the fade-out keeps the overlay visible.
 */
package eu.talvazo.invictusssd.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import eu.talvazo.invictusssd.util.UiUtils

class LoadMeView(val context: Context, private val layoutBackground: LinearLayout, private var isShowing: Boolean = false) {

    fun show() {
        if (!isShowing) {
            layoutBackground.visibility = View.VISIBLE
            // ObjectAnimator drives setBackgroundColor through the "backgroundColor" property
            // name. ArgbEvaluator blends each channel from transparent to the alpha-200 black that
            // make() also sets.
            val colorAnim = ObjectAnimator.ofObject(layoutBackground, "backgroundColor", ArgbEvaluator(), Color.TRANSPARENT, Color.argb(200, 0, 0, 0))
            colorAnim.duration = 300
            colorAnim.start()
            isShowing = true
        }
    }

    fun hide() {
        if (isShowing) {
            val colorAnim = ObjectAnimator.ofObject(layoutBackground, "backgroundColor", ArgbEvaluator(), Color.argb(200, 0, 0, 0), Color.TRANSPARENT)
            colorAnim.duration = 300
            // Gone once faded out, unless show() came in the meantime.
            colorAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isShowing) layoutBackground.visibility = View.GONE
                }
            })
            colorAnim.start()
            isShowing = false
        }
    }

    companion object {
        /**
         * The context must be an Activity, or the cast below throws ClassCastException. Every call
         * adds one more overlay to the decor view, and nothing here ever removes it.
         */
        fun make(context: Context, message: String): LoadMeView {
            val utils = UiUtils()
            val layoutBackground = LinearLayout(context)
            layoutBackground.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutBackground.setBackgroundColor(Color.argb(200, 0, 0, 0))
            layoutBackground.visibility = View.GONE
            layoutBackground.gravity = Gravity.CENTER
            layoutBackground.orientation = LinearLayout.HORIZONTAL
            // Being clickable lets the overlay consume taps while it is visible, so the views
            // beneath it get no clicks.
            layoutBackground.isClickable = true
            val textView = TextView(context)
            textView.text = message
            textView.setTextColor(Color.argb(200, 160, 160, 160))
            val progressBar = ProgressBar(context)
            progressBar.isIndeterminate = true
            progressBar.alpha = 0.7f
            // The spinner is a 30dp square, and its 15dp right margin separates it from the text
            // that follows in the horizontal row.
            val layoutParams = LinearLayout.LayoutParams(utils.dpToPx(30, context.resources), utils.dpToPx(30, context.resources))
            layoutParams.setMargins(0, 0, utils.dpToPx(15, context.resources), 0)
            progressBar.layoutParams = layoutParams
            layoutBackground.addView(progressBar)
            layoutBackground.addView(textView)
            (context as Activity).window.decorView.rootView.let {
                (it as ViewGroup).addView(layoutBackground, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            // The instance starts with isShowing false, which matches the GONE visibility set
            // above, so the first show() fades in.
            return LoadMeView(context, layoutBackground)
        }
    }
}
