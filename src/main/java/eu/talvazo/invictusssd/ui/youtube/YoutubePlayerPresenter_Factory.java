/*
 * Builds YoutubePlayerPresenter instances from a DataManager provider and a CompositeDisposable
 * provider. Both providers are kept from construction or create, and every get call reads both
 * once and constructs a new presenter.
 */
package eu.talvazo.invictusssd.ui.youtube;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class YoutubePlayerPresenter_Factory<V extends IYoutubePlayerView> implements Factory<YoutubePlayerPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public YoutubePlayerPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public YoutubePlayerPresenter<V> get() {
    // Arguments follow the constructor order, data manager first and disposable container second.
    // V is only a compile-time type, so nothing here checks it at run time.
    return new YoutubePlayerPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends IYoutubePlayerView> YoutubePlayerPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new YoutubePlayerPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
