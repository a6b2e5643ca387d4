/*
 * Supplies an RxLocation by taking a Context from its provider on each get() and passing it to the
 * module's providesRxLocation, rejecting a null result with a NullPointerException.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseLocationModule_ProvidesRxLocationFactory implements Factory<RxLocation> {
  private final BaseLocationModule module;

  private final Provider<Context> contextProvider;

  public BaseLocationModule_ProvidesRxLocationFactory(BaseLocationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxLocation get() {
    // The Context is fetched anew from contextProvider on every call, and whatever that provider
    // returns is what the RxLocation is built with.
    return providesRxLocation(module, contextProvider.get());
  }

  public static BaseLocationModule_ProvidesRxLocationFactory create(BaseLocationModule module,
      Provider<Context> contextProvider) {
    return new BaseLocationModule_ProvidesRxLocationFactory(module, contextProvider);
  }

  public static RxLocation providesRxLocation(BaseLocationModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providesRxLocation(context));
  }
}
