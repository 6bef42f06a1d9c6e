/*
 * Supplies an IVideosPresenter<IVideosView> to the Dagger graph. It asks the held provider for a
 * VideosPresenter<IVideosView> and passes that presenter to ActivityModule.provideVideosPresenter.
 * Both get() and the static proxy pass the module's result through Preconditions.checkNotNull, so
 * a null return becomes a NullPointerException instead of reaching an injection site.
 */
package eu.talvazo.invictusssd.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.ui.videos.IVideosPresenter;
import eu.talvazo.invictusssd.ui.videos.IVideosView;
import eu.talvazo.invictusssd.ui.videos.VideosPresenter;

import javax.inject.Provider;

public final class ActivityModule_ProvideVideosPresenterFactory implements Factory<IVideosPresenter<IVideosView>> {
  private final ActivityModule module;

  private final Provider<VideosPresenter<IVideosView>> presenterProvider;

  public ActivityModule_ProvideVideosPresenterFactory(
      ActivityModule module,
      Provider<VideosPresenter<IVideosView>> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Nothing is cached here: each call asks presenterProvider again and runs the module method
   * again.
   */
  @Override
  public IVideosPresenter<IVideosView> get() {  
    return Preconditions.checkNotNull(
        module.provideVideosPresenter(presenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ProvideVideosPresenterFactory create(
      ActivityModule module,
      Provider<VideosPresenter<IVideosView>> presenterProvider) {  
    return new ActivityModule_ProvideVideosPresenterFactory(module, presenterProvider);
  }

  /**
   * Takes an already built presenter instead of a provider, with the same null check as get().
   */
  public static IVideosPresenter<IVideosView> proxyProvideVideosPresenter(
      ActivityModule instance, VideosPresenter<IVideosView> presenter) {  
    return Preconditions.checkNotNull(
        instance.provideVideosPresenter(presenter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
