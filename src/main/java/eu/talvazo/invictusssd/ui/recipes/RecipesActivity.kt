/*
 * Shows recipe categories in a single-column list with swipe-to-refresh, acting as the view for
 * RecipesPresenter. onCreate injects and attaches the presenter and then calls initPresenter. That
 * call comes back into initView to build the list before loading starts, and later results arrive
 * through the other IRecipesView callbacks. Each of those callbacks returns early once the
 * activity is finishing, and onDestroy detaches the presenter.
 */
package eu.talvazo.invictusssd.ui.recipes

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.adapters.RecipeCategoriesAdapter
import eu.talvazo.invictusssd.adapters.RecipesAdapter
import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.data.models.RecipeCategoryEnum
import eu.talvazo.invictusssd.navigation.NavigationModel
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.ui.recipe.RecipeActivity
import eu.talvazo.invictusssd.util.AppConstants
import eu.talvazo.invictusssd.util.GridSpacingItemDecoration
import eu.talvazo.invictusssd.util.UiUtils

import kotlinx.android.synthetic.main.activity_recipes.*

import javax.inject.Inject

class RecipesActivity : BaseActivity(), IRecipesView {

    /**
     * Set by activityComponent.inject in onCreate; reading it before that throws, as with any
     * lateinit property.
     */
    @Inject lateinit var presenter: RecipesPresenter<IRecipesView>
    private val uiUtil = UiUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_recipes)
        // Injection must precede attachView, and attachView must precede initPresenter, because
        // initPresenter immediately calls the attached view's initView.
        activityComponent.inject(this)
        presenter.attachView(this)
        setSupportActionBar(toolbar)
        toolbar.title = resources.getString(R.string.title_recipes)
        supportActionBar?.title = resources.getString(R.string.title_recipes)
        uiUtil.setStatusBarColor(window, resources.getColor(R.color.colorPrimaryDark))

        // No saved state is handed over, so every creation starts paging again from skip 0.
        presenter.initPresenter(null)
    }

    override fun getSelfNavDrawerItem(): NavigationModel.NavigationItemEnum {
        return NavigationModel.NavigationItemEnum.RECIPES
    }

    /*******************************************/
    /* IRecipesView methods                    */
    /*******************************************/

    override fun initView() {
        // A recipe click goes to onRecipeClick. A category's load-more request passes the
        // category, its item count (used by the presenter as the skip offset) and that category's
        // inner RecyclerView, which comes back later in updateRecipeList.
        val adapter = RecipeCategoriesAdapter(context, { item -> presenter.onRecipeClick(item) },
                { category, totalItemsCount, recyclerView -> presenter.onListLoadMoreRecipes(category, totalItemsCount, recyclerView) })
        adapter.recipeCategories = ArrayList()
        uiUtil.setSwipeRefreshLayoutColor(refresh_layout)
        // The visible categories are emptied before the presenter restarts from skip 0;
        // showProgress then keeps the full-screen progress hidden because the swipe indicator is
        // already spinning.
        refresh_layout.setOnRefreshListener {
            (recycler_view.adapter as RecipeCategoriesAdapter).let {
                it.recipeCategories = ArrayList()
                it.notifyDataSetChanged()
            }
            presenter.onListRefresh()
        }
        // Span count 1 gives a single column, and the spacing decoration gets the same span count
        // so its margins match.
        val layoutManager = GridLayoutManager(context, 1)
        recycler_view.layoutManager = layoutManager
        recycler_view.addItemDecoration(GridSpacingItemDecoration(1,
                resources.getDimensionPixelSize(R.dimen.list_horizontal_margin), true))
        recycler_view.itemAnimator = DefaultItemAnimator()
        recycler_view.adapter = adapter
    }

    override fun showProgress() {
        if(isFinishing) return
        // Avoids showing a second progress indicator on top of an active pull-to-refresh.
        if (!refresh_layout.isRefreshing) {
            uiUtil.showProgress(this)
        }
    }

    override fun hideProgress() {
        if(isFinishing) return
        uiUtil.hideProgress(this)
        // Either indicator may be active depending on whether the load came from a refresh, so
        // both are cleared.
        if (refresh_layout.isRefreshing) {
            refresh_layout.isRefreshing = false
        }
    }

    override fun showError(messageResource: Int) {
        if(isFinishing) return
        // The refresh spinner is stopped first so it does not keep running behind the error view.
        if (refresh_layout.isRefreshing) {
            refresh_layout.isRefreshing = false
        }
        uiUtil.hideMainViewAndShowErrorView(this, recycler_view, getString(messageResource), refresh_layout, true)
    }

    override fun initList(list: List<RecipeCategoryEnum>) {
        if(isFinishing) return
        // Brings the list back in case an earlier showError had replaced it.
        uiUtil.showMainViewAndHideErrorView(activity, recycler_view)
        val adapter = recycler_view.adapter as RecipeCategoriesAdapter
        adapter.recipeCategories = list
        // The notify and focus request are posted to the RecyclerView's queue, so they run after
        // the current main-thread work rather than inside it.
        recycler_view.post {
            adapter.notifyDataSetChanged()
            recycler_view.requestFocus()
        }
    }

    override fun openDetail(gsonRecipe: String) {
        if(isFinishing) return
        val intent = Intent(this, RecipeActivity::class.java)
        // The recipe travels as the string produced by the presenter's convertRecipeToGson call.
        intent.putExtra(AppConstants.BUNDLE_KEY_RECIPE, gsonRecipe)
        startActivity(intent)
    }

    override fun updateRecipeList(list: List<Recipe>, recyclerView: RecyclerView?) {
        // recyclerView is the inner list a category row handed to the load-more callback; a null
        // one leaves nothing to update.
        if(isFinishing || recyclerView == null) return
        (recyclerView.adapter as RecipesAdapter).let {
            it.appendList(list)
            // The range starts at the new itemCount minus the appended count: with 10 rows and 10
            // appended, itemCount is 20 and positions 10 to 19 are announced.
            it.notifyItemRangeInserted(it.itemCount - list.size, list.size)
        }
    }

    override fun onDestroy() {
        // Detached before super so that later presenter callbacks no longer target this activity.
        presenter.detachView()
        super.onDestroy()
    }
}
