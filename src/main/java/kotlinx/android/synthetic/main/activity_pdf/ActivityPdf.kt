/*
 * The views of layout/activity_pdf.xml by id, as the Kotlin Android Extensions plugin gave them;
 * that plugin cannot run in this Maven build.
 */
@file:JvmName("ActivityPdf")

package kotlinx.android.synthetic.main.activity_pdf

import android.app.Activity
import android.support.v7.widget.Toolbar
import eu.talvazo.invictusssd.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
