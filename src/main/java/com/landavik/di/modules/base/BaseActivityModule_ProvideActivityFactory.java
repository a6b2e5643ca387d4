/*
 * Exposes the module's stored activity as an Activity binding by calling
 * BaseActivityModule.provideActivity on each get().
 */
package com.landavik.di.modules.base;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvideActivityFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static BaseActivityModule_ProvideActivityFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(BaseActivityModule module) {
    // A null activity, for example one passed as null to the module constructor, raises a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }
}
