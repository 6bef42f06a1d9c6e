/*
 * Wires presenters into the app's screens with Dagger. A Builder collects an ActivityModule and an
 * ApplicationComponent, and build() checks that both are present before creating the component,
 * which keeps them for later injections. When an activity is passed to one of the inject
 * overloads, a private helper asks a matching getter for a fresh presenter and hands it to that
 * activity's members injector. Every presenter is built from the application component's data
 * manager and a composite disposable obtained through the module. Injection is only possible after
 * a successful build(), because the component's constructor is private.
 */
package eu.talvazo.invictusssd.di.component;

import dagger.internal.Preconditions;

import eu.talvazo.invictusssd.di.module.ActivityModule;
import eu.talvazo.invictusssd.di.module.ActivityModule_ProvideCompositeDisposableFactory;
import eu.talvazo.invictusssd.ui.account.AccountActivity;
import eu.talvazo.invictusssd.ui.account.AccountActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.account.AccountPresenter;
import eu.talvazo.invictusssd.ui.account.IAccountView;
import eu.talvazo.invictusssd.ui.browser.BrowserActivity;
import eu.talvazo.invictusssd.ui.browser.BrowserActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.browser.BrowserPresenter;
import eu.talvazo.invictusssd.ui.browser.IBrowserView;
import eu.talvazo.invictusssd.ui.course.CourseActivity;
import eu.talvazo.invictusssd.ui.course.CourseActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.course.CoursePresenter;
import eu.talvazo.invictusssd.ui.course.ICourseView;
import eu.talvazo.invictusssd.ui.courses.CoursesActivity;
import eu.talvazo.invictusssd.ui.courses.CoursesActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.courses.CoursesPresenter;
import eu.talvazo.invictusssd.ui.courses.ICoursesView;
import eu.talvazo.invictusssd.ui.gym.GymActivity;
import eu.talvazo.invictusssd.ui.gym.GymActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.gym.GymPresenter;
import eu.talvazo.invictusssd.ui.gym.IGymView;
import eu.talvazo.invictusssd.ui.gyms.GymsActivity;
import eu.talvazo.invictusssd.ui.gyms.GymsActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.gyms.GymsPresenter;
import eu.talvazo.invictusssd.ui.gyms.IGymsView;
import eu.talvazo.invictusssd.ui.invictus.IInvictusView;
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity;
import eu.talvazo.invictusssd.ui.invictus.InvictusActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.invictus.InvictusPresenter;
import eu.talvazo.invictusssd.ui.login.ILoginView;
import eu.talvazo.invictusssd.ui.login.LoginActivity;
import eu.talvazo.invictusssd.ui.login.LoginActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.login.LoginPresenter;
import eu.talvazo.invictusssd.ui.pdf.IPdfView;
import eu.talvazo.invictusssd.ui.pdf.PdfActivity;
import eu.talvazo.invictusssd.ui.pdf.PdfActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.pdf.PdfPresenter;
import eu.talvazo.invictusssd.ui.promotion.IPromotionView;
import eu.talvazo.invictusssd.ui.promotion.PromotionActivity;
import eu.talvazo.invictusssd.ui.promotion.PromotionActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.promotion.PromotionPresenter;
import eu.talvazo.invictusssd.ui.promotions.IPromotionsView;
import eu.talvazo.invictusssd.ui.promotions.PromotionsActivity;
import eu.talvazo.invictusssd.ui.promotions.PromotionsActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.promotions.PromotionsPresenter;
import eu.talvazo.invictusssd.ui.recipe.IRecipeView;
import eu.talvazo.invictusssd.ui.recipe.RecipeActivity;
import eu.talvazo.invictusssd.ui.recipe.RecipeActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.recipe.RecipePresenter;
import eu.talvazo.invictusssd.ui.recipes.IRecipesView;
import eu.talvazo.invictusssd.ui.recipes.RecipesActivity;
import eu.talvazo.invictusssd.ui.recipes.RecipesActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.recipes.RecipesPresenter;
import eu.talvazo.invictusssd.ui.splash.ISplashView;
import eu.talvazo.invictusssd.ui.splash.SplashActivity;
import eu.talvazo.invictusssd.ui.splash.SplashActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.splash.SplashPresenter;
import eu.talvazo.invictusssd.ui.videos.IVideosView;
import eu.talvazo.invictusssd.ui.videos.VideosActivity;
import eu.talvazo.invictusssd.ui.videos.VideosActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.videos.VideosPresenter;
import eu.talvazo.invictusssd.ui.youtube.IYoutubePlayerView;
import eu.talvazo.invictusssd.ui.youtube.YoutubePlayerActivity;
import eu.talvazo.invictusssd.ui.youtube.YoutubePlayerActivity_MembersInjector;
import eu.talvazo.invictusssd.ui.youtube.YoutubePlayerPresenter;

/**
 * Holds no presenter instances itself: every getter below calls new, so presenters are never
 * shared between activities or between repeated inject calls on the same activity.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Source of the composite disposable passed to every presenter. It is assigned only in
   * initialize, from the builder, and read by all sixteen presenter getters.
   */
  private ActivityModule activityModule;

  /**
   * Supplies the data manager for every presenter. Like the module, it is copied from the builder
   * in initialize and never reassigned afterwards.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Reached only from Builder.build(), after both dependencies were checked to be non-null, so the
   * fields set here are never null for the life of the component.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for callers: obtain a builder, set both dependencies, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on every call. The data manager goes through checkNotNull, so a null
   * from the application component fails here with a NullPointerException carrying the given
   * message, instead of surfacing later inside the presenter. The second argument comes from the
   * module via the factory's static proxy call.
   */
  private InvictusPresenter<IInvictusView> getInvictusPresenterOfIInvictusView() {
    return new InvictusPresenter<IInvictusView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  /**
   * Built the same way as the getter above, but for the account screen. The remaining getters down
   * to the PDF one differ only in presenter class and view type.
   */
  private AccountPresenter<IAccountView> getAccountPresenterOfIAccountView() {
    return new AccountPresenter<IAccountView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private RecipesPresenter<IRecipesView> getRecipesPresenterOfIRecipesView() {
    return new RecipesPresenter<IRecipesView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private RecipePresenter<IRecipeView> getRecipePresenterOfIRecipeView() {
    return new RecipePresenter<IRecipeView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private GymPresenter<IGymView> getGymPresenterOfIGymView() {
    return new GymPresenter<IGymView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private CoursesPresenter<ICoursesView> getCoursesPresenterOfICoursesView() {
    return new CoursesPresenter<ICoursesView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private CoursePresenter<ICourseView> getCoursePresenterOfICourseView() {
    return new CoursePresenter<ICourseView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private GymsPresenter<IGymsView> getGymsPresenterOfIGymsView() {
    return new GymsPresenter<IGymsView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private PromotionsPresenter<IPromotionsView> getPromotionsPresenterOfIPromotionsView() {
    return new PromotionsPresenter<IPromotionsView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private PromotionPresenter<IPromotionView> getPromotionPresenterOfIPromotionView() {
    return new PromotionPresenter<IPromotionView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private VideosPresenter<IVideosView> getVideosPresenterOfIVideosView() {
    return new VideosPresenter<IVideosView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  /**
   * The type argument only ties the presenter to its view interface at compile time. The
   * constructor arguments are the same two used by every other getter.
   */
  private YoutubePlayerPresenter<IYoutubePlayerView> getYoutubePlayerPresenterOfIYoutubePlayerView() {
    return new YoutubePlayerPresenter<IYoutubePlayerView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private LoginPresenter<ILoginView> getLoginPresenterOfILoginView() {
    return new LoginPresenter<ILoginView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private SplashPresenter<ISplashView> getSplashPresenterOfISplashView() {
    return new SplashPresenter<ISplashView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  private BrowserPresenter<IBrowserView> getBrowserPresenterOfIBrowserView() {
    return new BrowserPresenter<IBrowserView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  /**
   * Last of the sixteen getters. A screen served by this component follows the same three-part
   * pattern: a getter like this, a public inject overload and a private helper that calls that
   * screen's members injector.
   */
  private PdfPresenter<IPdfView> getPdfPresenterOfIPdfView() {
    return new PdfPresenter<IPdfView>(
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(
            activityModule));
  }

  /**
   * Copies both references from the builder. No null checks are needed here: the setters already
   * rejected null arguments and build() rejected values that were never set.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.activityModule = builder.activityModule;
  }

  /**
   * Public entry points required by ActivityComponent. Every overload only delegates to its
   * private helper and discards the returned instance. Java picks the overload from the argument's
   * static type, so a caller must pass the concrete activity class; a plain Activity reference
   * matches no overload and does not compile.
   */
  @Override
  public void inject(InvictusActivity invictusActivity) {
    injectInvictusActivity(invictusActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    injectAccountActivity(accountActivity);
  }

  @Override
  public void inject(RecipesActivity recipesActivity) {
    injectRecipesActivity(recipesActivity);
  }

  @Override
  public void inject(RecipeActivity recipeActivity) {
    injectRecipeActivity(recipeActivity);
  }

  @Override
  public void inject(GymActivity gymActivity) {
    injectGymActivity(gymActivity);
  }

  @Override
  public void inject(CoursesActivity coursesActivity) {
    injectCoursesActivity(coursesActivity);
  }

  @Override
  public void inject(CourseActivity courseActivity) {
    injectCourseActivity(courseActivity);
  }

  @Override
  public void inject(GymsActivity gymsActivity) {
    injectGymsActivity(gymsActivity);
  }

  @Override
  public void inject(PromotionsActivity promotionsActivity) {
    injectPromotionsActivity(promotionsActivity);
  }

  @Override
  public void inject(PromotionActivity promotionActivity) {
    injectPromotionActivity(promotionActivity);
  }

  @Override
  public void inject(VideosActivity videosActivity) {
    injectVideosActivity(videosActivity);
  }

  @Override
  public void inject(YoutubePlayerActivity youtubePlayerActivity) {
    injectYoutubePlayerActivity(youtubePlayerActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(BrowserActivity browserActivity) {
    injectBrowserActivity(browserActivity);
  }

  @Override
  public void inject(PdfActivity pdfActivity) {
    injectPdfActivity(pdfActivity);
  }

  /**
   * Builds the presenter and sets it on the activity through the members injector, then returns
   * the same instance, which the public overloads ignore. The presenter is created at call time,
   * so the data manager is fetched from the application component anew on every injection, not
   * once at build time.
   */
  private InvictusActivity injectInvictusActivity(InvictusActivity instance) {
    InvictusActivity_MembersInjector.injectPresenter(instance, getInvictusPresenterOfIInvictusView());
    return instance;
  }

  private AccountActivity injectAccountActivity(AccountActivity instance) {
    AccountActivity_MembersInjector.injectPresenter(instance, getAccountPresenterOfIAccountView());
    return instance;
  }

  private RecipesActivity injectRecipesActivity(RecipesActivity instance) {
    RecipesActivity_MembersInjector.injectPresenter(instance, getRecipesPresenterOfIRecipesView());
    return instance;
  }

  private RecipeActivity injectRecipeActivity(RecipeActivity instance) {
    RecipeActivity_MembersInjector.injectPresenter(instance, getRecipePresenterOfIRecipeView());
    return instance;
  }

  private GymActivity injectGymActivity(GymActivity instance) {
    GymActivity_MembersInjector.injectPresenter(instance, getGymPresenterOfIGymView());
    return instance;
  }

  private CoursesActivity injectCoursesActivity(CoursesActivity instance) {
    CoursesActivity_MembersInjector.injectPresenter(instance, getCoursesPresenterOfICoursesView());
    return instance;
  }

  private CourseActivity injectCourseActivity(CourseActivity instance) {
    CourseActivity_MembersInjector.injectPresenter(instance, getCoursePresenterOfICourseView());
    return instance;
  }

  private GymsActivity injectGymsActivity(GymsActivity instance) {
    GymsActivity_MembersInjector.injectPresenter(instance, getGymsPresenterOfIGymsView());
    return instance;
  }

  private PromotionsActivity injectPromotionsActivity(PromotionsActivity instance) {
    PromotionsActivity_MembersInjector.injectPresenter(instance, getPromotionsPresenterOfIPromotionsView());
    return instance;
  }

  private PromotionActivity injectPromotionActivity(PromotionActivity instance) {
    PromotionActivity_MembersInjector.injectPresenter(instance, getPromotionPresenterOfIPromotionView());
    return instance;
  }

  private VideosActivity injectVideosActivity(VideosActivity instance) {
    VideosActivity_MembersInjector.injectPresenter(instance, getVideosPresenterOfIVideosView());
    return instance;
  }

  private YoutubePlayerActivity injectYoutubePlayerActivity(YoutubePlayerActivity instance) {
    YoutubePlayerActivity_MembersInjector.injectPresenter(instance, getYoutubePlayerPresenterOfIYoutubePlayerView());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, getLoginPresenterOfILoginView());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenterOfISplashView());
    return instance;
  }

  private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
    BrowserActivity_MembersInjector.injectPresenter(instance, getBrowserPresenterOfIBrowserView());
    return instance;
  }

  private PdfActivity injectPdfActivity(PdfActivity instance) {
    PdfActivity_MembersInjector.injectPresenter(instance, getPdfPresenterOfIPdfView());
    return instance;
  }

  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called; build() treats null as not set.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until applicationComponent(...) is called; checked second in build().
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so a builder can only come from DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Validates in a fixed order: a missing module is reported before a missing application
     * component. With neither set, the message therefore names ActivityModule. The message is the
     * canonical class name followed by " must be set", and the exception is IllegalStateException
     * rather than NullPointerException.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. The new component copies the two references in initialize, so
      // assigning new values on this builder afterwards does not change a component that was
      // already built; calling build() again yields a separate component.
      return new DaggerActivityComponent(this);
    }

    /**
     * checkNotNull throws a NullPointerException at once for a null argument, so the null check in
     * build() only catches a setter that was never called. Returns this so calls can be chained in
     * either order; calling a setter again replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Follows the same null rule as the module setter. The component's getDataManager() is not
     * called here, only later when a presenter is created during injection, so a null data manager
     * is not detected at build time.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
