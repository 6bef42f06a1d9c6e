/*
 * Presenter contract for a recipes list screen, adding base lifecycle, list paging and handling a
 * tap on a recipe.
 */
package eu.talvazo.invictusssd.ui.recipes

import android.support.v7.widget.RecyclerView

import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.data.models.RecipeCategoryEnum
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBaseListPresenter
import eu.talvazo.invictusssd.ui.base.IBasePresenter
import eu.talvazo.invictusssd.ui.base.IBaseView

@PerActivity
interface IRecipesPresenter<V:IBaseView> : IBasePresenter<V>, IBaseListPresenter {

    /**
     * Loads more recipes for one category; the RecyclerView to update is passed along and may be
     * null.
     */
    fun onListLoadMoreRecipes(recipeCategoryEnum: RecipeCategoryEnum, totalItemsCount: Int, recyclerView: RecyclerView?)

    fun onRecipeClick(recipe: Recipe)

}
