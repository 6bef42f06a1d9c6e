/*
 * Gives a CoursesActivity its presenter by field injection: the stored provider supplies the value
 * in injectMembers, and injectPresenter writes it into the activity's field.
 */
package eu.talvazo.invictusssd.ui.courses;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursesActivity_MembersInjector implements MembersInjector<CoursesActivity> {
  private final Provider<CoursesPresenter<ICoursesView>> presenterProvider;

  public CoursesActivity_MembersInjector(
      Provider<CoursesPresenter<ICoursesView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoursesActivity> create(
      Provider<CoursesPresenter<ICoursesView>> presenterProvider) {
    return new CoursesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CoursesActivity instance) {
    // One provider lookup happens per injectMembers call, and its result is not retained here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CoursesActivity instance, CoursesPresenter<ICoursesView> presenter) {
    // The field must be accessible from this package, and a null value is stored without any
    // check.
    instance.presenter = presenter;
  }
}
