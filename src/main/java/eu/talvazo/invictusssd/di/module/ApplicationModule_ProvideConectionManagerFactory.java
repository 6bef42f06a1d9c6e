/*
 * Binds IConnectionManager through ApplicationModule.provideConectionManager. It feeds that method
 * a ConnectionManager taken from connectionManagerProvider. No state changes after construction;
 * each get() repeats the provider call and the module call. Both get() and the static proxy throw
 * NullPointerException when the module returns null, since the binding is not marked nullable.
 */
package eu.talvazo.invictusssd.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.data.connection.ConnectionManager;
import eu.talvazo.invictusssd.data.connection.IConnectionManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConectionManagerFactory implements Factory<IConnectionManager> {
  private final ApplicationModule module;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public ApplicationModule_ProvideConectionManagerFactory(
      ApplicationModule module,
      Provider<ConnectionManager> connectionManagerProvider) {  
    this.module = module;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  /**
   * What the provider returns on each call, whether a shared or a new ConnectionManager, is
   * decided by the provider, not here.
   */
  @Override
  public IConnectionManager get() {  
    return Preconditions.checkNotNull(
        module.provideConectionManager(connectionManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; neither the module nor the provider is touched.
   */
  public static ApplicationModule_ProvideConectionManagerFactory create(
      ApplicationModule module,
      Provider<ConnectionManager> connectionManagerProvider) {  
    return new ApplicationModule_ProvideConectionManagerFactory(module, connectionManagerProvider);
  }

  /**
   * Uses the supplied ConnectionManager directly and applies the same non-null rule.
   */
  public static IConnectionManager proxyProvideConectionManager(
      ApplicationModule instance, ConnectionManager connectionManager) {  
    return Preconditions.checkNotNull(
        instance.provideConectionManager(connectionManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
