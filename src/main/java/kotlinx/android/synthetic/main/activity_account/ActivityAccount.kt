/*
 * The views of layout/activity_account.xml by id, as the Kotlin Android Extensions plugin gave them;
 * that plugin cannot run in this Maven build.
 */
@file:JvmName("ActivityAccount")

package kotlinx.android.synthetic.main.activity_account

import android.app.Activity
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import eu.talvazo.invictusssd.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.refresh_layout: SwipeRefreshLayout get() = findViewById(R.id.refresh_layout)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.collapsing_toolbar: CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar)
val Activity.container: FrameLayout get() = findViewById(R.id.container)
