/*
 * Supplies LoginPresenter objects to Dagger. The factory holds providers for DataManager and
 * CompositeDisposable and combines their results into a presenter whenever get is called.
 */
package eu.talvazo.invictusssd.ui.login;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginPresenter_Factory<V extends ILoginView> implements Factory<LoginPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LoginPresenter<V> get() {
    return new LoginPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * The view type V is fixed only by the caller's type argument, and the same two providers serve
   * any V that extends ILoginView.
   */
  public static <V extends ILoginView> LoginPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LoginPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
