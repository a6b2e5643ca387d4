/*
 * Builds ExamplePresenter objects that need an injected application plus a SavedStateHandle given
 * at call time. get pulls the application from its provider and passes both values to newInstance,
 * which calls the constructor directly.
 */
package com.landavik.arch;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.LandavikNewApplication;

import javax.inject.Provider;

public final class ExamplePresenter_Factory {
  private final Provider<LandavikNewApplication> applicationProvider;

  public ExamplePresenter_Factory(Provider<LandavikNewApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public ExamplePresenter get(SavedStateHandle savedState) {
    // The provider is asked again on every call rather than once when the factory is created.
    return newInstance(applicationProvider.get(), savedState);
  }

  public static ExamplePresenter_Factory create(
      Provider<LandavikNewApplication> applicationProvider) {
    return new ExamplePresenter_Factory(applicationProvider);
  }

  public static ExamplePresenter newInstance(LandavikNewApplication application,
      SavedStateHandle savedState) {
    return new ExamplePresenter(application, savedState);
  }
}
