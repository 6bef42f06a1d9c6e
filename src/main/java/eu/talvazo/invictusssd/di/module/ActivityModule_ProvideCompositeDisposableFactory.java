/*
 * Adapts ActivityModule.provideCompositeDisposable to Dagger's Factory. Both get() and the static
 * proxy call the module method on every call and cache nothing. A null result becomes a
 * NullPointerException carrying the message below.
 */
package eu.talvazo.invictusssd.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Hands out module.provideCompositeDisposable(), which builds a new CompositeDisposable per call.
 */
public final class ActivityModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ActivityModule module;

  public ActivityModule_ProvideCompositeDisposableFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return proxyProvideCompositeDisposable(module);
  }

  /**
   * Builds the same factory as the constructor does.
   */
  public static ActivityModule_ProvideCompositeDisposableFactory create(ActivityModule module) {
    return new ActivityModule_ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable proxyProvideCompositeDisposable(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompositeDisposable(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
