/*
 * Builds InvictusPresenter instances for Dagger from two providers, one for the DataManager and
 * one for the CompositeDisposable. The create method and the constructor only store the providers,
 * and neither is resolved until get runs.
 */
package eu.talvazo.invictusssd.ui.invictus;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class InvictusPresenter_Factory<V extends IInvictusView> implements Factory<InvictusPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InvictusPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public InvictusPresenter<V> get() {
    // Each get call constructs a new presenter and reads both providers at that moment, the
    // DataManager first and then the CompositeDisposable.
    return new InvictusPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends IInvictusView> InvictusPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InvictusPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
