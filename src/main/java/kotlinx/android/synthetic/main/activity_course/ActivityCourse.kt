/*
 * The views of layout/activity_course.xml by id, as the Kotlin Android Extensions plugin gave them;
 * that plugin cannot run in this Maven build.
 */
@file:JvmName("ActivityCourse")

package kotlinx.android.synthetic.main.activity_course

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
 * Each property is a getter, not a stored field. Every read calls findViewById on the activity's
 * current content, so nothing is cached and each read walks the view tree again. The declared type
 * is the cast target, so a view of another class under that id fails with ClassCastException when
 * read, not at compile time.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.header: FrameLayout get() = findViewById(R.id.header)
/**
 * The result is cast to the app's ObservableScrollView, so the layout must use that class under
 * scroll_view.
 */
val Activity.scroll_view: ObservableScrollView get() = findViewById(R.id.scroll_view)
val Activity.photo: ImageView get() = findViewById(R.id.photo)
val Activity.photo_container: FrameLayout get() = findViewById(R.id.photo_container)
val Activity.details_container: LinearLayout get() = findViewById(R.id.details_container)
val Activity.content_description: LinearLayout get() = findViewById(R.id.content_description)
/**
 * text_title_toolbar and text_title read different ids. Writing to one leaves the other unchanged.
 */
val Activity.text_title_toolbar: TextView get() = findViewById(R.id.text_title_toolbar)
val Activity.text_title: TextView get() = findViewById(R.id.text_title)
val Activity.text_label_intensity: TextView get() = findViewById(R.id.text_label_intensity)
val Activity.text_label_time: TextView get() = findViewById(R.id.text_label_time)
val Activity.title_how_works: TextView get() = findViewById(R.id.title_how_works)
val Activity.text_how_works: TextView get() = findViewById(R.id.text_how_works)
val Activity.title_benefits: TextView get() = findViewById(R.id.title_benefits)
val Activity.text_benefits: TextView get() = findViewById(R.id.text_benefits)
val Activity.title_perfect_for: TextView get() = findViewById(R.id.title_perfect_for)
val Activity.text_perfect_for: TextView get() = findViewById(R.id.text_perfect_for)
val Activity.text_time_table: TextView get() = findViewById(R.id.text_time_table)
val Activity.content_other_courses: LinearLayout get() = findViewById(R.id.content_other_courses)
/**
 * Repeated reads return the same inflated view, so an adapter set through one read is seen through
 * the next.
 */
val Activity.recycler_view_other_course: RecyclerView get() = findViewById(R.id.recycler_view_other_course)
