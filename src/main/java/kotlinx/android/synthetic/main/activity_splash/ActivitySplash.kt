/*
 * The views of layout/activity_splash.xml by id, as the Kotlin Android Extensions plugin gave them;
 * that plugin cannot run in this Maven build.
 */
@file:JvmName("ActivitySplash")

package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.TextView
import eu.talvazo.invictusssd.R

val Activity.text_version: TextView get() = findViewById(R.id.text_version)
