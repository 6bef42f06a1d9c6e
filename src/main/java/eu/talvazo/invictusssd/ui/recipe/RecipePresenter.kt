/*
 * Drives a screen that shows one recipe and pages through other recipes of its category.
 * initPresenter reads a recipe string from the bundle and decodes it on an io thread. On the main
 * thread it stores the result in currentRecipe, requests the first page of same-category recipes
 * and fills the view. limit and skip are shared paging state: each non-empty page advances skip,
 * and onListLoadMore reuses currentRecipe to fetch the next page. A tap either encodes the tapped
 * recipe back to a string for the detail screen or shows a login message, and every subscription
 * is added to compositeDisposable.
 */
package eu.talvazo.invictusssd.ui.recipe

import android.os.Bundle

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.ui.base.BasePresenter
import eu.talvazo.invictusssd.util.AppConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RecipePresenter<V : IRecipeView>  @Inject constructor(dataManager: DataManager, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, compositeDisposable), IRecipePresenter<V> {

    private var limit: Int = 10
    private var skip:Int = 0
    /**
     * Set only once the bundle's recipe has been decoded; onListLoadMore before that throws
     * because the property is lateinit.
     */
    lateinit var currentRecipe: Recipe

    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)

        if (bundle != null) {
            // Get recipe from navigation
            val gsonRecipe = bundle.getString(AppConstants.BUNDLE_KEY_RECIPE)
            getRecipe(gsonRecipe)

            // Init query variables
            initQueryVariables()
        }
    }

    /**
     * Resets paging so the next fetch asks for the first ten items.
     */
    override fun initQueryVariables() {
        limit = 10
        skip = 0
    }

    override fun onListRefresh() {
    }

    override fun onListLoadMore() {
        val recipeCategory = currentRecipe.category
        getListOtherRecipes(recipeCategory, currentRecipe.id)
    }

    override fun onRecipeClick(recipe: Recipe) {
        // When detail is not allowed, only a snackbar appears and the recipe is never encoded.
        if (dataManager.allowShowRecipeDetail())
            getGsonRecipe(recipe)
        else
            view?.showSnackbarMessage(R.string.msg_need_login_for_recipe_detail)
    }

    private fun getRecipe(gsonRecipe: String) {
        compositeDisposable.add(
                dataManager.convertGsonToRecipe(gsonRecipe)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Recipe> {
                            override fun accept(recipe: Recipe) {
                                currentRecipe = recipe
                                getListOtherRecipes(currentRecipe.category, currentRecipe.id)
                                view?.setUpView(recipe)
                            }
                        }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        view?.showError(R.string.msg_error_convert_recipe)
                    }
                })

        )
    }


    private fun getListOtherRecipes(recipeCategory: String, recipeId: String) {
        compositeDisposable.add(
                dataManager.getRecipesByCategory(recipeCategory, limit, skip, recipeId, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<List<Recipe>> {
                            override fun accept(list: List<Recipe>) {
                                // An empty page hides the section only if nothing was loaded yet:
                                // after two full pages skip is 20, so an empty third page leaves
                                // the shown list in place.
                                if (list.isEmpty()){
                                    if (skip == 0)
                                        view?.hideOtherRecipes()
                                }else{
                                    // skip grows by limit, not by the page size, so a short page
                                    // of 4 items with limit 10 still moves skip from 0 to 10.
                                    skip += limit
                                    view?.initListOtherRecipes(list)
                                }
                            }
                        }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        // Any error hides the section, even when earlier pages were already shown.
                        view?.hideOtherRecipes()
                    }
                })
        )
    }

    private fun  getGsonRecipe(recipe: Recipe) {
        compositeDisposable.add(
                dataManager.convertRecipeToGson(recipe)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<String> {
                            override fun accept(gsonRecipe: String) {
                                view?.openDetail(gsonRecipe)
                            }
                        }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        view?.showSnackbarMessage(R.string.msg_error_convert_recipe)
                    }
                }))
    }


}
