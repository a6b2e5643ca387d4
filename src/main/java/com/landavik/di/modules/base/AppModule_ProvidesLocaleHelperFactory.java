/*
 * Supplies a LocaleHelper by calling AppModule.providesLocaleHelper, with no dependencies of its
 * own beyond the module.
 */
package com.landavik.di.modules.base;

import com.landavik.util.LocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesLocaleHelperFactory implements Factory<LocaleHelper> {
  private final AppModule module;

  public AppModule_ProvidesLocaleHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocaleHelper get() {
    // Each call goes back to the module, and that method decides whether the LocaleHelper is fresh
    // or shared.
    return providesLocaleHelper(module);
  }

  public static AppModule_ProvidesLocaleHelperFactory create(AppModule module) {
    return new AppModule_ProvidesLocaleHelperFactory(module);
  }

  public static LocaleHelper providesLocaleHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocaleHelper());
  }
}
