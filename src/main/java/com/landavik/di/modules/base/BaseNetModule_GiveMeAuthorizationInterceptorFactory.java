/*
 * Supplies an AuthorizationInterceptor by taking a UserCredentialProvider from its provider on
 * each get() and passing it to the module's giveMeAuthorizationInterceptor; a null result raises a
 * NullPointerException rather than being returned.
 */
package com.landavik.di.modules.base;

import com.landavik.network.UserCredentialProvider;
import com.landavik.network.authentication.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetModule_GiveMeAuthorizationInterceptorFactory implements Factory<AuthorizationInterceptor> {
  private final BaseNetModule module;

  private final Provider<UserCredentialProvider> userCredentialProvider;

  public BaseNetModule_GiveMeAuthorizationInterceptorFactory(BaseNetModule module,
      Provider<UserCredentialProvider> userCredentialProvider) {
    this.module = module;
    this.userCredentialProvider = userCredentialProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    // No instance is kept here: every get() resolves the credential provider and has the module
    // build a new interceptor, so any sharing comes from the scope around this factory.
    return giveMeAuthorizationInterceptor(module, userCredentialProvider.get());
  }

  public static BaseNetModule_GiveMeAuthorizationInterceptorFactory create(BaseNetModule module,
      Provider<UserCredentialProvider> userCredentialProvider) {
    return new BaseNetModule_GiveMeAuthorizationInterceptorFactory(module, userCredentialProvider);
  }

  public static AuthorizationInterceptor giveMeAuthorizationInterceptor(BaseNetModule module,
      UserCredentialProvider userCredentialProvider) {
    return Preconditions.checkNotNullFromProvides(module.giveMeAuthorizationInterceptor(userCredentialProvider));
  }
}
