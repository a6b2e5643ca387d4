/*
 * Supplies a NameValidator by calling BaseActivityModule.providesNameValidator on every get(),
 * with no caching in the factory.
 */
package com.landavik.di.modules.base;

import com.landavik.legacy.validators.NameValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesNameValidatorFactory implements Factory<NameValidator> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesNameValidatorFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public NameValidator get() {
    return providesNameValidator(module);
  }

  public static BaseActivityModule_ProvidesNameValidatorFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ProvidesNameValidatorFactory(module);
  }

  public static NameValidator providesNameValidator(BaseActivityModule module) {
    // checkNotNullFromProvides converts a null validator from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesNameValidator());
  }
}
