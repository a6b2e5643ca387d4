/*
 * Builds MenuInitialPresenter instances that combine five injected services with a
 * SavedStateHandle supplied only at creation time. The Providers are captured once, either by the
 * constructor or by the static create method. Each get(handle) call asks every Provider for a
 * value and hands those values, with the handle, to newInstance, which invokes the presenter
 * constructor. MenuInitialPresenter_Factory_Impl reaches this class through get, so get is the
 * path taken whenever the presenter's Factory interface is called.
 */
package com.landavik.menu;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.login.LoginUseCase;
import com.landavik.network.UserCredentialProvider;
import com.landavik.user.UserUseCase;

import javax.inject.Provider;

public final class MenuInitialPresenter_Factory {
  /**
   * Providers are kept instead of resolved objects, so a presenter receives whatever each Provider
   * returns at the moment it is built; whether that object is shared or new depends on the
   * Provider's binding.
   */
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<UserCredentialProvider> userCredentialProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<DiscountUseCase> discountUseCaseProvider;

  public MenuInitialPresenter_Factory(Provider<UserUseCase> userUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserCredentialProvider> userCredentialProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<DiscountUseCase> discountUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.userCredentialProvider = userCredentialProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.discountUseCaseProvider = discountUseCaseProvider;
  }

  /**
   * Every call resolves all five Providers again before passing the handle through unchanged.
   */
  public MenuInitialPresenter get(SavedStateHandle handle) {
    return newInstance(userUseCaseProvider.get(), loginUseCaseProvider.get(), userCredentialProvider.get(), clientConfigUseCaseProvider.get(), discountUseCaseProvider.get(), handle);
  }

  public static MenuInitialPresenter_Factory create(
      Provider<UserUseCase> userUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserCredentialProvider> userCredentialProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<DiscountUseCase> discountUseCaseProvider) {
    return new MenuInitialPresenter_Factory(userUseCaseProvider, loginUseCaseProvider, userCredentialProvider, clientConfigUseCaseProvider, discountUseCaseProvider);
  }

  /**
   * Builds a presenter directly from already-resolved dependencies, with no Providers involved;
   * arguments reach the constructor in the same order.
   */
  public static MenuInitialPresenter newInstance(UserUseCase userUseCase, LoginUseCase loginUseCase,
      UserCredentialProvider userCredentialProvider, ClientConfigUseCase clientConfigUseCase,
      DiscountUseCase discountUseCase, SavedStateHandle handle) {
    return new MenuInitialPresenter(userUseCase, loginUseCase, userCredentialProvider, clientConfigUseCase, discountUseCase, handle);
  }
}
