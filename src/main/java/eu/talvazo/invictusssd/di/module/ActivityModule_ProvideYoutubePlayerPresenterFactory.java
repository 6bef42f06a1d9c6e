/*
 * Supplies an IYoutubePlayerPresenter<IYoutubePlayerView> by pulling a
 * YoutubePlayerPresenter<IYoutubePlayerView> from the stored provider and passing it through
 * ActivityModule.provideYoutubePlayerPresenter. The instance method get() and the static proxy
 * differ only in where the presenter comes from. Both reject a null module result with a
 * NullPointerException that carries the fixed message.
 */
package eu.talvazo.invictusssd.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.ui.youtube.IYoutubePlayerPresenter;
import eu.talvazo.invictusssd.ui.youtube.IYoutubePlayerView;
import eu.talvazo.invictusssd.ui.youtube.YoutubePlayerPresenter;

import javax.inject.Provider;

public final class ActivityModule_ProvideYoutubePlayerPresenterFactory implements Factory<IYoutubePlayerPresenter<IYoutubePlayerView>> {
  private final ActivityModule module;

  private final Provider<YoutubePlayerPresenter<IYoutubePlayerView>> presenterProvider;

  public ActivityModule_ProvideYoutubePlayerPresenterFactory(
      ActivityModule module,
      Provider<YoutubePlayerPresenter<IYoutubePlayerView>> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The provider is called first, as the argument, so a failure inside presenterProvider.get()
   * propagates before provideYoutubePlayerPresenter is reached.
   */
  @Override
  public IYoutubePlayerPresenter<IYoutubePlayerView> get() {  
    return Preconditions.checkNotNull(
        module.provideYoutubePlayerPresenter(presenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and provider, calling neither, so no presenter is built until get()
   * runs.
   */
  public static ActivityModule_ProvideYoutubePlayerPresenterFactory create(
      ActivityModule module,
      Provider<YoutubePlayerPresenter<IYoutubePlayerView>> presenterProvider) {  
    return new ActivityModule_ProvideYoutubePlayerPresenterFactory(module, presenterProvider);
  }

  /**
   * Callers pass the presenter themselves, and a null module result still throws.
   */
  public static IYoutubePlayerPresenter<IYoutubePlayerView> proxyProvideYoutubePlayerPresenter(
      ActivityModule instance, YoutubePlayerPresenter<IYoutubePlayerView> presenter) {  
    return Preconditions.checkNotNull(
        instance.provideYoutubePlayerPresenter(presenter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
