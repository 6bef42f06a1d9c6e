/*
 * Makes RecipePresenter objects for Dagger from a DataManager provider and a CompositeDisposable
 * provider, which create and the constructor store without calling them.
 */
package eu.talvazo.invictusssd.ui.recipe;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RecipePresenter_Factory<V extends IRecipeView> implements Factory<RecipePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RecipePresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RecipePresenter<V> get() {
    // Every get builds a new presenter, and both of its arguments are fetched at that moment, the
    // DataManager first.
    return new RecipePresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * V only narrows the static type, and the same providers serve any subtype of IRecipeView.
   */
  public static <V extends IRecipeView> RecipePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RecipePresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
