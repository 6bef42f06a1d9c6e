/*
 * Injects the presenter into a CourseActivity. injectMembers obtains it from the stored provider,
 * and the static injectPresenter performs the assignment so it can also be called with a presenter
 * supplied by hand.
 */
package eu.talvazo.invictusssd.ui.course;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseActivity_MembersInjector implements MembersInjector<CourseActivity> {
  private final Provider<CoursePresenter<ICourseView>> presenterProvider;

  public CourseActivity_MembersInjector(
      Provider<CoursePresenter<ICourseView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseActivity> create(
      Provider<CoursePresenter<ICourseView>> presenterProvider) {
    return new CourseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CourseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CourseActivity instance, CoursePresenter<ICourseView> presenter) {
    // The assignment overwrites any presenter already in the field and performs no null check.
    instance.presenter = presenter;
  }
}
