/*
 * Creates CoursePresenter instances on demand for Dagger. Two providers supply the DataManager and
 * the CompositeDisposable; get reads both in that order and builds a new presenter from them,
 * while create is a static shortcut for the constructor.
 */
package eu.talvazo.invictusssd.ui.course;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CoursePresenter_Factory<V extends ICourseView>
    implements Factory<CoursePresenter<V>> {
  private final Provider<DataManager>                                 dataManagerProvider;
  private final Provider<CompositeDisposable>                     compositeDisposableProvider;

  public CoursePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CoursePresenter<V> get() {
    // Each call yields a separate presenter object; whether its dependencies are shared depends
    // solely on what the providers return.
    return new CoursePresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()
            );
  }

  /**
   * Because V appears only in the result type, the caller's assignment target decides the view
   * type.
   */
  public static <V extends ICourseView> CoursePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CoursePresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
