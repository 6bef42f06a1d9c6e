/*
 * Implements ApplicationComponent by hand with dagger.internal helpers. The Builder takes the
 * ApplicationModule, and initialize creates one lazy provider per manager. The DataManager
 * provider pulls every manager from its own provider, so the managers it holds are the same
 * instances that other lookups get. MyApplication gets its data manager through inject, which
 * first passes the DataManager through applicationModule.provideDataManager. The constructor
 * builds no managers: each object is created on the first get() of its provider.
 */
package eu.talvazo.invictusssd.di.component;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.MyApplication;
import eu.talvazo.invictusssd.data.DataManager;
import eu.talvazo.invictusssd.data.IDataManager;
import eu.talvazo.invictusssd.data.auth.AuthManager;
import eu.talvazo.invictusssd.data.connection.ConnectionManager;
import eu.talvazo.invictusssd.data.converter.ConverterManager;
import eu.talvazo.invictusssd.data.parse.ParseQueryManager;
import eu.talvazo.invictusssd.data.preferences.PreferencesManager;
import eu.talvazo.invictusssd.data.youtube.YoutubeManager;
import eu.talvazo.invictusssd.di.module.ApplicationModule;

import javax.inject.Provider;

/**
 * Dagger component of the whole application. Every manager and the data manager are singletons:
 * each provider below is wrapped in DoubleCheck, so it builds its instance once and then hands out
 * the same one.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The lambdas below read this field at call time. The module given to the Builder therefore
   * serves every later context and data-manager lookup.
   */
  private ApplicationModule applicationModule;

  private Provider<ConnectionManager> connectionManagerProvider;

  private Provider<ParseQueryManager> parseQueryManagerProvider;

  private Provider<ConverterManager> converterManagerProvider;

  private Provider<YoutubeManager> youtubeManagerProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<IDataManager> provideDataManagerProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The lambdas read the provider fields when they are first called, not when they are created. So
   * each field only has to be set before the first get(), and that first get() comes after
   * initialize returns.
   */
  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    this.connectionManagerProvider = DoubleCheck.provider(ConnectionManager::new);
    this.parseQueryManagerProvider = DoubleCheck.provider(ParseQueryManager::new);
    this.converterManagerProvider = DoubleCheck.provider(ConverterManager::new);
    // YoutubeManager and PreferencesManager each get the module's context, which is fetched when
    // their provider first runs.
    this.youtubeManagerProvider =
        DoubleCheck.provider(() -> new YoutubeManager(applicationModule.provideContext()));
    this.authManagerProvider = DoubleCheck.provider(AuthManager::new);
    this.preferencesManagerProvider =
        DoubleCheck.provider(() -> new PreferencesManager(applicationModule.provideContext()));
    // The first get() here also runs the first get() of all six manager providers, so those
    // managers are built together with the DataManager. Later calls reuse the cached instances.
    this.dataManagerProvider =
        DoubleCheck.provider(
            () ->
                new DataManager(
                    applicationModule.provideContext(),
                    connectionManagerProvider.get(),
                    parseQueryManagerProvider.get(),
                    converterManagerProvider.get(),
                    youtubeManagerProvider.get(),
                    authManagerProvider.get(),
                    preferencesManagerProvider.get()));
    // A second cached layer over dataManagerProvider. If the module returns null, checkNotNull
    // throws a NullPointerException with this message.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            () ->
                Preconditions.checkNotNull(
                    applicationModule.provideDataManager(dataManagerProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public Application application() {
    // Not cached: each call asks the module again.
    return Preconditions.checkNotNull(
        applicationModule.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(
        applicationModule.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DataManager getDataManager() {
    // Returns the concrete DataManager without going through provideDataManager. It is the same
    // object that inject hands over only when provideDataManager returns its argument.
    return dataManagerProvider.get();
  }

  @Override
  public void inject(MyApplication application) {
    injectMyApplication(application);
  }

  private MyApplication injectMyApplication(MyApplication instance) {
    // This is setter injection, so MyApplication gets its data manager only after inject is called
    // on a built component.
    instance.setDataManager(provideDataManagerProvider.get());
    return instance;
  }

  /**
   * applicationModule(...) must be called before build(), or build() throws
   * IllegalStateException.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // The setter already rejects null, so this check only catches a Builder whose
      // applicationModule(...) was never called.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
