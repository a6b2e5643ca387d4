/*
 * Factory for SharedPreferences that needs only the module: each get() returns the application's
 * default preferences through AppModule.giveMeSharedPreferences.
 */
package com.landavik.di.modules.base;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GiveMeSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_GiveMeSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return giveMeSharedPreferences(module);
  }

  public static AppModule_GiveMeSharedPreferencesFactory create(AppModule module) {
    return new AppModule_GiveMeSharedPreferencesFactory(module);
  }

  /**
   * A null result is rejected with a NullPointerException.
   */
  public static SharedPreferences giveMeSharedPreferences(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.giveMeSharedPreferences());
  }
}
