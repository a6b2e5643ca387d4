/*
 * Supplies the LocationRequest qualified as BalancedPriorityLocationRequest by calling
 * BaseLocationModule.providesBalancedPriorityLocationRequest. Each get() delegates again, and the
 * module method creates a new request object each time it runs.
 */
package com.landavik.di.modules.base;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory implements Factory<LocationRequest> {
  private final BaseLocationModule module;

  public BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory(
      BaseLocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return providesBalancedPriorityLocationRequest(module);
  }

  public static BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory create(
      BaseLocationModule module) {
    return new BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory(module);
  }

  public static LocationRequest providesBalancedPriorityLocationRequest(BaseLocationModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providesBalancedPriorityLocationRequest());
  }
}
