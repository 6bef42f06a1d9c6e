/*
 * Makes GymPresenter instances for Dagger from a DataManager provider and a CompositeDisposable
 * provider kept since construction. get draws one value from each and constructs a new presenter,
 * while create simply forwards to the constructor.
 */
package eu.talvazo.invictusssd.ui.gym;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GymPresenter_Factory<V extends IGymView> implements Factory<GymPresenter<V>> {
  private final Provider<DataManager>                                 dataManagerProvider;
  private final Provider<CompositeDisposable>                     compositeDisposableProvider;

  public GymPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public GymPresenter<V> get() {
    // Nothing is memoised here, so two calls give two presenter objects; sharing of dependencies
    // rests entirely on the providers.
    return new GymPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()
            );
  }

  /**
   * V is chosen by the caller's context.
   */
  public static <V extends IGymView> GymPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new GymPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
