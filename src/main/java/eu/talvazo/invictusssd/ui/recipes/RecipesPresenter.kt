/*
 * Loads recipe categories and per-category recipe pages for IRecipesView through DataManager. Each
 * RxJava call runs on the io scheduler and delivers on the Android main thread. initPresenter and
 * onListRefresh reset the skip and limit paging fields and fetch the category list; load-more
 * requests use the offset the view supplies instead. Every subscription joins the shared
 * compositeDisposable, and every result reaches the view through view?, so with no view the
 * callback does nothing.
 */
package eu.talvazo.invictusssd.ui.recipes

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.data.DataManager
import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.data.models.RecipeCategoryEnum
import eu.talvazo.invictusssd.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RecipesPresenter<V: IRecipesView> @Inject constructor(
        dataManager: DataManager, compositeDisposable : CompositeDisposable)
: BasePresenter<V>(dataManager, compositeDisposable), IRecipesPresenter<V> {

    /**
     * Offset for getRecipes; it grows by limit after each non-empty result and is reset to 0 by
     * initQueryVariables.
     */
    private var skip:Int = 0
    /**
     * Page size for both the category list and per-category loads.
     */
    private var limit:Int = 10

    /*******************************************/
    /* IRecipesPresenter methods               */
    /*******************************************/
    override fun initPresenter(bundle: Bundle?) {
        super.initPresenter(bundle)
        // initView runs before the load so the adapter exists by the time initList casts
        // recycler_view.adapter.
        view?.initView()
        initQueryVariables()
        getAllRecipes()
    }

    override fun initQueryVariables() {
        limit = 10
        skip = 0
    }

    override fun onListRefresh() {
        initQueryVariables()
        getAllRecipes()
    }

    override fun onRecipeClick(recipe: Recipe) {
        // Opening a recipe is gated by DataManager; when it refuses, only a snackbar is shown and
        // no conversion runs.
        if(dataManager.allowShowRecipeDetail()) {
            getGsonRecipe(recipe)
        } else {
            view?.showSnackbarMessage(R.string.msg_need_login_for_recipe_detail)
        }
    }

    override fun onListLoadMoreRecipes(recipeCategoryEnum: RecipeCategoryEnum, totalItemsCount: Int, recyclerView: RecyclerView?) {
        // The category's description string is the query key and the view's item count is the
        // offset, so a category already showing 10 recipes asks for the next limit items from
        // offset 10.
        getRecipesByCategory(recipeCategoryEnum.description, totalItemsCount, recyclerView)
    }

    /*******************************************/
    /* private methods                         */
    /*******************************************/

    private fun getAllRecipes() {
        // The full progress shows only for a first page, which is every call coming straight from
        // init or refresh after the reset.
        if(skip == 0) {
            view?.showProgress()
        }
        compositeDisposable.add(dataManager.getRecipes(limit, skip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isEmpty()) {
                        // An empty first page means there are no recipes at all, so the error view
                        // replaces the list; an empty later page is ignored.
                        if(skip == 0) {
                            view?.showError(R.string.msg_no_recipes_found)
                            view?.hideProgress()
                        }
                    } else {
                       // With limit 10 and skip 0, a non-empty result moves skip to 10.
                       skip += limit
                       view?.initList(result)
                       view?.hideProgress()
                    }
                }, { throwable ->
                    view?.showError(dataManager.getMessageException(throwable))
                    // Failures are mapped to a message resource by DataManager and shown in the
                    // error view whatever skip is.
                    view?.hideProgress()
                }))
    }

    private fun getRecipesByCategory(category: String, itemToSkip: Int, recyclerView: RecyclerView?) {
        compositeDisposable.add(dataManager.getRecipesByCategory(category, limit, itemToSkip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isNotEmpty()) {
                        // Empty pages are dropped silently, so reaching the end of a category adds
                        // nothing.
                        view?.updateRecipeList(result, recyclerView)
                    }
                }, {
                    // Load-more failures use a snackbar, leaving the recipes already shown in
                    // place instead of switching to the error view.
                    view?.showSnackbarMessage(R.string.msg_error_read_more_recipes)
                }))
    }

    private fun getGsonRecipe(recipe: Recipe) {
        // The recipe is turned into a string off the main thread, then handed to openDetail, which
        // puts it into the detail Intent.
        compositeDisposable.add(dataManager.convertRecipeToGson(recipe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    view?.openDetail(result)
                }, {
                    view?.showSnackbarMessage(R.string.msg_error_convert_recipe)
                }))
    }

    /*******************************************/
    /* override BasePresenter methods          */
    /*******************************************/
    override fun onListLoadMore() {
        // do nothing here, the method with parameters will be used
    }
}
