/*
 * Fills the injectable fields of an AllowLocationServicesDialog. injectMembers first has the base
 * dialog injector set the view model factory field, then sets this class's locationService field
 * directly. Both values come from providers resolved at injection time, so an instance must go
 * through injectMembers before either field is usable.
 */
package com.landavik.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.location.LocationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllowLocationServicesDialog_MembersInjector implements MembersInjector<AllowLocationServicesDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  public AllowLocationServicesDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<LocationService> locationServiceProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static MembersInjector<AllowLocationServicesDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<LocationService> locationServiceProvider) {
    return new AllowLocationServicesDialog_MembersInjector(defaultViewModelFactoryProvider, locationServiceProvider);
  }

  @Override
  public void injectMembers(AllowLocationServicesDialog instance) {
    // The inherited field is set first and the subclass field second, following the class
    // hierarchy.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
  }

  public static void injectLocationService(AllowLocationServicesDialog instance,
      LocationService locationService) {
    // Assigns the field directly, so locationService must stay reachable from this package and
    // cannot be made private.
    instance.locationService = locationService;
  }
}
