/*
 * Assigns a GymActivity's presenter field: injectMembers fetches a presenter from the provider and
 * delegates the write to the static injectPresenter.
 */
package eu.talvazo.invictusssd.ui.gym;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GymActivity_MembersInjector implements MembersInjector<GymActivity> {
  private final Provider<GymPresenter<IGymView>> presenterProvider;

  public GymActivity_MembersInjector(Provider<GymPresenter<IGymView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GymActivity> create(
      Provider<GymPresenter<IGymView>> presenterProvider) {
    return new GymActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GymActivity instance) {
    // The provider is asked anew on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GymActivity instance, GymPresenter<IGymView> presenter) {
    // The previous field value is replaced, and null is accepted.
    instance.presenter = presenter;
  }
}
