/*
 * Supplies the RefreshTokenAuthenticator that BaseNetModule.giveMeRefreshTokenAuthenticator builds
 * from a UserCredentialProvider. The field userCredentialProvider is a javax.inject Provider that
 * yields a UserCredentialProvider, so get() first resolves it and then hands the result to the
 * module.
 */
package com.landavik.di.modules.base;

import com.landavik.network.UserCredentialProvider;
import com.landavik.network.authentication.RefreshTokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetModule_GiveMeRefreshTokenAuthenticatorFactory implements Factory<RefreshTokenAuthenticator> {
  private final BaseNetModule module;

  private final Provider<UserCredentialProvider> userCredentialProvider;

  public BaseNetModule_GiveMeRefreshTokenAuthenticatorFactory(BaseNetModule module,
      Provider<UserCredentialProvider> userCredentialProvider) {
    this.module = module;
    this.userCredentialProvider = userCredentialProvider;
  }

  @Override
  public RefreshTokenAuthenticator get() {
    // A new module call is made on every get(), and the factory stores no authenticator between
    // calls.
    return giveMeRefreshTokenAuthenticator(module, userCredentialProvider.get());
  }

  public static BaseNetModule_GiveMeRefreshTokenAuthenticatorFactory create(BaseNetModule module,
      Provider<UserCredentialProvider> userCredentialProvider) {
    return new BaseNetModule_GiveMeRefreshTokenAuthenticatorFactory(module, userCredentialProvider);
  }

  public static RefreshTokenAuthenticator giveMeRefreshTokenAuthenticator(BaseNetModule instance,
      UserCredentialProvider userCredentialProvider) {
    // Throws a NullPointerException when the module returns null instead of an authenticator.
    return Preconditions.checkNotNullFromProvides(instance.giveMeRefreshTokenAuthenticator(userCredentialProvider));
  }
}
