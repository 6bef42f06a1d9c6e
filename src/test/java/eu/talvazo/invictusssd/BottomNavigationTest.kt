/*
 * Drives the three screens that carry the bottom navigation bar and checks three things on each.
 * Its own menu item shows as checked. Choosing any other item starts that item's activity and
 * finishes the current one. Choosing its own item again starts nothing and leaves the screen open.
 * Every ordered pair of distinct screens is tried, which makes six switches.
 */
package eu.talvazo.invictusssd

import android.app.Activity
import android.content.Intent
import android.support.design.widget.BottomNavigationView

import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.ui.account.AccountActivity
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity
import eu.talvazo.invictusssd.ui.recipes.RecipesActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BottomNavigationTest : HostedTest() {

    @Test
    fun eachScreenChecksItsItemAndSwitchesToTheOthers() {
        // Each pair links a screen class to the menu item id that screen should show as checked.
        val screens = listOf(
                InvictusActivity::class.java to R.id.navigation_invictus,
                AccountActivity::class.java to R.id.navigation_account,
                RecipesActivity::class.java to R.id.navigation_recipes)
        for ((screenClass, ownItem) in screens) {
            // Only the other two screens are paired with the current one, so a screen never tries
            // to switch to itself here.
            for ((otherClass, otherItem) in screens.filter { it.first != screenClass }) {
                // A fresh activity is started for every switch, because after a switch the
                // previous one is finishing and cannot be reused.
                val screen = Host.start<Activity>(Intent(Host.app, screenClass))
                val navigation = screen.findViewById<BottomNavigationView>(R.id.navigation)
                assertTrue(navigation.menu.findItem(ownItem).isChecked)
                assertFalse(navigation.menu.findItem(otherItem).isChecked)

                // Setting selectedItemId goes through the same selection handling as a tap on that
                // item.
                navigation.selectedItemId = otherItem
                assertEquals(otherClass.name, nextStartedClass())
                assertTrue(screen.isFinishing)
            }
            // Its own item again starts nothing.
            val screen = Host.start<Activity>(Intent(Host.app, screenClass))
            screen.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = ownItem
            assertNull(Host.nextStarted())
            assertFalse(screen.isFinishing)
        }
    }
}
