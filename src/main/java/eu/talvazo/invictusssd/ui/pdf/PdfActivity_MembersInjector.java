/*
 * Sets the presenter of a PdfActivity on Dagger's behalf. Each injectMembers call takes one
 * presenter from the stored provider and passes it to injectPresenter.
 */
package eu.talvazo.invictusssd.ui.pdf;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfActivity_MembersInjector implements MembersInjector<PdfActivity> {
  private final Provider<PdfPresenter<IPdfView>> presenterProvider;

  public PdfActivity_MembersInjector(Provider<PdfPresenter<IPdfView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PdfActivity> create(Provider<PdfPresenter<IPdfView>> presenterProvider) {
    return new PdfActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PdfActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PdfActivity instance, PdfPresenter<IPdfView> presenter) {
    // This overwrites any presenter already in the field, so injecting twice replaces the first
    // one.
    instance.presenter = presenter;
  }
}
