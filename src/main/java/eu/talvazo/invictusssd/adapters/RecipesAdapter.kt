/*
 * Binds a list of recipes to item_recipe rows, each showing a title, a formatted time and calorie
 * count, and a thumbnail loaded by Glide. listRecipe must be assigned before the adapter is used,
 * and appendList grows it in place. A click on a row's container passes that row's recipe to
 * listenerRecipeClick.
 */
package eu.talvazo.invictusssd.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.talvazo.invictusssd.GlideApp
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.models.Recipe
import kotlinx.android.synthetic.main.item_recipe.view.*

class RecipesAdapter(
        val context: Context,
        private val listenerRecipeClick: (Recipe) -> Unit
) : RecyclerView.Adapter<RecipesAdapter.Holder>() {
    lateinit var listRecipe: MutableList<Recipe>

    // Adds to the end without sending any change notification, so new rows appear only after the
    // adapter is notified elsewhere.
    fun appendList(list: List<Recipe>) {
        listRecipe.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return RecipesAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recipe, parent, false), context)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(listRecipe[position], listenerRecipeClick)
    }

    override fun getItemCount(): Int {
        return listRecipe.size
    }

    class Holder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {
        fun bind(recipe: Recipe, listener: (Recipe) -> Unit) {
            with(itemView){
                title.text = recipe.title
                // The string resource is a format template filled with recipe.info.time, and the
                // calories line works the same way.
                label_time.text = String.format(context.resources.getString(R.string.label_time), recipe.info.time)
                calories.text = String.format(context.resources.getString(R.string.label_calories), recipe.info.calories)
                GlideApp.with(itemView.context)
                        .load(recipe.thumbUrl)
                        .into(image)
                // Reset on each bind, so a recycled holder reports its current recipe.
                container.setOnClickListener {
                    listener.invoke(recipe)
                }
            }
        }
    }
}
