/*
 * Maps a PreferencesManager from preferencesManagerProvider onto the IPreferencesManager binding
 * via ApplicationModule.providePreferencesManager. Control runs from get() to the provider, then
 * to the module, then to the null check. The static proxy starts at the module step with an
 * instance the caller already has. A null from the module throws NullPointerException in both
 * paths.
 */
package eu.talvazo.invictusssd.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.data.preferences.IPreferencesManager;
import eu.talvazo.invictusssd.data.preferences.PreferencesManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesManagerFactory implements Factory<IPreferencesManager> {
  private final ApplicationModule module;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ApplicationModule_ProvidePreferencesManagerFactory(
      ApplicationModule module,
      Provider<PreferencesManager> preferencesManagerProvider) {  
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * The provider's result is not stored, so two calls to get() may return different objects if the
   * provider or module hands out new ones.
   */
  @Override
  public IPreferencesManager get() {  
    return Preconditions.checkNotNull(
        module.providePreferencesManager(preferencesManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the arguments as given; it performs no check on them here.
   */
  public static ApplicationModule_ProvidePreferencesManagerFactory create(
      ApplicationModule module,
      Provider<PreferencesManager> preferencesManagerProvider) {  
    return new ApplicationModule_ProvidePreferencesManagerFactory(module, preferencesManagerProvider);
  }

  /**
   * The caller supplies the PreferencesManager, so the provider is skipped.
   */
  public static IPreferencesManager proxyProvidePreferencesManager(
      ApplicationModule instance, PreferencesManager preferencesManager) {  
    return Preconditions.checkNotNull(
        instance.providePreferencesManager(preferencesManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
