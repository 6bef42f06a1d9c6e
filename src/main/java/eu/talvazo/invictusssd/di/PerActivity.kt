/*
 * Dagger scope under which a binding gets one instance per component.
 */
package eu.talvazo.invictusssd.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
