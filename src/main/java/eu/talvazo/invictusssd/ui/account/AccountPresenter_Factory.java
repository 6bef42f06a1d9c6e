/*
 * Builds AccountPresenter instances for Dagger from two providers, one for the DataManager and one
 * for the CompositeDisposable. create only wraps the providers; each get call asks both providers
 * and passes their results to a new presenter.
 */
package eu.talvazo.invictusssd.ui.account;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AccountPresenter_Factory<V extends IAccountView>
    implements Factory<AccountPresenter<V>> {
  private final Provider<DataManager>                                 dataManagerProvider;
  private final Provider<CompositeDisposable>                     compositeDisposableProvider;

  public AccountPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AccountPresenter<V> get() {
    // A new presenter is constructed on every call, and the data manager is fetched before the
    // disposable because Java evaluates arguments left to right.
    return new AccountPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()
            );
  }

  public static <V extends IAccountView> AccountPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AccountPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
