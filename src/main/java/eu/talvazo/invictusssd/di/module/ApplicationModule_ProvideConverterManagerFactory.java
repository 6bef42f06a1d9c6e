/*
 * Yields the IConverterManager binding by calling ApplicationModule.provideConverterManager with a
 * ConverterManager from converterManagerProvider. The module and provider are fixed at
 * construction and never reassigned. Every get() call goes to both again. The static proxy offers
 * the same step for a ConverterManager the caller already holds, and both paths fail with
 * NullPointerException on a null module result.
 */
package eu.talvazo.invictusssd.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.data.converter.ConverterManager;
import eu.talvazo.invictusssd.data.converter.IConverterManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConverterManagerFactory implements Factory<IConverterManager> {
  private final ApplicationModule module;

  private final Provider<ConverterManager> converterManagerProvider;

  public ApplicationModule_ProvideConverterManagerFactory(
      ApplicationModule module,
      Provider<ConverterManager> converterManagerProvider) {  
    this.module = module;
    this.converterManagerProvider = converterManagerProvider;
  }

  /**
   * Order matters only for errors: a provider failure is raised before provideConverterManager is
   * ever called.
   */
  @Override
  public IConverterManager get() {  
    return Preconditions.checkNotNull(
        module.provideConverterManager(converterManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory wrapping the given module and provider, without resolving anything.
   */
  public static ApplicationModule_ProvideConverterManagerFactory create(
      ApplicationModule module,
      Provider<ConverterManager> converterManagerProvider) {  
    return new ApplicationModule_ProvideConverterManagerFactory(module, converterManagerProvider);
  }

  /**
   * No provider is involved here; the given ConverterManager goes straight to the module.
   */
  public static IConverterManager proxyProvideConverterManager(
      ApplicationModule instance, ConverterManager converterManager) {  
    return Preconditions.checkNotNull(
        instance.provideConverterManager(converterManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
