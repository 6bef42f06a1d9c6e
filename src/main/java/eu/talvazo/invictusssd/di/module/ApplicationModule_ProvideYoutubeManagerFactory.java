/*
 * Feeds a YoutubeManager from youtubeManagerProvider into ApplicationModule.provideYoutubeManager
 * to supply the IYoutubeManager binding. After construction the factory only reads its two final
 * fields. Every get() resolves the provider and calls the module afresh. The static proxy performs
 * the module call on a given YoutubeManager, and both reject a null return with
 * NullPointerException.
 */
package eu.talvazo.invictusssd.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.data.youtube.IYoutubeManager;
import eu.talvazo.invictusssd.data.youtube.YoutubeManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideYoutubeManagerFactory implements Factory<IYoutubeManager> {
  private final ApplicationModule module;

  private final Provider<YoutubeManager> youtubeManagerProvider;

  public ApplicationModule_ProvideYoutubeManagerFactory(
      ApplicationModule module,
      Provider<YoutubeManager> youtubeManagerProvider) {  
    this.module = module;
    this.youtubeManagerProvider = youtubeManagerProvider;
  }

  /**
   * The provider is resolved as the argument, so it runs before the module method and its
   * exceptions come first.
   */
  @Override
  public IYoutubeManager get() {  
    return Preconditions.checkNotNull(
        module.provideYoutubeManager(youtubeManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without calling the module or the provider.
   */
  public static ApplicationModule_ProvideYoutubeManagerFactory create(
      ApplicationModule module,
      Provider<YoutubeManager> youtubeManagerProvider) {  
    return new ApplicationModule_ProvideYoutubeManagerFactory(module, youtubeManagerProvider);
  }

  /**
   * Takes a ready YoutubeManager and enforces the same non-null result as get().
   */
  public static IYoutubeManager proxyProvideYoutubeManager(
      ApplicationModule instance, YoutubeManager youtubeManager) {  
    return Preconditions.checkNotNull(
        instance.provideYoutubeManager(youtubeManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
