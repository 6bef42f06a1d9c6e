/*
 * Performs Dagger member injection for LoginActivity. The presenter provider is kept from create
 * or the constructor and is queried once each time injectMembers runs.
 */
package eu.talvazo.invictusssd.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter<ILoginView>> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter<ILoginView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter<ILoginView>> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance,
      LoginPresenter<ILoginView> presenter) {
    // The field is written directly, so it must stay visible to this package. injectPresenter can
    // also be called on its own to set a presenter without a provider.
    instance.presenter = presenter;
  }
}
