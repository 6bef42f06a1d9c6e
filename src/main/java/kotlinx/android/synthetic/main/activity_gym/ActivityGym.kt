/*
 * The views of layout/activity_gym.xml by id, as the Kotlin Android Extensions plugin gave them;
 * that plugin cannot run in this Maven build.
 */
@file:JvmName("ActivityGym")

package kotlinx.android.synthetic.main.activity_gym

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.widget.ObservableScrollView

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.header: FrameLayout get() = findViewById(R.id.header)
/**
 * The scroll view is cast to ObservableScrollView, and the read fails if the layout holds another
 * class under this id.
 */
val Activity.scroll_view: ObservableScrollView get() = findViewById(R.id.scroll_view)
val Activity.photo: ImageView get() = findViewById(R.id.photo)
val Activity.photo_container: FrameLayout get() = findViewById(R.id.photo_container)
val Activity.details_container: LinearLayout get() = findViewById(R.id.details_container)
val Activity.content_description: LinearLayout get() = findViewById(R.id.content_description)
val Activity.text_title_toolbar: TextView get() = findViewById(R.id.text_title_toolbar)
/**
 * text_description and text_time are separate lookups, so each read costs its own tree walk.
 */
val Activity.text_description: TextView get() = findViewById(R.id.text_description)
val Activity.title_time: TextView get() = findViewById(R.id.title_time)
val Activity.text_time: TextView get() = findViewById(R.id.text_time)
