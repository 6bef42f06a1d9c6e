/*
 * Turns an AuthManager obtained from a provider into the IAuthManager binding by calling
 * ApplicationModule.provideAuthManager. get() fetches a fresh value from the provider on every
 * call and keeps nothing. The static proxy does the same for a caller-supplied AuthManager, and
 * both paths refuse a null result with a NullPointerException.
 */
package eu.talvazo.invictusssd.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.data.auth.AuthManager;
import eu.talvazo.invictusssd.data.auth.IAuthManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAuthManagerFactory implements Factory<IAuthManager> {
  private final ApplicationModule module;

  private final Provider<AuthManager> authManagerProvider;

  public ApplicationModule_ProvideAuthManagerFactory(
      ApplicationModule module,
      Provider<AuthManager> authManagerProvider) {  
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * authManagerProvider.get() is evaluated before provideAuthManager runs, so its exceptions
   * surface first.
   */
  @Override
  public IAuthManager get() {  
    return Preconditions.checkNotNull(
        module.provideAuthManager(authManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAuthManagerFactory create(
      ApplicationModule module,
      Provider<AuthManager> authManagerProvider) {  
    return new ApplicationModule_ProvideAuthManagerFactory(module, authManagerProvider);
  }

  /**
   * Bypasses the provider entirely and uses the given AuthManager as it is.
   */
  public static IAuthManager proxyProvideAuthManager(
      ApplicationModule instance, AuthManager authManager) {  
    return Preconditions.checkNotNull(
        instance.provideAuthManager(authManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
