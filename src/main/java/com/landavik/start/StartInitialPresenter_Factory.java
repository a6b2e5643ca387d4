/*
 * Creates StartInitialPresenter instances from four injected dependencies and a SavedStateHandle
 * passed with each request. The stored providers are queried only inside get, which hands their
 * values and the handle to newInstance to run the constructor. StartInitialPresenter_Factory_Impl
 * routes its create(handle) here.
 */
package com.landavik.start;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.network.UserCredentialProvider;
import com.landavik.user.UserUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartInitialPresenter_Factory {
  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UserCredentialProvider> userCredentialProvider;

  public StartInitialPresenter_Factory(Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.userCredentialProvider = userCredentialProvider;
  }

  // Provider results are fetched in constructor-argument order; whether they are new or shared
  // objects depends on each provider's binding.
  public StartInitialPresenter get(SavedStateHandle handle) {
    return newInstance(clientConfigUseCaseProvider.get(), appRepositoryProvider.get(), userUseCaseProvider.get(), userCredentialProvider.get(), handle);
  }

  public static StartInitialPresenter_Factory create(
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    return new StartInitialPresenter_Factory(clientConfigUseCaseProvider, appRepositoryProvider, userUseCaseProvider, userCredentialProvider);
  }

  // Parameters match the StartInitialPresenter constructor by position, so reordering that
  // constructor means reordering this signature and the call in get.
  public static StartInitialPresenter newInstance(ClientConfigUseCase clientConfigUseCase,
      AppRepository appRepository, UserUseCase userUseCase,
      UserCredentialProvider userCredentialProvider, SavedStateHandle handle) {
    return new StartInitialPresenter(clientConfigUseCase, appRepository, userUseCase, userCredentialProvider, handle);
  }
}
