/*
 * Supplies per-activity bindings: the activity as a plain Activity and as a qualified Context, a
 * new CompositeDisposable per request, and one binding per screen that exposes a concrete
 * presenter through its interface. The module is constructed with the activity it serves and
 * handed to ActivityComponent, so all these bindings live in that activity's graph. Every
 * presenter binding here carries PerActivity, so within one component each request for a presenter
 * interface returns the same instance.
 */
package eu.talvazo.invictusssd.di.module

import android.app.Activity
import android.content.Context
import dagger.Module
import dagger.Provides
import eu.talvazo.invictusssd.di.ActivityContext
import eu.talvazo.invictusssd.di.PerActivity
import eu.talvazo.invictusssd.ui.account.AccountPresenter
import eu.talvazo.invictusssd.ui.account.IAccountPresenter
import eu.talvazo.invictusssd.ui.account.IAccountView
import eu.talvazo.invictusssd.ui.browser.BrowserPresenter
import eu.talvazo.invictusssd.ui.browser.IBrowserPresenter
import eu.talvazo.invictusssd.ui.browser.IBrowserView
import eu.talvazo.invictusssd.ui.course.CoursePresenter
import eu.talvazo.invictusssd.ui.course.ICoursePresenter
import eu.talvazo.invictusssd.ui.course.ICourseView
import eu.talvazo.invictusssd.ui.courses.CoursesPresenter
import eu.talvazo.invictusssd.ui.courses.ICoursesPresenter
import eu.talvazo.invictusssd.ui.courses.ICoursesView
import eu.talvazo.invictusssd.ui.gym.GymPresenter
import eu.talvazo.invictusssd.ui.gym.IGymPresenter
import eu.talvazo.invictusssd.ui.gym.IGymView
import eu.talvazo.invictusssd.ui.gyms.GymsPresenter
import eu.talvazo.invictusssd.ui.gyms.IGymsPresenter
import eu.talvazo.invictusssd.ui.gyms.IGymsView
import eu.talvazo.invictusssd.ui.invictus.IInvictusPresenter
import eu.talvazo.invictusssd.ui.invictus.IInvictusView
import eu.talvazo.invictusssd.ui.invictus.InvictusPresenter
import eu.talvazo.invictusssd.ui.login.ILoginPresenter
import eu.talvazo.invictusssd.ui.login.ILoginView
import eu.talvazo.invictusssd.ui.login.LoginPresenter
import eu.talvazo.invictusssd.ui.pdf.IPdfPresenter
import eu.talvazo.invictusssd.ui.pdf.IPdfView
import eu.talvazo.invictusssd.ui.pdf.PdfPresenter
import eu.talvazo.invictusssd.ui.promotion.IPromotionPresenter
import eu.talvazo.invictusssd.ui.promotion.IPromotionView
import eu.talvazo.invictusssd.ui.promotion.PromotionPresenter
import eu.talvazo.invictusssd.ui.promotions.IPromotionsPresenter
import eu.talvazo.invictusssd.ui.promotions.IPromotionsView
import eu.talvazo.invictusssd.ui.promotions.PromotionsPresenter
import eu.talvazo.invictusssd.ui.recipe.IRecipePresenter
import eu.talvazo.invictusssd.ui.recipe.IRecipeView
import eu.talvazo.invictusssd.ui.recipe.RecipePresenter
import eu.talvazo.invictusssd.ui.recipes.IRecipesPresenter
import eu.talvazo.invictusssd.ui.recipes.IRecipesView
import eu.talvazo.invictusssd.ui.recipes.RecipesPresenter
import eu.talvazo.invictusssd.ui.splash.ISplashPresenter
import eu.talvazo.invictusssd.ui.splash.ISplashView
import eu.talvazo.invictusssd.ui.splash.SplashPresenter
import eu.talvazo.invictusssd.ui.videos.IVideosPresenter
import eu.talvazo.invictusssd.ui.videos.IVideosView
import eu.talvazo.invictusssd.ui.videos.VideosPresenter
import eu.talvazo.invictusssd.ui.youtube.IYoutubePlayerPresenter
import eu.talvazo.invictusssd.ui.youtube.IYoutubePlayerView
import eu.talvazo.invictusssd.ui.youtube.YoutubePlayerPresenter
import io.reactivex.disposables.CompositeDisposable

/**
 * The module takes the activity as a constructor argument, so Dagger cannot create it and the
 * component builder must be given an instance.
 */
@Module
class ActivityModule(private val mActivity: Activity) {

    /**
     * The ActivityContext qualifier keeps this binding apart from the ApplicationContext one
     * exported by ApplicationComponent, so requests for a Context must state which one they want.
     */
    @Provides
    @ActivityContext
    fun provideContext(): Context {
        return mActivity
    }

    /**
     * Unqualified binding of the same activity, for code that needs Activity rather than Context.
     */
    @Provides
    fun provideActivity(): Activity {
        return mActivity
    }

    /**
     * Unscoped, so two injection points get two separate CompositeDisposable instances.
     */
    @Provides
    fun provideCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    /**
     * Dagger must build InvictusPresenter<IInvictusView> itself, so that concrete type needs an
     * injectable constructor or another binding, and this method only narrows it to the interface.
     * PerActivity caches the result, so the activity and anything else in this component share one
     * presenter.
     */
    @Provides
    @PerActivity
    fun provideInvictusPresenter(presenter: InvictusPresenter<IInvictusView>): IInvictusPresenter<IInvictusView> {
        return presenter
    }

    /**
     * Same pattern, binding AccountPresenter to its interface once per component.
     */
    @Provides
    @PerActivity
    fun provideAccountPresenter(presenter: AccountPresenter<IAccountView>): IAccountPresenter<IAccountView> {
        return presenter
    }

    /**
     * Same scoped pattern for RecipesPresenter.
     */
    @Provides
    @PerActivity
    fun provideRecipesPresenter(presenter: RecipesPresenter<IRecipesView>): IRecipesPresenter<IRecipesView> {
        return presenter
    }

    /**
     * Same scoped pattern for RecipePresenter.
     */
    @Provides
    @PerActivity
    fun provideRecipePresenter(presenter: RecipePresenter<IRecipeView>): IRecipePresenter<IRecipeView> {
        return presenter
    }

    /**
     * Same scoped pattern for GymPresenter.
     */
    @Provides
    @PerActivity
    fun provideGymPresenter(presenter: GymPresenter<IGymView>): IGymPresenter<IGymView> {
        return presenter
    }

    /**
     * Same scoped pattern for CoursesPresenter.
     */
    @Provides
    @PerActivity
    fun provideCoursesPresenter(presenter: CoursesPresenter<ICoursesView>): ICoursesPresenter<ICoursesView> {
        return presenter
    }

    /**
     * Same scoped pattern for CoursePresenter.
     */
    @Provides
    @PerActivity
    fun provideCoursePresenter(presenter: CoursePresenter<ICourseView>): ICoursePresenter<ICourseView> {
        return presenter
    }

    /**
     * Same scoped pattern for GymsPresenter.
     */
    @Provides
    @PerActivity
    fun provideGymsPresenter(presenter: GymsPresenter<IGymsView>): IGymsPresenter<IGymsView> {
        return presenter
    }

    /**
     * Same scoped pattern for PromotionsPresenter.
     */
    @Provides
    @PerActivity
    fun providePromotionsPresenter(presenter: PromotionsPresenter<IPromotionsView>): IPromotionsPresenter<IPromotionsView> {
        return presenter
    }

    /**
     * Same scoped pattern for PromotionPresenter.
     */
    @Provides
    @PerActivity
    fun providePromotionPresenter(presenter: PromotionPresenter<IPromotionView>): IPromotionPresenter<IPromotionView> {
        return presenter
    }

    /**
     * Same scoped pattern for VideosPresenter.
     */
    @Provides
    @PerActivity
    fun provideVideosPresenter(presenter: VideosPresenter<IVideosView>): IVideosPresenter<IVideosView> {
        return presenter
    }

    /**
     * Same scoped pattern for YoutubePlayerPresenter.
     */
    @Provides
    @PerActivity
    fun provideYoutubePlayerPresenter(presenter: YoutubePlayerPresenter<IYoutubePlayerView>): IYoutubePlayerPresenter<IYoutubePlayerView> {
        return presenter
    }

    /**
     * Same scoped pattern for LoginPresenter.
     */
    @Provides
    @PerActivity
    fun provideLoginPresenter(presenter: LoginPresenter<ILoginView>): ILoginPresenter<ILoginView> {
        return presenter
    }

    /**
     * Same scoped pattern for SplashPresenter.
     */
    @Provides
    @PerActivity
    fun provideSplashPresenter(presenter: SplashPresenter<ISplashView>): ISplashPresenter<ISplashView> {
        return presenter
    }

    /**
     * Same scoped pattern for BrowserPresenter.
     */
    @Provides
    @PerActivity
    fun provideBrowserPresenter(presenter: BrowserPresenter<IBrowserView>): IBrowserPresenter<IBrowserView> {
        return presenter
    }

    /**
     * Same scoped pattern for PdfPresenter, and a new screen's presenter is added in this form
     * together with an inject overload in ActivityComponent.
     */
    @Provides
    @PerActivity
    fun providePdfPresenter(presenter: PdfPresenter<IPdfView>): IPdfPresenter<IPdfView> {
        return presenter
    }
}
