/*
 * Assigns the PromotionsActivity presenter for Dagger. It holds a provider of PromotionsPresenter,
 * resolves it once per injectMembers call and passes the result to injectPresenter.
 */
package eu.talvazo.invictusssd.ui.promotions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionsActivity_MembersInjector implements MembersInjector<PromotionsActivity> {
  private final Provider<PromotionsPresenter<IPromotionsView>> presenterProvider;

  public PromotionsActivity_MembersInjector(Provider<PromotionsPresenter<IPromotionsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionsActivity> create(Provider<PromotionsPresenter<IPromotionsView>> presenterProvider) {
    return new PromotionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromotionsActivity instance) {
    // The provider is asked again on every injection, and how many distinct presenters result
    // depends on how its binding is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromotionsActivity instance,
      PromotionsPresenter<IPromotionsView> presenter) {
    instance.presenter = presenter;
  }
}
