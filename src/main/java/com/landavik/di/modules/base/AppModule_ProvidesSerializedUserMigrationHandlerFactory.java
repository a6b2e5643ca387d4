/*
 * Supplies a SerializedUserMigrationHandler to the injection graph by delegating to AppModule,
 * using a Context taken from the stored Provider. The constructor and create() only store the
 * module and provider, and nothing is built until get() resolves the Context and passes it to the
 * static helper.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.realm.migration.SerializedUserMigrationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSerializedUserMigrationHandlerFactory implements Factory<SerializedUserMigrationHandler> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesSerializedUserMigrationHandlerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SerializedUserMigrationHandler get() {
    // The Context is fetched from its provider on every call, and the factory keeps no cached
    // handler.
    return providesSerializedUserMigrationHandler(module, contextProvider.get());
  }

  public static AppModule_ProvidesSerializedUserMigrationHandlerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesSerializedUserMigrationHandlerFactory(module, contextProvider);
  }

  public static SerializedUserMigrationHandler providesSerializedUserMigrationHandler(
      AppModule module, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null handler never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.providesSerializedUserMigrationHandler(context));
  }
}
