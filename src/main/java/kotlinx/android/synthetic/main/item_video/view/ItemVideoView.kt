/*
 * The views of layout/item_video.xml by id, as the Kotlin Android Extensions plugin gave them;
 * that plugin cannot run in this Maven build.
 */
@file:JvmName("ItemVideoView")

package kotlinx.android.synthetic.main.item_video.view

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import eu.talvazo.invictusssd.R

val View.container: ConstraintLayout get() = findViewById(R.id.container)
val View.image: ImageView get() = findViewById(R.id.image)
val View.title: TextView get() = findViewById(R.id.title)
val View.time: TextView get() = findViewById(R.id.time)
