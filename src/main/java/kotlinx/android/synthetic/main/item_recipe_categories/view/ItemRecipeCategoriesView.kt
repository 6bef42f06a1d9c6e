/*
 * The views of layout/item_recipe_categories.xml by id, as the Kotlin Android Extensions plugin gave them;
 * that plugin cannot run in this Maven build.
 */
@file:JvmName("ItemRecipeCategoriesView")

package kotlinx.android.synthetic.main.item_recipe_categories.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import eu.talvazo.invictusssd.R

val View.title_category: TextView get() = findViewById(R.id.title_category)
val View.recycler_view_recipes: RecyclerView get() = findViewById(R.id.recycler_view_recipes)
