/*
 * The views of layout/item_recipe.xml by id, as the Kotlin Android Extensions plugin gave them;
 * that plugin cannot run in this Maven build.
 */
@file:JvmName("ItemRecipeView")

package kotlinx.android.synthetic.main.item_recipe.view

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import eu.talvazo.invictusssd.R

val View.container: ConstraintLayout get() = findViewById(R.id.container)
val View.image: ImageView get() = findViewById(R.id.image)
val View.title: TextView get() = findViewById(R.id.title)
val View.label_time: TextView get() = findViewById(R.id.label_time)
val View.calories: TextView get() = findViewById(R.id.calories)
