/*
 * Fills the presenter field of an InvictusActivity for Dagger. The create method wraps a provider,
 * and each injectMembers call asks that provider for one presenter and hands it to
 * injectPresenter.
 */
package eu.talvazo.invictusssd.ui.invictus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvictusActivity_MembersInjector implements MembersInjector<InvictusActivity> {
  private final Provider<InvictusPresenter<IInvictusView>> presenterProvider;

  public InvictusActivity_MembersInjector(Provider<InvictusPresenter<IInvictusView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvictusActivity> create(Provider<InvictusPresenter<IInvictusView>> presenterProvider) {
    return new InvictusActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvictusActivity instance) {
    // The provider's get runs on every injection, so whether activities share one presenter
    // depends on how the provider's binding is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InvictusActivity instance,
      InvictusPresenter<IInvictusView> presenter) {
    instance.presenter = presenter;
  }
}
