/*
 * Supplies the Gson instance from BaseNetModule.providesGson, which needs no inputs; each get()
 * calls the module again and returns its result.
 */
package com.landavik.di.modules.base;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetModule_ProvidesGsonFactory implements Factory<Gson> {
  private final BaseNetModule module;

  public BaseNetModule_ProvidesGsonFactory(BaseNetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static BaseNetModule_ProvidesGsonFactory create(BaseNetModule module) {
    return new BaseNetModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(BaseNetModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
