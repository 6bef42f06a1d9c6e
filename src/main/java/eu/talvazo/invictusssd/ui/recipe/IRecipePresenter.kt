/*
 * Presenter contract for a screen showing one recipe, adding base lifecycle, list paging and
 * handling a tap on a recipe.
 */
package eu.talvazo.invictusssd.ui.recipe

import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.base.IBaseListPresenter
import eu.talvazo.invictusssd.ui.base.IBasePresenter

@PerActivity
interface IRecipePresenter<V:IRecipeView> : IBasePresenter<V>, IBaseListPresenter{

    fun onRecipeClick(recipe: Recipe)

}
