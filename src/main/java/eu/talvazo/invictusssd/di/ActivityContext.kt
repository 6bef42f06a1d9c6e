/*
 * Qualifier telling Dagger that a Context binding is the activity, not the application.
 */
package eu.talvazo.invictusssd.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityContext
