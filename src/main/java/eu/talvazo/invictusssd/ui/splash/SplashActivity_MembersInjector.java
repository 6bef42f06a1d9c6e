/*
 * Puts a SplashPresenter from a provider into the presenter field of a SplashActivity. The
 * provider is kept from construction or create, and injectMembers asks it for one presenter each
 * call.
 */
package eu.talvazo.invictusssd.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter<ISplashView>> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter<ISplashView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter<ISplashView>> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Exactly one get per injection, so whether activities share a presenter depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SplashActivity instance, SplashPresenter<ISplashView> presenter) {
    // Writes the field directly and can be called alone to set a presenter without any provider.
    instance.presenter = presenter;
  }
}
