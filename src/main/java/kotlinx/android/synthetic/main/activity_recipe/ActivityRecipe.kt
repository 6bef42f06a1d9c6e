/*
 * The views of layout/activity_recipe.xml by id, as the Kotlin Android Extensions plugin gave them;
 * that plugin cannot run in this Maven build.
 */
@file:JvmName("ActivityRecipe")

package kotlinx.android.synthetic.main.activity_recipe

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.widget.ObservableScrollView

/**
 * Every read repeats findViewById, so code that touches a view many times, for example in a scroll
 * callback, pays for a tree walk on each access.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.header: FrameLayout get() = findViewById(R.id.header)
/**
 * This is cast to ObservableScrollView and throws ClassCastException if the layout puts another
 * view class under this id.
 */
val Activity.scroll_view: ObservableScrollView get() = findViewById(R.id.scroll_view)
val Activity.photo: ImageView get() = findViewById(R.id.photo)
val Activity.photo_container: FrameLayout get() = findViewById(R.id.photo_container)
val Activity.details_container: LinearLayout get() = findViewById(R.id.details_container)
val Activity.content_description: LinearLayout get() = findViewById(R.id.content_description)
val Activity.text_title_toolbar: TextView get() = findViewById(R.id.text_title_toolbar)
val Activity.text_title: TextView get() = findViewById(R.id.text_title)
/**
 * text_label_calories, text_label_fat and text_label_time are three separate TextView lookups with
 * no shared state.
 */
val Activity.text_label_calories: TextView get() = findViewById(R.id.text_label_calories)
val Activity.text_label_fat: TextView get() = findViewById(R.id.text_label_fat)
val Activity.text_label_time: TextView get() = findViewById(R.id.text_label_time)
val Activity.text_ingredients: TextView get() = findViewById(R.id.text_ingredients)
val Activity.text_preparation: TextView get() = findViewById(R.id.text_preparation)
val Activity.content_other_recipes: LinearLayout get() = findViewById(R.id.content_other_recipes)
/**
 * Returns the same RecyclerView instance on each read, so a layout manager or adapter set through
 * one read stays in place for the next.
 */
val Activity.recycler_view_other_recipes: RecyclerView get() = findViewById(R.id.recycler_view_other_recipes)
