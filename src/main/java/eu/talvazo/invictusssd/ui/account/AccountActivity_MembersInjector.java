/*
 * Fills an AccountActivity's presenter field through Dagger's MembersInjector contract:
 * injectMembers pulls one presenter from the held provider and passes it to the static
 * injectPresenter, which writes the field.
 */
package eu.talvazo.invictusssd.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector
        implements MembersInjector<AccountActivity> {
  private final Provider<AccountPresenter<IAccountView>> presenterProvider;

  public AccountActivity_MembersInjector(Provider<AccountPresenter<IAccountView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<AccountPresenter<IAccountView>> presenterProvider) {
    return new AccountActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AccountActivity instance, AccountPresenter<IAccountView> presenter) {
    // This is a direct field write, so the field must be visible within this package, and a null
    // presenter is stored as is, with no check.
    instance.presenter = presenter;
  }
}
