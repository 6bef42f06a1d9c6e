/*
 * Builds VideosPresenter instances from a DataManager provider and a CompositeDisposable provider.
 * Both providers are kept from construction or create, and every get call reads both once and
 * constructs a new presenter.
 */
package eu.talvazo.invictusssd.ui.videos;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class VideosPresenter_Factory<V extends IVideosView> implements Factory<VideosPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public VideosPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public VideosPresenter<V> get() {
    // Arguments follow the constructor order, data manager first and disposable container second.
    // V is only a compile-time type, so nothing here checks it at run time.
    return new VideosPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends IVideosView> VideosPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new VideosPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
