/*
 * Switches a screen between its main content and placeholder panels looked up by fixed resource
 * ids: an error panel, a progress panel, and primary and secondary message-with-action panels. It
 * also has small window and sizing helpers. Public overloads take either an Activity or a root
 * View and forward to private versions that search whichever one is non-null, checking the
 * Activity first. The error and progress lookups are null-checked, so a layout without those
 * panels skips them. The message-with-action lookups go straight into non-null parameters, so
 * those panels must exist in the layout.
 */
package eu.talvazo.invictusssd.util

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.support.v4.widget.SwipeRefreshLayout
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import eu.talvazo.invictusssd.R

/**
 * Has no fields, so every instance behaves the same and the show and hide calls can come from
 * different instances.
 */
class UiUtils {

    /**
     * With the defaults no SwipeRefreshLayout is touched; passing one without abilitaRefresh turns
     * its refresh off while the error is shown.
     */
    fun hideMainViewAndShowErrorView(activity: Activity, mainView: View, messaggio: String, swipeRefreshLayout: SwipeRefreshLayout? = null, abilitaRefresh: Boolean = false) {
        hideMainViewAndShowErrorView(activity, null, mainView, messaggio, swipeRefreshLayout, abilitaRefresh)
    }

    /**
     * Unlike the Activity overload, this one needs the SwipeRefreshLayout and the refresh flag
     * given explicitly.
     */
    fun hideMainViewAndShowErrorView(root: View, mainView: View, messaggio: String, swipeRefreshLayout: SwipeRefreshLayout, abilitaRefresh: Boolean) {
        hideMainViewAndShowErrorView(null, root, mainView, messaggio, swipeRefreshLayout, abilitaRefresh)
    }

    /**
     * The main view is hidden before the lookup, so if the layout has no error panel the screen is
     * left with neither view visible.
     */
    private fun hideMainViewAndShowErrorView(activity: Activity?, root: View?, mainView: View, messaggio: String, swipeRefreshLayout: SwipeRefreshLayout?, abilitaRefresh: Boolean) {
        //il contenuto della view diventa invisibile
        mainView.visibility = View.GONE
        // The safe call leaves refresh untouched when no layout is given; otherwise
        // pull-to-refresh is on exactly when abilitaRefresh is true.
        swipeRefreshLayout?.isEnabled = abilitaRefresh
        //rendo visibile un errore generico, se la vista di errore esiste

        var containerErrore: LinearLayout? = null
        var textViewErrore: TextView? = null
        if (activity != null) {
            containerErrore = activity.findViewById(R.id.container_error)
            textViewErrore = activity.findViewById(R.id.text_error)
        } else if (root != null) {
            containerErrore = root.findViewById(R.id.container_error)
            textViewErrore = root.findViewById(R.id.text_error)
        }


        // Both views must be found; if only the container exists it keeps its current visibility
        // and the message is dropped.
        if (containerErrore != null && textViewErrore != null) {
            showErrorView(containerErrore, textViewErrore, messaggio)
        }
    }

    fun showMainViewAndHideErrorView(activity: Activity, mainView: View) {
        showMainViewAndHideErrorView(activity, null, mainView)
    }

    fun showMainViewAndHideErrorView(root: View, mainView: View) {
        showMainViewAndHideErrorView(null, root, mainView)
    }

    /**
     * Mirror of the private error method: the error panel is hidden only if found, while the main
     * view is always made visible.
     */
    private fun showMainViewAndHideErrorView(activity: Activity?, root: View?, mainView: View) {
        var containerErrore: LinearLayout? = null
        if (activity != null) {
            containerErrore = activity.findViewById(R.id.container_error)
        } else if (root != null) {
            containerErrore = root.findViewById(R.id.container_error)
        }

        if (containerErrore != null) {
            hideErrorView(containerErrore)
        }

        //qualsiasi cosa accada rendo visibile la view principale
        mainView.visibility = View.VISIBLE
    }

    private fun showErrorView(containerErrore: LinearLayout, textViewErrore: TextView, messaggio: String) {
        containerErrore.visibility = View.VISIBLE
        textViewErrore.text = messaggio
    }

    private fun hideErrorView(containerErrore: LinearLayout) {
        containerErrore.visibility = View.GONE
    }

    fun showProgress(activity: Activity) {
        showProgress(activity, null)
    }

    fun showProgress(root: View) {
        showProgress(null, root)
    }

    /**
     * Only reveals the panel; it leaves the main view as it is, so the progress panel and content
     * can be visible together.
     */
    private fun showProgress(activity: Activity?, root: View?) {
        var containerProgress: LinearLayout? = null
        if (activity != null) {
            containerProgress = activity.findViewById(R.id.container_progress)
        } else if (root != null) {
            containerProgress = root.findViewById(R.id.container_progress)
        }

        if (containerProgress != null) {
            containerProgress.visibility = View.VISIBLE
        }
    }

    fun hideProgress(activity: Activity) {
        hideProgress(activity, null)
    }

    fun hideProgress(root: View) {
        hideProgress(null, root)
    }

    private fun hideProgress(activity: Activity?, root: View?) {
        var containerProgress: LinearLayout? = null
        if (activity != null) {
            containerProgress = activity.findViewById(R.id.container_progress)
        } else if (root != null) {
            containerProgress = root.findViewById(R.id.container_progress)
        }
        // The check only skips a redundant write; a panel left INVISIBLE elsewhere stays
        // INVISIBLE, because only VISIBLE is turned into GONE.
        if (containerProgress != null && containerProgress.visibility == View.VISIBLE) {
            containerProgress.visibility = View.GONE
        }
    }

    /**
     * Looks the primary panel up through the Activity, then shares the same display logic as the
     * root-based overload.
     */
    fun hideMainViewShowMessageAndActionPrimaryView(activity: Activity, mainView: View, messaggio: String, testoAzione: String, listener: View.OnClickListener) {
        val containerMessage = activity.findViewById<LinearLayout>(R.id.container_message_with_action_primary)
        val textViewMessage = activity.findViewById<TextView>(R.id.text_message_primary)
        val buttonAction = activity.findViewById<Button>(R.id.button_action_primary)
        hideMainViewShowMessageAndActionView(containerMessage, textViewMessage, buttonAction, mainView, messaggio, testoAzione, listener)
    }

    fun hideMainViewShowMessageAndActionPrimaryView(root: View, mainView: View, messaggio: String, testoAzione: String, listener: View.OnClickListener) {
        val containerMessage = root.findViewById<LinearLayout>(R.id.container_message_with_action_primary)
        val textViewMessage = root.findViewById<TextView>(R.id.text_message_primary)
        val buttonAction = root.findViewById<Button>(R.id.button_action_primary)
        hideMainViewShowMessageAndActionView(containerMessage, textViewMessage, buttonAction, mainView, messaggio, testoAzione, listener)
    }

    fun showMainViewHideMessageAndActionPrimaryView(root: View, mainView: View) {
        val containerMessage = root.findViewById<LinearLayout>(R.id.container_message_with_action_primary)
        showMainViewHideMessageAndActionView(containerMessage, mainView)
    }

    fun hideMainViewShowMessageAndActionSecondaryView(root: View, mainView: View, messaggio: String, testoAzione: String, listener: View.OnClickListener) {
        val containerMessage = root.findViewById<LinearLayout>(R.id.container_message_with_action_secondary)
        val textViewMessage = root.findViewById<TextView>(R.id.text_message_secondary)
        val buttonAction = root.findViewById<Button>(R.id.button_action_secondary)
        hideMainViewShowMessageAndActionView(containerMessage, textViewMessage, buttonAction, mainView, messaggio, testoAzione, listener)
    }

    /**
     * The caller has already found the three views; this method only changes their visibility,
     * text and listener.
     */
    private fun hideMainViewShowMessageAndActionView(containerMessage: LinearLayout, textViewMessage: TextView, buttonAction: Button, mainView: View, messaggio: String, testoAzione: String, listener: View.OnClickListener?) {
        //nascondo il contenuto
        mainView.visibility = View.GONE

        //mostro il messaggio e setto il possibile action
        containerMessage.visibility = View.VISIBLE
        // The text is set even when messaggio is empty, so the container is then shown with a
        // blank message.
        textViewMessage.text = messaggio
        // The button is shown with text and listener only when both are usable; otherwise it is
        // hidden.
        if (testoAzione != "" && listener != null) {
            buttonAction.visibility = View.VISIBLE
            buttonAction.text = testoAzione
            // This replaces any listener set by an earlier call, so one button can be reused
            // across several messages.
            buttonAction.setOnClickListener(listener)
        } else {
            // Hiding the button does not clear its earlier text or listener; they return if a
            // later call shows the button again.
            buttonAction.visibility = View.GONE
        }
    }

    fun showMainViewHideMessageAndActionSecondaryView(root: View, mainView: View) {
        val containerMessage = root.findViewById<LinearLayout>(R.id.container_message_with_action_secondary)
        showMainViewHideMessageAndActionView(containerMessage, mainView)
    }

    /**
     * Unlike the error variant there is no null check, so the container must be in the layout
     * passed in.
     */
    private fun showMainViewHideMessageAndActionView(containerMessage: LinearLayout, mainView: View) {
        //mostro il contenuto
        mainView.visibility = View.VISIBLE

        containerMessage.visibility = View.GONE
    }


    //LOLLIPOP

    fun setStatusBarTranslucent(makeTranslucent: Boolean, window: Window) {
        // Devices below API 21 are left unchanged whichever value makeTranslucent has.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (makeTranslucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    fun setStatusBarColor(window: Window, color: Int) {
        // The background flag lets the window paint the status bar so the colour takes effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Expects a resolved ARGB colour value rather than a colour resource id.
            window.statusBarColor = color
        }
    }

    fun setSwipeRefreshLayoutColor(swipeRefreshLayout: SwipeRefreshLayout) {
        // Takes resource ids, so the spinner uses the single accent colour from the theme
        // resources.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
    }

    fun dpToPx(dp: Int, resources: Resources): Int {
        // Scales by the display density and then rounds to the nearest pixel. For example, 16 dp
        // at density 2.0 gives 32 px, and 5 dp at density 1.5 gives 7.5, which rounds to 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics))
    }

    //l'altezza dell'icona diventa un quarto della larghezza del contenitore
    fun recomputeIconMetrics(imageView: ImageView, container: LinearLayout) {
        // container.width is 0 until layout has run, so calling this earlier collapses the icon.
        // Integer division drops the remainder: a width of 403 gives 100.
        val quarterWidth = container.width / 4
        val paramsPerImageButton: ViewGroup.LayoutParams = imageView.layoutParams
        paramsPerImageButton.height = quarterWidth
        // Assigning the params back makes the view request a new layout; changing the object alone
        // would not resize it on screen.
        imageView.layoutParams = paramsPerImageButton
    }

    fun recomputeIconMetricsSquare(imageView: ImageView, container: LinearLayout) {
        // Same quarter-width rule as above, but it is applied to both sides so the icon becomes
        // square.
        val quarterWidth = container.width / 4
        val paramsPerImageButton: ViewGroup.LayoutParams = imageView.layoutParams
        paramsPerImageButton.height = quarterWidth
        paramsPerImageButton.width = quarterWidth
        // The padding is about 2/7 of the side: 100 / 3.5 = 28.57, which Math.round turns into a
        // Long of 29 before toInt. A zero width gives zero padding.
        val padding = Math.round(quarterWidth / 3.5).toInt()
        imageView.setPadding(padding, padding, padding, padding)
        imageView.layoutParams = paramsPerImageButton
    }
}
