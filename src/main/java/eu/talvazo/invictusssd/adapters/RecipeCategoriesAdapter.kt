/*
 * Builds one row per recipe category, each with a title and a nested RecyclerView that lists that
 * category's recipes through a fresh RecipesAdapter. Rows are read from recipeCategories, which
 * must be assigned before the adapter is counted or bound. Every nested list takes item views from
 * the one shared recyclerViewPool. Each nested list's scroll listener reports its category and
 * item count to listenerLoadMore, which lets the caller fetch more recipes for that row.
 */
package eu.talvazo.invictusssd.adapters

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.data.models.RecipeCategoryEnum
import eu.talvazo.invictusssd.util.EndlessRecyclerViewScrollListener
import eu.talvazo.invictusssd.util.SpaceHorizontalItemDecoration
import kotlinx.android.synthetic.main.item_recipe_categories.view.*

class RecipeCategoriesAdapter(
        val context: Context,
        private val listenerClickRecipe: ((Recipe) -> Unit),
        private val listenerLoadMore: ((RecipeCategoryEnum, Int, RecyclerView?) -> Unit)
) : RecyclerView.Adapter<RecipeCategoriesAdapter.Holder>() {

    // Shared by all nested recipe lists, so a recipe view scrolled out of one category can be
    // reused in another instead of being inflated again.
    val recyclerViewPool = RecyclerView.RecycledViewPool()


    // Reading this before it is assigned, as getItemCount does, throws
    // UninitializedPropertyAccessException.
    lateinit var recipeCategories : List<RecipeCategoryEnum>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recipe_categories, parent, false), context)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(recipeCategories[position], listenerClickRecipe, listenerLoadMore)

    }

    override fun getItemCount(): Int {
        return recipeCategories.size
    }

    // Inner rather than nested so that bind can reach the outer adapter's recyclerViewPool.
    inner class Holder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {
        fun bind(recipeCategoryEnum: RecipeCategoryEnum, listenerClickRecipe: ((Recipe) -> Unit), listenerLoadMore: ((RecipeCategoryEnum, Int, RecyclerView?) -> Unit)) {
            with(itemView){
                title_category.text = context.getString(recipeCategoryEnum.titleResource)
                // A new adapter is made on every bind and gets a mutable copy of the category's
                // recipes, so appending to it leaves recipeCategoryEnum.recipes unchanged.
                val adapterRecipe = RecipesAdapter(context, listenerClickRecipe)
                adapterRecipe.listRecipe = recipeCategoryEnum.recipes.toMutableList()

                // Recycled holders already carry the decoration and animator
                if (recycler_view_recipes.itemDecorationCount < 1) {
                    recycler_view_recipes.addItemDecoration(SpaceHorizontalItemDecoration(context.resources.getDimensionPixelSize(R.dimen.list_margin)))
                    recycler_view_recipes.itemAnimator = DefaultItemAnimator()
                }
                recycler_view_recipes.setHasFixedSize(true)

                recycler_view_recipes.recycledViewPool = recyclerViewPool
                // The inner RecyclerView in item_recipe_categories must use a LinearLayoutManager,
                // or this cast throws. A recycled row drops the listener of the category it showed.
                recycler_view_recipes.clearOnScrollListeners()
                recycler_view_recipes.addOnScrollListener(object : EndlessRecyclerViewScrollListener(recycler_view_recipes.layoutManager as LinearLayoutManager) {
                    override fun onLoadMore(
                            page: Int,
                            totalItemsCount: Int,
                            view: RecyclerView?) {
                        // A zero count means the nested list holds nothing yet, so no load is
                        // asked for; with ten recipes shown the call is
                        // listenerLoadMore(recipeCategoryEnum, 10, view).
                        if (totalItemsCount > 0) {
                            listenerLoadMore(recipeCategoryEnum, totalItemsCount, view)
                        }
                    }
                })

                // Hides the nested list and all its recipe items from accessibility services.
                ViewCompat.setImportantForAccessibility(recycler_view_recipes, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
                recycler_view_recipes.adapter = adapterRecipe
            }
        }
    }
}
