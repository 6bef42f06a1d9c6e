/*
 * Supplies CoursesPresenter objects for Dagger. The providers for the DataManager and the
 * CompositeDisposable are captured once, then read again on every get call to build a new
 * presenter.
 */
package eu.talvazo.invictusssd.ui.courses;

import dagger.internal.Factory;

import eu.talvazo.invictusssd.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CoursesPresenter_Factory<V extends ICoursesView>
    implements Factory<CoursesPresenter<V>> {
  /**
   * This field is typed as the concrete DataManager, so only a provider of that class can be
   * passed in.
   */
  private final Provider<DataManager>                                 dataManagerProvider;
  private final Provider<CompositeDisposable>                     compositeDisposableProvider;

  public CoursesPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CoursesPresenter<V> get() {
    // Arguments are evaluated left to right, so the data manager is obtained before the
    // disposable, and each call returns a distinct presenter.
    return new CoursesPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()
            );
  }

  public static <V extends ICoursesView> CoursesPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CoursesPresenter_Factory<V>(dataManagerProvider, compositeDisposableProvider);
  }
}
