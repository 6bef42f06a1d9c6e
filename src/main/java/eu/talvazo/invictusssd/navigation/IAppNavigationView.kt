package eu.talvazo.invictusssd.navigation

import android.app.Activity

interface IAppNavigationView {

    /**
     * self identifies the hosting activity's own item, which the view treats as current.
     */
    fun activityReady(activity: Activity, self: NavigationModel.NavigationItemEnum)
    /**
     * Set up this view as the app navigation
     */
    fun setUpView()

    fun displayNavigationItems(items: Array<NavigationModel.NavigationItemEnum>)

    fun showNavigation()

    fun itemSelected(item: NavigationModel.NavigationItemEnum)
}
