/*
 * Dagger module that supplies the Application, both as itself and as a Context tagged
 * @ApplicationContext, and binds each manager interface to its concrete class. Each binding method
 * only returns the instance Dagger builds for its parameter, so Dagger must be able to create
 * DataManager, AuthManager and the other concrete types itself. The @Singleton bindings keep one
 * instance per interface in the component, so every consumer shares it.
 */
package eu.talvazo.invictusssd.di.module

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.IDataManager
import eu.talvazo.invictusssd.data.auth.AuthManager
import eu.talvazo.invictusssd.data.auth.IAuthManager
import eu.talvazo.invictusssd.data.connection.ConnectionManager
import eu.talvazo.invictusssd.data.connection.IConnectionManager
import eu.talvazo.invictusssd.data.converter.ConverterManager
import eu.talvazo.invictusssd.data.converter.IConverterManager
import eu.talvazo.invictusssd.data.parse.IParseQueryManager
import eu.talvazo.invictusssd.data.parse.ParseQueryManager
import eu.talvazo.invictusssd.data.preferences.IPreferencesManager
import eu.talvazo.invictusssd.data.preferences.PreferencesManager
import eu.talvazo.invictusssd.data.youtube.IYoutubeManager
import eu.talvazo.invictusssd.data.youtube.YoutubeManager
import eu.talvazo.invictusssd.di.ApplicationContext

import javax.inject.Singleton

/**
 * The Application given here is held for the module's lifetime and returned by both context
 * providers.
 */
@Module
class ApplicationModule(private val application: Application) {
    @Provides
    @ApplicationContext
    fun provideContext(): Context {
        return application
    }

    @Provides
    fun provideApplication(): Application {
        return application
    }

    @Provides @Singleton
    fun provideDataManager(dataManager: DataManager): IDataManager {
        return dataManager
    }

    @Provides @Singleton
    fun provideParseQueryManager(parseQueryManager: ParseQueryManager): IParseQueryManager {
        return parseQueryManager
    }

    @Provides @Singleton
    fun provideConectionManager(connectionManager: ConnectionManager): IConnectionManager {
        return connectionManager
    }

    @Provides @Singleton
    fun provideConverterManager(converterManager: ConverterManager): IConverterManager {
        return converterManager
    }

    @Provides @Singleton
    fun provideYoutubeManager(youtubeManager: YoutubeManager): IYoutubeManager {
        return youtubeManager
    }

    @Provides @Singleton
    fun provideAuthManager(authManager: AuthManager): IAuthManager {
        return authManager
    }

    /**
     * Same pattern as the other managers: IPreferencesManager resolves to one shared
     * PreferencesManager.
     */
    @Provides @Singleton
    fun providePreferencesManager(preferencesManager: PreferencesManager): IPreferencesManager {
        return preferencesManager
    }
}
