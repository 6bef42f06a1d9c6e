/*
 * Produces BrowserPresenter objects for Dagger. The DataManager and CompositeDisposable providers
 * are held from construction, and every get call reads one value from each and hands both to the
 * BrowserPresenter constructor.
 */
package eu.talvazo.invictusssd.ui.browser;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BrowserPresenter_Factory<V extends IBrowserView>
    implements Factory<BrowserPresenter<V>> {
  private final Provider<DataManager>                                 dataManagerProvider;
  private final Provider<CompositeDisposable>                     compositeDisposableProvider;

  public BrowserPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BrowserPresenter<V> get() {
    // No caching happens here, so repeated calls yield distinct presenters, though they may share
    // dependencies if the providers return shared instances.
    return new BrowserPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()
            );
  }

  /**
   * The static create lets callers bind V without naming the class's constructor.
   */
  public static <V extends IBrowserView> BrowserPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BrowserPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
