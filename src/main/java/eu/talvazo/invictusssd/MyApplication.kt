/*
 * Sets up app-wide services when the process starts. It builds the Dagger application component,
 * injects the data manager into this Application, and then starts Crashlytics through Fabric.
 * Last, it initializes the Parse client with a server URL from resources and the local datastore
 * turned on.
 */
package eu.talvazo.invictusssd

import android.app.Application

import com.crashlytics.android.Crashlytics
import com.parse.Parse

import eu.talvazo.invictusssd.data.IDataManager
import eu.talvazo.invictusssd.di.component.ApplicationComponent
import eu.talvazo.invictusssd.di.component.DaggerApplicationComponent
import eu.talvazo.invictusssd.di.module.ApplicationModule

import io.fabric.sdk.android.Fabric

import javax.inject.Inject

class MyApplication : Application() {

    /**
     * Filled by applicationComponent.inject(this) in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataManager: IDataManager

    lateinit var applicationComponent: ApplicationComponent

    override fun onCreate() {
        super.onCreate()

        val appModule = ApplicationModule(this)
        // Kept in a field so other code can reach the same component; it must exist before inject
        // runs on the next line.
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(appModule).build()
        applicationComponent.inject(this)

        Fabric.with(this, Crashlytics())

        Parse.initialize(Parse.Configuration.Builder(this)
                .applicationId("YOUR_PARSE_APPLICATION_ID")
                .clientKey("YOUR_PARSE_CLIENT_KEY")
                .server(getString(R.string.parse_server_url))
                .enableLocalDataStore()
                .build())
    }
}
