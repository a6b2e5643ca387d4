/*
 * Supplies the LocationRequest qualified as HighPriorityLocationRequest, which has a 5 second
 * interval and high accuracy, by calling BaseLocationModule.providesHighAccuracyLocationRequest on
 * every get().
 */
package com.landavik.di.modules.base;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory implements Factory<LocationRequest> {
  private final BaseLocationModule module;

  public BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory(BaseLocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return providesHighAccuracyLocationRequest(module);
  }

  public static BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory create(
      BaseLocationModule module) {
    return new BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory(module);
  }

  public static LocationRequest providesHighAccuracyLocationRequest(BaseLocationModule module) {
    // A null request from the module is reported as a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.providesHighAccuracyLocationRequest());
  }
}
