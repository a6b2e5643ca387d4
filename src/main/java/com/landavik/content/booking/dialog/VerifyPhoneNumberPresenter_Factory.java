/*
 * Builds a VerifyPhoneNumberPresenter for Dagger from three providers. get() calls each provider
 * once and passes the results to newInstance, so this class adds no caching and how long a
 * dependency lives is left to its provider.
 */
package com.landavik.content.booking.dialog;

import android.content.Context;

import com.landavik.network.ClientApi;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPhoneNumberPresenter_Factory implements Factory<VerifyPhoneNumberPresenter> {
  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Context> contextProvider;

  public VerifyPhoneNumberPresenter_Factory(Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<Context> contextProvider) {
    this.clientApiProvider = clientApiProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VerifyPhoneNumberPresenter get() {
    // The arguments follow the presenter constructor's order: client API, then user use case, then
    // context.
    return newInstance(clientApiProvider.get(), userUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static VerifyPhoneNumberPresenter_Factory create(Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<Context> contextProvider) {
    return new VerifyPhoneNumberPresenter_Factory(clientApiProvider, userUseCaseProvider, contextProvider);
  }

  /**
   * Constructs the presenter directly when the dependencies are already in hand.
   */
  public static VerifyPhoneNumberPresenter newInstance(ClientApi clientApi,
      UserUseCase userUseCase, Context context) {
    return new VerifyPhoneNumberPresenter(clientApi, userUseCase, context);
  }
}
