/*
 * Puts a VideosPresenter from a provider into the presenter field of a VideosActivity. The
 * provider is kept from construction or create, and injectMembers asks it for one presenter each
 * call.
 */
package eu.talvazo.invictusssd.ui.videos;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosActivity_MembersInjector implements MembersInjector<VideosActivity> {
  private final Provider<VideosPresenter<IVideosView>> presenterProvider;

  public VideosActivity_MembersInjector(
      Provider<VideosPresenter<IVideosView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideosActivity> create(
      Provider<VideosPresenter<IVideosView>> presenterProvider) {
    return new VideosActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideosActivity instance) {
    // Exactly one get per injection, so whether activities share a presenter depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      VideosActivity instance, VideosPresenter<IVideosView> presenter) {
    // Writes the field directly and can be called alone to set a presenter without any provider.
    instance.presenter = presenter;
  }
}
