/*
 * Supplies the HttpLoggingInterceptor made by BaseNetModule.giveMeHttpLogging, which takes no
 * dependencies, so the factory holds only the module.
 */
package com.landavik.di.modules.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BaseNetModule_GiveMeHttpLoggingFactory implements Factory<HttpLoggingInterceptor> {
  private final BaseNetModule module;

  public BaseNetModule_GiveMeHttpLoggingFactory(BaseNetModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return giveMeHttpLogging(module);
  }

  public static BaseNetModule_GiveMeHttpLoggingFactory create(BaseNetModule module) {
    return new BaseNetModule_GiveMeHttpLoggingFactory(module);
  }

  public static HttpLoggingInterceptor giveMeHttpLogging(BaseNetModule instance) {
    // A null return from the module method is turned into a NullPointerException here instead of
    // reaching the caller; each call asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.giveMeHttpLogging());
  }
}
