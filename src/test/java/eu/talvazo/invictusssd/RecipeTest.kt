/*
 * Drives the recipe detail screen through the Host helpers. A recipe is fetched from the data
 * manager, turned into the JSON string that RecipeActivity reads from its intent extra, and the
 * screen is started from that intent. The tests then check the shown texts, the paging of the
 * category's other recipes, the intent a click starts, and the title's fade while scrolling.
 */
package eu.talvazo.invictusssd

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View

import eu.talvazo.invictusssd.adapters.RecipesAdapter
import eu.talvazo.invictusssd.host.Host
import eu.talvazo.invictusssd.host.HostedTest
import eu.talvazo.invictusssd.ui.recipe.RecipeActivity
import eu.talvazo.invictusssd.util.AppConstants

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecipeTest : HostedTest() {

    @Test
    fun showsTheRecipeAndTheOtherRecipesOfItsCategory() {
        logInValidMember()
        // single() throws unless the call yields exactly one recipe; the content check below shows
        // that it is "primi 2".
        val recipe = dataManager.getRecipesByCategory("primi", 1, 1, "", true).blockingGet().single()
        val screen = Host.start<RecipeActivity>(Intent(Host.app, RecipeActivity::class.java)
                .putExtra(AppConstants.BUNDLE_KEY_RECIPE, dataManager.convertRecipeToGson(recipe).blockingGet()))

        val others = screen.findViewById<RecyclerView>(R.id.recycler_view_other_recipes)
        Host.waitUntil { others.adapter?.itemCount == 10 }
        assertEquals(listOf("primi 2", "Calories: 302 kcal", "Fat: 12 g", "Time: 17 min", "Rice, olive oil, salt",
                "Cook primi 2 for ten minutes."), Host.texts(screen.findViewById<View>(R.id.content_description)))
        val titles = { (others.adapter as RecipesAdapter).listRecipe.map { it.title } }
        // The list leaves out the recipe on show, so the first ten titles skip 2 and run to "primi
        // 11".
        assertEquals(listOf(1, 3, 4, 5, 6, 7, 8, 9, 10, 11).map { "primi $it" }, titles())

        others.scrollToPosition(9)
        // Scrolling to the last of the ten loads the next page, which adds one item here, "primi
        // 12".
        Host.waitUntil { others.adapter!!.itemCount == 11 }
        assertEquals("primi 12", titles().last())

        item(others, 10).findViewById<View>(R.id.container).performClick()
        // The assertions inside throw on a wrong intent instead of waiting on; a null keeps the
        // loop waiting until the click has asked for an activity.
        Host.waitUntil { Host.nextStarted()?.let { intent ->
            assertEquals(RecipeActivity::class.java.name, intent.component!!.className)
            assertEquals("primi 12", JSONObject(intent.getStringExtra(AppConstants.BUNDLE_KEY_RECIPE)).getString("title"))
            true
        } ?: false }
    }

    @Test
    fun titleFadesInPastThePhoto() {
        val recipe = dataManager.getRecipesByCategory("primi", 1, 0, "", true).blockingGet().single()
        val json = JSONObject(dataManager.convertRecipeToGson(recipe).blockingGet())
        // Sixty lines of preparation make the content tall enough for scrollPhotoBottomTo to reach
        // its offset, which it checks.
        json.getJSONObject("description").put("preparation", "Cook it.\n".repeat(60))
        val screen = Host.start<RecipeActivity>(Intent(Host.app, RecipeActivity::class.java)
                .putExtra(AppConstants.BUNDLE_KEY_RECIPE, json.toString()))
        // Alpha runs over 0..255, so halfway through the fade is near 128; the range 64..192
        // rejects a title that is still hidden or already fully shown.
        assertTrue(titleAlphaHalfwayIn(screen) in 64..192)
    }
}
