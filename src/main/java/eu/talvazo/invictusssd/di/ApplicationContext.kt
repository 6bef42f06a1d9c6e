/*
 * Qualifier marking a Context binding as the application-wide context, distinct from an
 * activity's.
 */
package eu.talvazo.invictusssd.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
