/*
 * Supplies an EmailValidator by calling BaseActivityModule.providesEmailValidator. Each get()
 * delegates again, and the module method builds a new validator on every call.
 */
package com.landavik.di.modules.base;

import com.landavik.legacy.validators.EmailValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesEmailValidatorFactory implements Factory<EmailValidator> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesEmailValidatorFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public EmailValidator get() {
    return providesEmailValidator(module);
  }

  public static BaseActivityModule_ProvidesEmailValidatorFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ProvidesEmailValidatorFactory(module);
  }

  public static EmailValidator providesEmailValidator(BaseActivityModule module) {
    // A null return from the module method triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesEmailValidator());
  }
}
