/*
 * Produces GymsPresenter objects for Dagger. The constructor stores providers for the DataManager
 * and the CompositeDisposable, and get reads from both on each call to construct a new presenter.
 */
package eu.talvazo.invictusssd.ui.gyms;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GymsPresenter_Factory<V extends IGymsView>
    implements Factory<GymsPresenter<V>> {
  private final Provider<DataManager>                                 dataManagerProvider;
  private final Provider<CompositeDisposable>                     compositeDisposableProvider;

  public GymsPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public GymsPresenter<V> get() {
    // The disposable is fetched after the data manager by left-to-right evaluation, and the result
    // is a new presenter on each call.
    return new GymsPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()
            );
  }

  /**
   * The static entry point binds V from the caller's expected type.
   */
  public static <V extends IGymsView> GymsPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new GymsPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
