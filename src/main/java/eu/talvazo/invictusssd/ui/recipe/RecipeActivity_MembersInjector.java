/*
 * Performs Dagger member injection for RecipeActivity. injectMembers draws one RecipePresenter
 * from the stored provider, and injectPresenter writes it into the activity.
 */
package eu.talvazo.invictusssd.ui.recipe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeActivity_MembersInjector implements MembersInjector<RecipeActivity> {
  private final Provider<RecipePresenter<IRecipeView>> presenterProvider;

  public RecipeActivity_MembersInjector(Provider<RecipePresenter<IRecipeView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecipeActivity> create(Provider<RecipePresenter<IRecipeView>> presenterProvider) {
    return new RecipeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecipeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RecipeActivity instance,
      RecipePresenter<IRecipeView> presenter) {
    // The field is assigned directly, so it must be reachable from this package rather than
    // private.
    instance.presenter = presenter;
  }
}
