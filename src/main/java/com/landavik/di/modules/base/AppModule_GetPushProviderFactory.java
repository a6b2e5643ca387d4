/*
 * Factory for the PushProvider binding: get() asks the context provider for a Context and hands it
 * to AppModule.getPushProvider, which builds a RegistrationManager.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.pushnotifications.PushProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPushProviderFactory implements Factory<PushProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetPushProviderFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call builds a new RegistrationManager; nothing is cached in this class.
   */
  @Override
  public PushProvider get() {
    return getPushProvider(
        module, contextProvider.get());
  }

  public static AppModule_GetPushProviderFactory create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetPushProviderFactory(
           module, contextProvider);
  }

  /**
   * Fails with NullPointerException if the module method returns null.
   */
  public static PushProvider getPushProvider(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getPushProvider(context));
  }
}
