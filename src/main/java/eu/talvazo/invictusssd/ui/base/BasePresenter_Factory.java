/*
 * Builds BasePresenter instances for Dagger from an IDataManager provider and a
 * CompositeDisposable provider, whereas the screen-specific presenter factories take the concrete
 * DataManager. Each get call pulls from both providers and constructs a fresh presenter.
 */
package eu.talvazo.invictusssd.ui.base;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.IDataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BasePresenter_Factory<V extends IBaseView>
    implements Factory<BasePresenter<V>> {
  private final Provider<IDataManager>                                 dataManagerProvider;
  private final Provider<CompositeDisposable>                     compositeDisposableProvider;

  public BasePresenter_Factory(Provider<IDataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BasePresenter<V> get() {
    return new BasePresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()
            );
  }

  /**
   * V is fixed only by the caller's type context and never reaches the providers, so the same pair
   * of providers can back a factory for any view type.
   */
  public static <V extends IBaseView> BasePresenter_Factory<V> create(
      Provider<IDataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BasePresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
