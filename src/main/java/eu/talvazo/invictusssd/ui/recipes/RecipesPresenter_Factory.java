/*
 * Supplies RecipesPresenter objects to Dagger. The factory keeps a DataManager provider and a
 * CompositeDisposable provider and does not read either of them until get is called.
 */
package eu.talvazo.invictusssd.ui.recipes;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RecipesPresenter_Factory<V extends IRecipesView> implements Factory<RecipesPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RecipesPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RecipesPresenter<V> get() {
    // Each get call builds one presenter from whatever the two providers return at that point, and
    // the factory keeps no reference to what it builds.
    return new RecipesPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends IRecipesView> RecipesPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RecipesPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
