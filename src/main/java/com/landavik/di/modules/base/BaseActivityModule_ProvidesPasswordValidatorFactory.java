/*
 * Supplies a PasswordValidator by calling BaseActivityModule.providesPasswordValidator. That
 * method fixes the constructor flag to false, so this factory cannot choose another setting.
 */
package com.landavik.di.modules.base;

import com.landavik.legacy.validators.PasswordValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesPasswordValidatorFactory implements Factory<PasswordValidator> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesPasswordValidatorFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public PasswordValidator get() {
    return providesPasswordValidator(module);
  }

  public static BaseActivityModule_ProvidesPasswordValidatorFactory create(
      BaseActivityModule module) {
    return new BaseActivityModule_ProvidesPasswordValidatorFactory(module);
  }

  public static PasswordValidator providesPasswordValidator(BaseActivityModule module) {
    // checkNotNullFromProvides throws a NullPointerException instead of returning a null
    // validator.
    return Preconditions.checkNotNullFromProvides(module.providesPasswordValidator());
  }
}
