/*
 * View callbacks to show one recipe, list or hide related recipes, and open a recipe's detail.
 */
package eu.talvazo.invictusssd.ui.recipe

import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.ui.base.IBaseView

interface IRecipeView:IBaseView{

    fun initListOtherRecipes(list: List<Recipe>)

    fun setUpView(recipe: Recipe)

    fun openDetail(gsonRecipe: String)

    fun hideOtherRecipes()

}
