/*
 * Builds BaseTermsConditionPresenter instances from two injected providers plus a SavedStateHandle
 * supplied per call. get pulls a fresh value from each provider on every call and passes all three
 * to newInstance, which calls the constructor directly.
 */
package com.landavik.user.terms;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.user.UserUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseTermsConditionPresenter_Factory {
  // Resolved on each get call, not at construction.
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public BaseTermsConditionPresenter_Factory(Provider<UserUseCase> userUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  // The handle is the only argument not taken from a provider.
  public BaseTermsConditionPresenter get(SavedStateHandle savedStateHandle) {
    return newInstance(userUseCaseProvider.get(), clientConfigUseCaseProvider.get(), savedStateHandle);
  }

  // Static alternative to the constructor, with identical arguments.
  public static BaseTermsConditionPresenter_Factory create(
      Provider<UserUseCase> userUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new BaseTermsConditionPresenter_Factory(userUseCaseProvider, clientConfigUseCaseProvider);
  }

  public static BaseTermsConditionPresenter newInstance(UserUseCase userUseCase,
      ClientConfigUseCase clientConfigUseCase, SavedStateHandle savedStateHandle) {
    return new BaseTermsConditionPresenter(userUseCase, clientConfigUseCase, savedStateHandle);
  }
}
