/*
 * Per-activity Dagger graph that combines ActivityModule with what ApplicationComponent exposes,
 * and fills the injected fields of the screen activities. ApplicationComponent is a dependency
 * rather than a parent, so only its provision methods are visible here. An application-wide object
 * must be exported there before an activity binding can use it. Each ActivityComponent instance
 * carries its own PerActivity scope, so scoped objects are not shared between activities.
 */
package eu.talvazo.invictusssd.di.component

import dagger.Component
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.di.module.ActivityModule
import eu.talvazo.invictusssd.ui.account.AccountActivity
import eu.talvazo.invictusssd.ui.browser.BrowserActivity
import eu.talvazo.invictusssd.ui.course.CourseActivity
import eu.talvazo.invictusssd.ui.courses.CoursesActivity
import eu.talvazo.invictusssd.ui.gym.GymActivity
import eu.talvazo.invictusssd.ui.gyms.GymsActivity
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity
import eu.talvazo.invictusssd.ui.login.LoginActivity
import eu.talvazo.invictusssd.ui.pdf.PdfActivity
import eu.talvazo.invictusssd.ui.promotion.PromotionActivity
import eu.talvazo.invictusssd.ui.promotions.PromotionsActivity
import eu.talvazo.invictusssd.ui.recipe.RecipeActivity
import eu.talvazo.invictusssd.ui.recipes.RecipesActivity
import eu.talvazo.invictusssd.ui.splash.SplashActivity
import eu.talvazo.invictusssd.ui.videos.VideosActivity
import eu.talvazo.invictusssd.ui.youtube.YoutubePlayerActivity

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class)])
interface ActivityComponent {

    /**
     * Dagger picks the overload by the argument's static type, so an activity must pass itself as
     * its own type to get its fields injected.
     */
    fun inject(accountActivity: AccountActivity)
    fun inject(browserActivity: BrowserActivity)
    fun inject(courseActivity: CourseActivity)
    fun inject(coursesActivity: CoursesActivity)
    fun inject(gymActivity: GymActivity)
    fun inject(gymsActivity: GymsActivity)
    fun inject(invictusActivity: InvictusActivity)
    fun inject(loginActivity: LoginActivity)
    fun inject(pdfActivity: PdfActivity)
    fun inject(promotionActivity: PromotionActivity)
    fun inject(promotionsActivity: PromotionsActivity)
    fun inject(recipeActivity: RecipeActivity)
    fun inject(recipesActivity: RecipesActivity)
    fun inject(splashActivity: SplashActivity)
    fun inject(videosActivity: VideosActivity)
    /**
     * A new activity needs its own overload here as well as its presenter binding in
     * ActivityModule.
     */
    fun inject(youtubePlayerActivity: YoutubePlayerActivity)
}
