/*
 * Root Dagger graph in Singleton scope, built from ApplicationModule. Its provision methods export
 * the Application, the qualified application Context and DataManager to dependent components such
 * as ActivityComponent.
 */
package eu.talvazo.invictusssd.di.component

import android.app.Application
import android.content.Context
import dagger.Component
import eu.talvazo.invictusssd.MyApplication
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.di.ApplicationContext
import eu.talvazo.invictusssd.di.module.ApplicationModule
import javax.inject.Singleton

@Singleton
@Component(modules = [(ApplicationModule::class)])
interface ApplicationComponent {

    fun application(): Application
    @ApplicationContext
    fun context(): Context
    fun getDataManager(): DataManager

    /**
     * Members injection for the application object itself.
     */
    fun inject(application: MyApplication)
}
