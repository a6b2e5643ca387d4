/*
 * Exposes the module's stored activity as a FragmentActivity binding. Each get() returns whatever
 * BaseActivityModule.provideFragmentActivity returns, with no caching in the factory.
 */
package com.landavik.di.modules.base;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvideFragmentActivityFactory implements Factory<FragmentActivity> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvideFragmentActivityFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return provideFragmentActivity(module);
  }

  public static BaseActivityModule_ProvideFragmentActivityFactory create(
      BaseActivityModule module) {
    return new BaseActivityModule_ProvideFragmentActivityFactory(module);
  }

  public static FragmentActivity provideFragmentActivity(BaseActivityModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module holds a null activity.
    return Preconditions.checkNotNullFromProvides(module.provideFragmentActivity());
  }
}
