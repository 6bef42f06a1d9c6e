/*
 * Gives each activity a Dagger activity component built on the application's component, plus
 * snackbar and confirmation-dialog helpers that do nothing once the activity is finishing.
 * onCreate must run before activityComponent, activity or context are read, because they are
 * lateinit. After the layout is set, onPostCreate sets up a bottom-navigation wrapper only if the
 * layout holds R.id.navigation, and marks the item that getSelfNavDrawerItem returns. Subclasses
 * supply the remaining view methods: initView, showError, showProgress and hideProgress.
 */
package eu.talvazo.invictusssd.ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity

import com.afollestad.materialdialogs.MaterialDialog

import eu.talvazo.invictusssd.MyApplication
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.di.component.ActivityComponent
import eu.talvazo.invictusssd.di.component.DaggerActivityComponent
import eu.talvazo.invictusssd.di.module.ActivityModule
import eu.talvazo.invictusssd.navigation.AppNavigationViewAsBottomNavImpl
import eu.talvazo.invictusssd.navigation.IAppNavigationView
import eu.talvazo.invictusssd.navigation.NavigationModel

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity(), IBaseView {

    lateinit var activityComponent: ActivityComponent
    lateinit var activity: Activity
    lateinit var context: Context
    /**
     * This is set only in onPostCreate, and only when the layout has the navigation view; reading
     * it in any other case throws UninitializedPropertyAccessException.
     */
    lateinit var appNavigationView: IAppNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast needs the application class to be MyApplication; any other class throws
        // ClassCastException here.
        val appComponent = (application as MyApplication).applicationComponent

        activityComponent = DaggerActivityComponent.builder()
                .activityModule( ActivityModule( this ) )
                .applicationComponent( appComponent )
                .build()

        activity = this
        context = this
    }

    override fun showSnackbarMessage(messageResource: Int) {
        if (!isFinishing) {
            // android.R.id.content is the activity's root content view, so the snackbar works
            // whatever layout the subclass uses.
            Snackbar.make(findViewById(android.R.id.content), messageResource, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showConfirmDialogMessage(title: Int, message: Int) {
        if (!isFinishing) {
            // The OK button only dismisses the dialog, and no result goes back to the caller.
            MaterialDialog.Builder(this)
                    .title(title)
                    .content(message)
                    .positiveText(R.string.dialog_action_ok)
                    .onPositive { dialog, _ -> dialog.dismiss() }
                    .build()
                    .show()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Only layouts that contain the bottom navigation get an app navigation view
        if (findViewById<BottomNavigationView>(R.id.navigation) != null) {

            val bottomNavigationView = findViewById<BottomNavigationView>(R.id.navigation)
            appNavigationView = AppNavigationViewAsBottomNavImpl(bottomNavigationView)
            // activityReady receives the item to show as selected, which is INVALID unless a
            // subclass overrides getSelfNavDrawerItem.
            appNavigationView.activityReady(this, getSelfNavDrawerItem())


        }
    }

    abstract override fun initView()

    abstract override fun showError(messageResource: Int)

    abstract override fun showProgress()

    abstract override fun hideProgress()

    /**
     * Returns the navigation item that corresponds to this Activity, or [NavigationModel.NavigationItemEnum.INVALID]
     * if this Activity has no navigation item.
     *
     * Subclasses that want the navigation should override this method to return the item
     * that this Activity should show as selected.
     *
     * @return The `NavigationItemEnum` that corresponds to this Activity.
     */
    protected open fun getSelfNavDrawerItem(): NavigationModel.NavigationItemEnum {
        return NavigationModel.NavigationItemEnum.INVALID
    }
}
