/*
 * Shows one recipe's detail screen: a photo loaded with Glide behind a parallax scroll view, the
 * recipe's text fields, and a paged list of other recipes. onCreate injects the presenter,
 * attaches this view, registers scroll callbacks and a global layout listener, and only then hands
 * the intent extras to the presenter, which calls back into setUpView, initListOtherRecipes,
 * showError, hideOtherRecipes and openDetail. The layout listener computes the photo height, and
 * onScrollChanged uses it to fade the header and toolbar title, raise the header's elevation and
 * move the photo at half the scroll speed.
 */
package eu.talvazo.invictusssd.ui.recipe

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import eu.talvazo.invictusssd.GlideApp
import eu.talvazo.invictusssd.R
import eu.talvazo.invictusssd.adapters.RecipesAdapter
import eu.talvazo.invictusssd.data.models.Recipe
import eu.talvazo.invictusssd.ui.base.BaseActivity
import eu.talvazo.invictusssd.util.AppConstants
import eu.talvazo.invictusssd.util.EndlessRecyclerViewScrollListener
import eu.talvazo.invictusssd.util.SpaceHorizontalItemDecoration
import eu.talvazo.invictusssd.util.UiUtils
import eu.talvazo.invictusssd.widget.ObservableScrollView

import kotlinx.android.synthetic.main.activity_recipe.*

import javax.inject.Inject

class RecipeActivity : BaseActivity(), IRecipeView, ObservableScrollView.Callbacks {

    /**
     * Set by recomputePhotoAndScrollingMetrics and stays 0 until the first layout pass;
     * onScrollChanged treats 0 as "no photo height yet".
     */
    private var mPhotoHeightPixels = 0

    /**
     * Reset to 0 on each recompute and never set otherwise, so the details container's top margin
     * equals the photo height alone.
     */
    private var mHeaderHeightPixels: Int = 0
    private var statusBarHeight: Int = 0

    private val uiUtil = UiUtils()

    /**
     * Width divided by height: a 1080 px wide photo gives 1080 / 1.2222222 = 883 px after
     * truncation.
     */
    private val photoAspectRatio = 1.2222222f

    @Inject
    lateinit var presenter: RecipePresenter<IRecipeView>

    override fun hideProgress() {

    }

    override fun showProgress() {

    }

    override fun initView() {

    }

    /**
     * Sets the header to an opaque color, overriding the scroll-driven transparency. The
     * isFinishing guard skips UI work on an activity that is closing.
     */
    override fun showError(messageResource: Int) {
        if (!isFinishing) {
            header.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            uiUtil.hideMainViewAndShowErrorView(this, content_description,
                    resources.getString(messageResource))
        }
    }

    override fun hideOtherRecipes() {
        if (!isFinishing) {
            content_other_recipes.visibility = View.GONE

        }
    }

    override fun setUpView(recipe: Recipe) {
        GlideApp.with(this)
                .load(recipe.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    // Passes the loaded drawable to the scroll view for the parallax zoom.
                    // Returning false lets Glide still deliver the image into photo.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        scroll_view.setParallaxImageView(photo, resource)
                        scroll_view.setZoomRatio(ObservableScrollView.ZOOM_X13)
                        return false
                    }

                    // Returning false leaves failure handling to Glide's default path.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .dontTransform()
                .into(photo)
        text_title_toolbar.text = recipe.title

        text_title.text = recipe.title
        text_label_calories.text = String.format(resources.getString(R.string.label_calories), recipe.info.calories)
        text_label_fat.text = String.format(resources.getString(R.string.label_fat), recipe.info.fat)
        text_label_time.text = String.format(resources.getString(R.string.label_time), recipe.info.time)
        text_ingredients.text = recipe.description.ingredients
        text_preparation.text = recipe.description.preparation

        // Installs the adapter that initListOtherRecipes later casts and appends to.
        setUpRecyclerViewOtherRecipes()
    }

    override fun initListOtherRecipes(recipes: List<Recipe>) {
        if (!isFinishing) {
            uiUtil.showMainViewAndHideErrorView(this, recycler_view_other_recipes)
            // Relies on setUpRecyclerViewOtherRecipes having installed a RecipesAdapter, so this
            // must follow setUpView.
            val adapter = recycler_view_other_recipes.adapter as RecipesAdapter
            adapter.appendList(recipes)
            // Reported in the same step as the append, so no layout pass sees the items before the notice.
            adapter.notifyItemRangeInserted(adapter.itemCount - recipes.size, recipes.size)
        }
    }

    private fun setUpRecyclerViewOtherRecipes() {
        // Item clicks are forwarded to the presenter rather than handled here.
        val adapter = RecipesAdapter(context, { recipe: Recipe -> presenter.onRecipeClick(recipe) })
        // Starts with an empty list so later appendList calls have something to extend.
        adapter.listRecipe = ArrayList<Recipe>()

        val spaceDecoration = SpaceHorizontalItemDecoration(context.resources.getDimensionPixelSize(R.dimen.list_margin))
        recycler_view_other_recipes.addItemDecoration(spaceDecoration)
        recycler_view_other_recipes.itemAnimator = DefaultItemAnimator()
        // The cast needs the RecyclerView to already have a LinearLayoutManager, or it throws
        // here. Each onLoadMore asks the presenter for the next page, and the results return
        // through initListOtherRecipes.
        recycler_view_other_recipes.addOnScrollListener(object : EndlessRecyclerViewScrollListener(recycler_view_other_recipes.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                presenter.onListLoadMore()
            }
        })
        recycler_view_other_recipes.adapter = adapter
    }

    /**
     * Opens another instance of this activity with the recipe's JSON under the bundle key. The new
     * instance passes it to its own presenter through intent.extras in onCreate.
     */
    override fun openDetail(gsonRecipe: String) {
        if (!isFinishing) {
            val intent = Intent(this, RecipeActivity::class.java)
            intent.putExtra(AppConstants.BUNDLE_KEY_RECIPE, gsonRecipe)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipe)
        // Must run before presenter is touched, because reading the lateinit field earlier throws.
        activityComponent.inject(this)
        presenter.attachView(this)

        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.setDisplayShowTitleEnabled(false)

        scroll_view.addCallbacks(this)
        // The listener reruns recomputePhotoAndScrollingMetrics on every layout pass, not just the
        // first.
        val vto = scroll_view.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }

        // Called last so every view and listener exists before the presenter starts calling back.
        presenter.initPresenter(intent.extras)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }


    /**
     * The header is kept pinned by translating it down by scrollY. While more than a header height
     * of photo is still visible, the header and toolbar title stay fully transparent.
     */
    override fun onScrollChanged(deltaX: Int, deltaY: Int) {
        val scrollY = scroll_view.scrollY
        header.translationY = scrollY.toFloat()
        if (mPhotoHeightPixels - scrollY > header.height) {
            text_title_toolbar.setTextColor(adjustAlpha(Color.WHITE, 0f))
            header.setBackgroundColor(adjustAlpha(0xFF7EFA55.toInt(), 0f))
        } else {
            // The header clears with the remaining photo height, capped at 255
            val headerFactor = (if (mPhotoHeightPixels - scrollY <= 0) 0 else mPhotoHeightPixels - scrollY).toFloat()
            // With 100 px of photo left, the factor is 1 - 100/255 = 0.608, so the header alpha is
            // round(255 * 0.608) = 155.
            header.setBackgroundColor(adjustAlpha(0xFF7EFA55.toInt(), 1 - (if (headerFactor > 255) 255f else headerFactor) / 255))
            // The toolbar title becomes visible only after scrolling a quarter header height past
            // the photo's bottom, and fades in up to half.
            if (mPhotoHeightPixels - scrollY <= -header.height / 4) {
                // With a 200 px header, the fade runs from 50 px to 100 px past the photo: at 75
                // px past, (-50 - (-75)) / (100 - 50) = 0.5 gives a title alpha of 128. The
                // quarter and half use integer division.
                text_title_toolbar.setTextColor(adjustAlpha(Color.WHITE, if (mPhotoHeightPixels - scrollY < -header.height / 2) 1f else (-header.height / 4 - (mPhotoHeightPixels - scrollY)).toFloat() / (header.height / 2 - header.height / 4)))
            } else {
                text_title_toolbar.setTextColor(adjustAlpha(Color.WHITE, 0f))
            }
        }
        val interpolation: Float
        // This is the scrolled fraction of the photo, clamped to 0..1. The zero check also keeps
        // getProgress from throwing when min and max are both 0.
        if (mPhotoHeightPixels != 0)
            interpolation = Math.min(Math.max(getProgress(scrollY, 0, mPhotoHeightPixels), 0f), 1f)
        else
            interpolation = 1f
        // Elevation grows to at most 10 px: with an 800 px photo and scrollY 200, it is 0.25 * 10
        // = 2.5.
        ViewCompat.setElevation(header, interpolation * 10)
        // Moving the photo down by half the scroll makes it travel at half the content's speed.
        photo_container.translationY = scrollY * 0.5f
    }

    private val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        recomputePhotoAndScrollingMetrics()
    }


    /**
     * The photo height comes from its width and the aspect ratio, capped at two thirds of the
     * scroll view: a 1080 px width gives 883, and a 1200 px tall scroll view caps that at 800.
     */
    private fun recomputePhotoAndScrollingMetrics() {
        mHeaderHeightPixels = 0
        mPhotoHeightPixels = 0

        mPhotoHeightPixels = (photo.width / photoAspectRatio).toInt()


        mPhotoHeightPixels = Math.min(mPhotoHeightPixels, scroll_view.height * 2 / 3)

        val lp = photo_container.layoutParams
        // Reassigning layoutParams requests a new layout, which fires the global layout listener
        // again. Writing only on change stops that from repeating endlessly.
        if (lp.height != mPhotoHeightPixels) {
            lp.height = mPhotoHeightPixels
            photo_container.layoutParams = lp
        }

        val mlp = details_container.layoutParams as ViewGroup.MarginLayoutParams
        if (mlp.topMargin != mHeaderHeightPixels + mPhotoHeightPixels) {
            mlp.topMargin = mHeaderHeightPixels + mPhotoHeightPixels
            details_container.layoutParams = mlp
        }
        val rect = Rect()
        // The top of the visible display frame is taken as the status bar height, and the header
        // is padded by it so its content sits below the status bar.
        window.decorView.getWindowVisibleDisplayFrame(rect)
        statusBarHeight = rect.top
        header.setPadding(0, statusBarHeight, 0, 0)
        // Reapplies the scroll-driven styling with the new metrics before any scroll has happened.
        onScrollChanged(0, 0)
    }

    /**
     * Returns the linear position of value between min and max without clamping. For example,
     * value 200 between 0 and 800 gives 0.25. It throws when min equals max.
     */
    private fun getProgress(value: Int, min: Int, max: Int): Float {
        if (min == max) {
            throw IllegalArgumentException("Max ($max) cannot equal min ($min)")
        }

        return (value - min) / (max - min).toFloat()
    }

    /**
     * Scales the color's own alpha by factor and keeps its RGB: factor 0 yields a fully
     * transparent color, and 1 leaves it unchanged.
     */
    private fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }


}
