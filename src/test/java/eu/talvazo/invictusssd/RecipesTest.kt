/*
 * Tests the recipe list screen: an outer list with one row per category, each row holding its own
 * RecyclerView of recipes that loads a further page when scrolled to its end. The helpers reach a
 * row through item, which scrolls the outer list first, and read titles from the row's
 * RecipesAdapter. loadedList waits until the three categories are bound, so no test reads a row
 * too early.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import eu.talvazo.invictusssd.adapters.RecipesAdapter
import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.ui.recipe.RecipeActivity
import eu.talvazo.invictusssd.ui.recipes.RecipesActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RecipesTest : HostedTest() {

    private fun recipesScreen(): RecipesActivity = Host.start(Intent(Host.app, RecipesActivity::class.java))

    private fun row(list: RecyclerView, position: Int) = item(list, position).findViewById<RecyclerView>(R.id.recycler_view_recipes)

    private fun titles(row: RecyclerView) = (row.adapter as RecipesAdapter).listRecipe.map { it.title }

    private fun loadedList(screen: RecipesActivity): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitUntil { list.adapter!!.itemCount == 3 }
        return list
    }

    @Test
    fun showsTheThreeCategoriesPagedByRow() {
        val screen = recipesScreen()
        assertEquals("Recipes", Host.toolbarTitle(screen))
        val list = loadedList(screen)
        assertEquals(listOf("First courses", "Second courses", "Snacks"),
                (0..2).map { item(list, it).findViewById<TextView>(R.id.title_category).text.toString() })
        val first = row(list, 0)
        assertEquals((1..10).map { "primi $it" }, titles(first))
        // The second and third rows hold 3 and 2 recipes, the first its first ten.
        assertEquals((1..3).map { "secondi $it" }, titles(row(list, 1)))
        assertEquals((1..2).map { "snack $it" }, titles(row(list, 2)))
        // item scrolled the outer list to the third row; scrolling back brings the first row's
        // cards into sight again before they are read.
        item(list, 0)
        // Each card shows its title, time and calories in that layout order.
        assertEquals(listOf("primi 1", "Time: 16 min", "Calories: 301 kcal"), Host.texts(item(first, 0)))

        // The observer must be registered before the scroll, or the insertion of the next page
        // would go unrecorded.
        val inserted = insertions(first)
        first.scrollToPosition(9)
        Host.waitUntil { first.adapter!!.itemCount == 12 }
        assertEquals((1..12).map { "primi $it" }, titles(first))
        Host.waitUntil { inserted.isNotEmpty() }
        // The next page arrives as one insertion of two items at position 10, after the ten
        // already shown, rather than as a full reload.
        assertEquals(listOf(10 to 2), inserted)

        // A refresh rebinds the categories, and the first row is back to its first page of ten.
        Host.pullToRefresh(screen.findViewById<SwipeRefreshLayout>(R.id.refresh_layout))
        Host.waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals(10, row(list, 0).adapter!!.itemCount)
        // The rows, bound again, each load their own category only.
        assertEquals(listOf((1..12).map { "primi $it" }, (1..3).map { "secondi $it" }, (1..2).map { "snack $it" }),
                rowsAfterMore(list, R.id.recycler_view_recipes, this::titles))
    }

    @Test
    fun onlyAMemberOpensARecipe() {
        val list = loadedList(recipesScreen())
        row(list, 1).getChildAt(0).findViewById<View>(R.id.container).performClick()
        // Without a logged-in member the click only shows the login message, and nextStarted stays
        // null, so no activity was asked for.
        Host.waitUntil { Host.texts(list.rootView).contains(string(R.string.msg_need_login_for_recipe_detail)) }
        assertNull(Host.nextStarted())

        logInValidMember()
        val again = loadedList(recipesScreen())
        // After the login a new screen is started; the first laid-out card of its second row is
        // "secondi 1", and the click now starts RecipeActivity with that recipe as JSON.
        row(again, 1).getChildAt(0).findViewById<View>(R.id.container).performClick()
        Host.waitUntil { Host.nextStarted()?.let { intent ->
            assertEquals(RecipeActivity::class.java.name, intent.component!!.className)
            assertEquals("secondi 1", JSONObject(intent.getStringExtra(AppConstants.BUNDLE_KEY_RECIPE)).getString("title"))
            true
        } ?: false }
    }
}
