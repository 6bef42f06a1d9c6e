/*
 * Injects the RecipesActivity presenter for Dagger. The provider kept by create is asked for one
 * RecipesPresenter per injectMembers call, and injectPresenter stores it in the activity.
 */
package eu.talvazo.invictusssd.ui.recipes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesActivity_MembersInjector implements MembersInjector<RecipesActivity> {
  private final Provider<RecipesPresenter<IRecipesView>> presenterProvider;

  public RecipesActivity_MembersInjector(Provider<RecipesPresenter<IRecipesView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecipesActivity> create(Provider<RecipesPresenter<IRecipesView>> presenterProvider) {
    return new RecipesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecipesActivity instance) {
    // Each repeated injection asks the provider again and stores the result, replacing the
    // previous presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RecipesActivity instance,
      RecipesPresenter<IRecipesView> presenter) {
    instance.presenter = presenter;
  }
}
