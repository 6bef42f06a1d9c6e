/*
 * Creates PdfPresenter objects for Dagger. The providers passed to create are stored unchanged,
 * and both are read only inside get.
 */
package eu.talvazo.invictusssd.ui.pdf;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PdfPresenter_Factory<V extends IPdfView> implements Factory<PdfPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PdfPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PdfPresenter<V> get() {
    // The factory caches nothing, so two get calls give two presenters, although they may share
    // dependencies if the providers return the same objects.
    return new PdfPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends IPdfView> PdfPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PdfPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
