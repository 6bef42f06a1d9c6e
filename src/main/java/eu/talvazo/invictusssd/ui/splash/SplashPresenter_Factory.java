/*
 * Builds SplashPresenter instances from a DataManager provider and a CompositeDisposable provider.
 * Both providers are kept from construction or create, and every get call reads both once and
 * constructs a new presenter.
 */
package eu.talvazo.invictusssd.ui.splash;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashPresenter_Factory<V extends ISplashView> implements Factory<SplashPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SplashPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SplashPresenter<V> get() {
    // Arguments follow the constructor order, data manager first and disposable container second.
    // V is only a compile-time type, so nothing here checks it at run time.
    return new SplashPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ISplashView> SplashPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SplashPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
