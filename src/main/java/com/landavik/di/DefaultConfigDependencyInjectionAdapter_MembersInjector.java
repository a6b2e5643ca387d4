/*
 * Dagger's members injector for DefaultConfigDependencyInjectionAdapter. It fills one field on an
 * already constructed adapter and passes the same Provider object it was created with on every
 * injectMembers call.
 */
package com.landavik.di;

import com.landavik.di.components.ActivityComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Hands the adapter the provider itself, not a builder, so each activity gets a new builder.
 */
public final class DefaultConfigDependencyInjectionAdapter_MembersInjector implements MembersInjector<DefaultConfigDependencyInjectionAdapter> {
  private final Provider<ActivityComponent.Builder> activityComponentBuilderProvider;

  public DefaultConfigDependencyInjectionAdapter_MembersInjector(
      Provider<ActivityComponent.Builder> activityComponentBuilderProvider) {
    this.activityComponentBuilderProvider = activityComponentBuilderProvider;
  }

  public static MembersInjector<DefaultConfigDependencyInjectionAdapter> create(
      Provider<ActivityComponent.Builder> activityComponentBuilderProvider) {
    return new DefaultConfigDependencyInjectionAdapter_MembersInjector(activityComponentBuilderProvider);
  }

  @Override
  public void injectMembers(DefaultConfigDependencyInjectionAdapter instance) {
    // Unlike injectors that call get(), this hands over the Provider itself, so the adapter
    // decides when to obtain a Builder.
    injectActivityComponentBuilderProvider(instance, activityComponentBuilderProvider);
  }

  public static void injectActivityComponentBuilderProvider(
      DefaultConfigDependencyInjectionAdapter instance,
      Provider<ActivityComponent.Builder> activityComponentBuilderProvider) {
    // A direct field write, so the field must be visible within this package.
    instance.activityComponentBuilderProvider = activityComponentBuilderProvider;
  }
}
