/*
 * Dagger factory for SelectPaymentPresenter. It holds providers for the four use cases. When get
 * is called with a SavedStateHandle, it pulls one instance from each provider and passes them,
 * with the handle, to the presenter's constructor. The handle is the assisted argument, so it
 * comes from the caller and not from a provider.
 */
package com.landavik.content.booking.dialog;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.SelectPaymentUseCase;
import com.landavik.user.UserUseCase;

import javax.inject.Provider;

public final class SelectPaymentPresenter_Factory {
  private final Provider<SelectPaymentUseCase> selectPaymentUseCaseProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public SelectPaymentPresenter_Factory(
      Provider<SelectPaymentUseCase> selectPaymentUseCaseProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.selectPaymentUseCaseProvider = selectPaymentUseCaseProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  /**
   * The providers are queried on every call, so whether two presenters share a use case instance
   * depends on how that provider is bound.
   */
  public SelectPaymentPresenter get(SavedStateHandle savedStateHandle) {
    return newInstance(selectPaymentUseCaseProvider.get(), paymentUseCaseProvider.get(), clientConfigUseCaseProvider.get(), userUseCaseProvider.get(), savedStateHandle);
  }

  public static SelectPaymentPresenter_Factory create(
      Provider<SelectPaymentUseCase> selectPaymentUseCaseProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new SelectPaymentPresenter_Factory(selectPaymentUseCaseProvider, paymentUseCaseProvider, clientConfigUseCaseProvider, userUseCaseProvider);
  }

  /**
   * Builds a presenter from ready values without touching any provider; get goes through here.
   */
  public static SelectPaymentPresenter newInstance(SelectPaymentUseCase selectPaymentUseCase,
      PaymentUseCase paymentUseCase, ClientConfigUseCase clientConfigUseCase,
      UserUseCase userUseCase, SavedStateHandle savedStateHandle) {
    return new SelectPaymentPresenter(selectPaymentUseCase, paymentUseCase, clientConfigUseCase, userUseCase, savedStateHandle);
  }
}
