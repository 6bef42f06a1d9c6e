/*
 * Provides IParseQueryManager by routing a ParseQueryManager from parseQueryManagerProvider
 * through ApplicationModule.provideParseQueryManager. The two final fields are set once. get() and
 * the static proxy both wrap the module call in a null check, so a null result throws
 * NullPointerException with the fixed message, not handing null on.
 */
package eu.talvazo.invictusssd.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.data.parse.IParseQueryManager;
import eu.talvazo.invictusssd.data.parse.ParseQueryManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideParseQueryManagerFactory implements Factory<IParseQueryManager> {
  private final ApplicationModule module;

  private final Provider<ParseQueryManager> parseQueryManagerProvider;

  public ApplicationModule_ProvideParseQueryManagerFactory(
      ApplicationModule module,
      Provider<ParseQueryManager> parseQueryManagerProvider) {  
    this.module = module;
    this.parseQueryManagerProvider = parseQueryManagerProvider;
  }

  /**
   * Each invocation resolves the provider again; this factory caches neither the ParseQueryManager
   * nor the returned IParseQueryManager.
   */
  @Override
  public IParseQueryManager get() {  
    return Preconditions.checkNotNull(
        module.provideParseQueryManager(parseQueryManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; nothing is resolved until get().
   */
  public static ApplicationModule_ProvideParseQueryManagerFactory create(
      ApplicationModule module,
      Provider<ParseQueryManager> parseQueryManagerProvider) {  
    return new ApplicationModule_ProvideParseQueryManagerFactory(module, parseQueryManagerProvider);
  }

  /**
   * Applies the same module call and null check to a ParseQueryManager the caller passes in.
   */
  public static IParseQueryManager proxyProvideParseQueryManager(
      ApplicationModule instance, ParseQueryManager parseQueryManager) {  
    return Preconditions.checkNotNull(
        instance.provideParseQueryManager(parseQueryManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
