package eu.talvazo.invictusssd.ui.recipes

import android.support.v7.widget.RecyclerView

import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.data.models.RecipeCategoryEnum
import eu.talvazo.invictusssd.ui.base.IBaseView

interface IRecipesView: IBaseView{

    /**
     * recyclerView is nullable, so implementations must handle a missing target list.
     */
    fun updateRecipeList(list: List<Recipe>, recyclerView: RecyclerView?)

    fun openDetail(gsonRecipe: String)

    fun initList(list: List<RecipeCategoryEnum>)

}
