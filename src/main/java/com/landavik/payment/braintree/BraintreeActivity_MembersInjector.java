/*
 * Fills the dependency fields of a BraintreeActivity from five providers held since construction.
 * injectMembers first sets the inherited view-model factory through the base activity's injector.
 * That factory is wrapped in a lazy, so it is only obtained on first use. It then pulls one
 * instance each of the payment, Braintree, user and client-config use cases and writes them
 * straight onto the activity. The static inject methods each do a single assignment and can also
 * be called on their own.
 */
package com.landavik.payment.braintree;

import com.landavik.arch.BaseActivity_MembersInjector;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.payment.PaymentUseCase;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BraintreeActivity_MembersInjector
    implements MembersInjector<BraintreeActivity> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<BraintreeUseCase> braintreeUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public BraintreeActivity_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<BraintreeUseCase> braintreeUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.braintreeUseCaseProvider = braintreeUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  /**
   * Same as calling the constructor. The providers are only stored, so nothing is created until
   * injectMembers runs.
   */
  public static MembersInjector<BraintreeActivity> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<BraintreeUseCase> braintreeUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new BraintreeActivity_MembersInjector(
        defaultViewModelFactoryProvider,
        paymentUseCaseProvider,
        braintreeUseCaseProvider,
        userUseCaseProvider,
        clientConfigUseCaseProvider);
  }

  @Override
  public void injectMembers(BraintreeActivity instance) {
    // DoubleCheck.lazy caches the first value it gets from the provider, so repeated use of the
    // factory on this activity returns one instance.
    BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // Each remaining provider is asked once per injection. Whether a fresh or a shared object
    // comes back depends on that provider's binding.
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
    injectBraintreeUseCase(instance, braintreeUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
  }

  public static void injectPaymentUseCase(BraintreeActivity instance, PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }

  public static void injectBraintreeUseCase(BraintreeActivity instance,
      BraintreeUseCase braintreeUseCase) {
    instance.braintreeUseCase = braintreeUseCase;
  }

  public static void injectUserUseCase(BraintreeActivity instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectClientConfigUseCase(BraintreeActivity instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }
}
