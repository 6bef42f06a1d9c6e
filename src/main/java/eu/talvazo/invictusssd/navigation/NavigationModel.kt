package eu.talvazo.invictusssd.navigation

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.ui.account.AccountActivity
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity
import eu.talvazo.invictusssd.ui.recipes.RecipesActivity

/**
 * Model for app navigation
 */
open class NavigationModel {

    /**
     * Enum for unified navigation item selection
     * @property id data resource item id - unique for each item
     * @property titleResources data resource item name
     * @property iconResource data resource item icon
     * @property classToLaunch activity class to be launched if item is selected
     * @property finishCurrentActivity indicate if current app activity shall be finished after launching the new one
     */
    enum class NavigationItemEnum(val id: Int, val titleResources: Int, val iconResource: Int, val classToLaunch: Class<out Any>?, val finishCurrentActivity: Boolean = false) {
        /**
         * Entries passing true finish the current activity after launching theirs, so switching
         * tabs does not build up a back stack.
         */
        INVICTUS(
                R.id.navigation_invictus,
                R.string.navigation_invictus,
                R.drawable.ic_invictus,
                InvictusActivity::class.java,
                true
        ),
        ACCOUNT(
                R.id.navigation_account,
                R.string.navigation_account,
                R.drawable.ic_account,
                AccountActivity::class.java,
                true
        ),
        RECIPES(
                R.id.navigation_recipes,
                R.string.navigation_recipes,
                R.drawable.ic_recipes,
                RecipesActivity::class.java,
                true
        ),
        /**
         * Id 0 matches no menu item. With no class to launch and finishCurrentActivity false,
         * callers must handle the null classToLaunch.
         */
        INVALID(0, 0, 0 , null);

        object Static {
            fun getById(id: Int): NavigationItemEnum {
                // Linear search over all values, so ids must be unique or the first match wins.
                // Any unknown id, including a menu item missing from this enum, maps to INVALID
                // rather than null.
                return NavigationModel.NavigationItemEnum.values().find { it.id == id } ?: NavigationModel.NavigationItemEnum.INVALID
            }
        }
    }

    /**
     * Array of enums to be presented.
     */
    val items = arrayOf(
            NavigationModel.NavigationItemEnum.INVICTUS,
            NavigationModel.NavigationItemEnum.ACCOUNT,
            NavigationModel.NavigationItemEnum.RECIPES
    )
}
