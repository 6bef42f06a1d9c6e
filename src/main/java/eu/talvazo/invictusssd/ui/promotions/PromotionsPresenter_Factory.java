/*
 * Produces PromotionsPresenter objects for Dagger by combining a DataManager and a
 * CompositeDisposable, each taken from its own provider. The constructor and create only store the
 * providers, and get does the work.
 */
package eu.talvazo.invictusssd.ui.promotions;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PromotionsPresenter_Factory<V extends IPromotionsView> implements Factory<PromotionsPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PromotionsPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PromotionsPresenter<V> get() {
    // Both providers are read on every call, so this factory never reuses a presenter, and if
    // either provider fails, get fails too.
    return new PromotionsPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends IPromotionsView> PromotionsPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PromotionsPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
