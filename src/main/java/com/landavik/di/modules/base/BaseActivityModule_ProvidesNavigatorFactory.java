/*
 * Supplies a Navigator by calling BaseActivityModule.providesNavigator, which wraps the module's
 * activity in a new IntentNavigator on each call.
 */
package com.landavik.di.modules.base;

import com.landavik.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesNavigatorFactory implements Factory<Navigator> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesNavigatorFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return providesNavigator(module);
  }

  public static BaseActivityModule_ProvidesNavigatorFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ProvidesNavigatorFactory(module);
  }

  public static Navigator providesNavigator(BaseActivityModule module) {
    // A null navigator from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesNavigator());
  }
}
