/*
 * Puts a YoutubePlayerPresenter from a provider into the presenter field of a
 * YoutubePlayerActivity. The provider is kept from construction or create, and injectMembers asks
 * it for one presenter on each call.
 */
package eu.talvazo.invictusssd.ui.youtube;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YoutubePlayerActivity_MembersInjector implements MembersInjector<YoutubePlayerActivity> {
  private final Provider<YoutubePlayerPresenter<IYoutubePlayerView>> presenterProvider;

  public YoutubePlayerActivity_MembersInjector(
      Provider<YoutubePlayerPresenter<IYoutubePlayerView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YoutubePlayerActivity> create(
      Provider<YoutubePlayerPresenter<IYoutubePlayerView>> presenterProvider) {
    return new YoutubePlayerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(YoutubePlayerActivity instance) {
    // Exactly one get per injection, so whether player activities share a presenter depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      YoutubePlayerActivity instance, YoutubePlayerPresenter<IYoutubePlayerView> presenter) {
    // Writes the field directly and can be called alone to set a presenter without going through
    // any provider.
    instance.presenter = presenter;
  }
}
