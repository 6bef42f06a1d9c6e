/*
 * Field-injects a GymsActivity with a presenter taken from the held provider; injectPresenter does
 * the actual assignment and is static, so it can be used without an injector instance.
 */
package eu.talvazo.invictusssd.ui.gyms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GymsActivity_MembersInjector implements MembersInjector<GymsActivity> {
  private final Provider<GymsPresenter<IGymsView>> presenterProvider;

  public GymsActivity_MembersInjector(Provider<GymsPresenter<IGymsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GymsActivity> create(
      Provider<GymsPresenter<IGymsView>> presenterProvider) {
    return new GymsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GymsActivity instance) {
    // Each injection makes exactly one provider call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      GymsActivity instance, GymsPresenter<IGymsView> presenter) {
    // Writes straight into the package-visible field, with no null check.
    instance.presenter = presenter;
  }
}
