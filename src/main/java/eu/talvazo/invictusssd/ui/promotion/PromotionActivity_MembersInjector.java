/*
 * Injects a PromotionPresenter into a PromotionActivity. The create method stores the provider,
 * and injectMembers fetches one presenter per call and leaves the field write to injectPresenter.
 */
package eu.talvazo.invictusssd.ui.promotion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionActivity_MembersInjector implements MembersInjector<PromotionActivity> {
  private final Provider<PromotionPresenter<IPromotionView>> presenterProvider;

  public PromotionActivity_MembersInjector(Provider<PromotionPresenter<IPromotionView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionActivity> create(Provider<PromotionPresenter<IPromotionView>> presenterProvider) {
    return new PromotionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromotionActivity instance,
      PromotionPresenter<IPromotionView> presenter) {
    // Whatever presenter the field already held is overwritten, so the value from the latest
    // injection wins.
    instance.presenter = presenter;
  }
}
