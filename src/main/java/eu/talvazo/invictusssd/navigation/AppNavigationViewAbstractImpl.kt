/*
 * Stores the activity and item that activityReady receives, then calls setUpView so the subclass
 * builds its view.
 */
package eu.talvazo.invictusssd.navigation

import android.app.Activity
import android.content.Intent

/**
 * Keeps the hosting activity and its own item; a selected item starts its activity.
 */
abstract class AppNavigationViewAbstractImpl : IAppNavigationView {

    /**
     * Reading this before activityReady has run throws UninitializedPropertyAccessException.
     */
    protected lateinit var mActivity: Activity

    protected var mSelfItem: NavigationModel.NavigationItemEnum = NavigationModel.NavigationItemEnum.INVALID

    override fun activityReady(activity: Activity, self: NavigationModel.NavigationItemEnum) {
        mActivity = activity
        mSelfItem = self
        setUpView()
    }

    override fun itemSelected(item: NavigationModel.NavigationItemEnum) {
        // An item without classToLaunch does nothing at all. Any other item starts its activity
        // and finishes the current one only if finishCurrentActivity is set.
        val classToLaunch = item.classToLaunch ?: return
        mActivity.startActivity(Intent(mActivity, classToLaunch))
        if (item.finishCurrentActivity) {
            mActivity.finish()
        }
    }
}
