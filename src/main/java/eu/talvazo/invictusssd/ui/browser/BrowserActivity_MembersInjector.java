/*
 * Sets a BrowserActivity's presenter after the activity already exists. create wraps a provider,
 * injectMembers draws one presenter from it, and injectPresenter assigns it.
 */
package eu.talvazo.invictusssd.ui.browser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  /**
   * The provider's type fixes the view argument to IBrowserView, matching the field it fills.
   */
  private final Provider<BrowserPresenter<IBrowserView>> presenterProvider;

  public BrowserActivity_MembersInjector(
      Provider<BrowserPresenter<IBrowserView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrowserActivity> create(
      Provider<BrowserPresenter<IBrowserView>> presenterProvider) {
    return new BrowserActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // The provider is queried once per injection, so injecting the same activity twice asks it
    // twice.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      BrowserActivity instance, BrowserPresenter<IBrowserView> presenter) {
    instance.presenter = presenter;
  }
}
