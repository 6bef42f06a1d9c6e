/*
 * Binds a BottomNavigationView to the navigation model. Menu entries are filled from
 * NavigationModel items, and taps become itemSelected calls, except a tap on the current screen's
 * item.
 */
package eu.talvazo.invictusssd.navigation

import android.support.design.widget.BottomNavigationView
import android.view.MenuItem

class AppNavigationViewAsBottomNavImpl(val navigationView: BottomNavigationView) :
        AppNavigationViewAbstractImpl(), BottomNavigationView.OnNavigationItemSelectedListener {

    override fun setUpView() {
        navigationView.setOnNavigationItemSelectedListener(this)
        displayNavigationItems(NavigationModel().items)
    }

    /**
     * Nothing to do here for a @code{BottomNavigationView}
     */
    override fun showNavigation() {

    }

    override fun displayNavigationItems(items: Array<NavigationModel.NavigationItemEnum>) {
        with(navigationView.menu) {
            items.forEach {
                with(findItem(it.id)) {
                    // findItem gives null when the menu has no entry with that id; such items are
                    // skipped, not added.
                    if (this != null) {
                        isVisible = true
                        setIcon(it.iconResource)
                        setTitle(it.titleResources)
                        if (it == mSelfItem) { isChecked = true }
                    }
                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val byId = NavigationModel.NavigationItemEnum.Static.getById(item.itemId)
        // getById maps unknown ids to INVALID. Returning false for the current item leaves the
        // selection as is and starts no navigation.
        if (byId != mSelfItem) {
            itemSelected(byId)
            return true
        }
        return false
    }
}
