/*
 * Supplies the lowest-priority LocationRequest by calling the module's
 * providesLowestPriorityLocationRequest on each get(), with no other dependencies, and throws a
 * NullPointerException instead of returning null.
 */
package com.landavik.di.modules.base;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory implements Factory<LocationRequest> {
  private final BaseLocationModule module;

  public BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory(BaseLocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return providesLowestPriorityLocationRequest(module);
  }

  public static BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory create(
      BaseLocationModule module) {
    return new BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory(module);
  }

  public static LocationRequest providesLowestPriorityLocationRequest(BaseLocationModule module) {
    // The static form lets a caller reach the module method without building a factory, with the
    // same null check as the get() path.
    return Preconditions.checkNotNullFromProvides(module.providesLowestPriorityLocationRequest());
  }
}
