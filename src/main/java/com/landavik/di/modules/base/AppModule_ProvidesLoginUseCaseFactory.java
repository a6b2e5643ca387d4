/*
 * Assembles a LoginUseCase from ten dependencies spanning network, user, payment, address, booking
 * and app-level state, plus an Android Context. Each dependency sits behind its own provider,
 * which is stored at construction and queried only inside get(); get() then hands all ten to
 * AppModule.providesLoginUseCase. Because nothing is resolved until get(), this factory can be
 * built before any dependency object has been created. The static providesLoginUseCase makes the
 * same module call for callers that already hold resolved objects.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.login.LoginUseCase;
import com.landavik.network.ClientApi;
import com.landavik.network.UserCredentialProvider;
import com.landavik.payment.PaymentUseCase;
import com.landavik.repositories.AddressRepository;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  /**
   * Holds a provider of UserCredentialProvider. Calling get() on it yields the
   * UserCredentialProvider object that the module receives, not another Provider.
   */
  private final Provider<UserCredentialProvider> userCredentialProvider;

  /**
   * The Context is passed through untouched. Which Context the provider yields is decided where
   * this factory is wired.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Parameter order here, in create and in providesLoginUseCase must stay the same, because each
   * one maps by position to the matching module argument.
   */
  public AppModule_ProvidesLoginUseCaseFactory(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<AppRepository> appRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<UserCredentialProvider> userCredentialProvider,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.userCredentialProvider = userCredentialProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LoginUseCase get() {
    // Providers are queried left to right in the listed order, so ClientApi is resolved first and
    // Context last. If one throws, the later providers are not called and the module is not
    // invoked.
    return providesLoginUseCase(module, clientApiProvider.get(), userRepositoryProvider.get(), clientConfigUseCaseProvider.get(), userUseCaseProvider.get(), appRepositoryProvider.get(), paymentUseCaseProvider.get(), addressRepositoryProvider.get(), bookingRepositoryProvider.get(), userCredentialProvider.get(), appContextProvider.get());
  }

  public static AppModule_ProvidesLoginUseCaseFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<AppRepository> appRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<UserCredentialProvider> userCredentialProvider,
      Provider<Context> appContextProvider) {
    // create adds no checks. A null provider is only detected when get() calls it and throws
    // NullPointerException.
    return new AppModule_ProvidesLoginUseCaseFactory(module, clientApiProvider, userRepositoryProvider, clientConfigUseCaseProvider, userUseCaseProvider, appRepositoryProvider, paymentUseCaseProvider, addressRepositoryProvider, bookingRepositoryProvider, userCredentialProvider, appContextProvider);
  }

  public static LoginUseCase providesLoginUseCase(AppModule instance, ClientApi clientApi,
      UserRepository userRepository, ClientConfigUseCase clientConfigUseCase,
      UserUseCase userUseCase, AppRepository appRepository, PaymentUseCase paymentUseCase,
      AddressRepository addressRepository, BookingRepository bookingRepository,
      UserCredentialProvider userCredentialProvider, Context appContext) {
    // A null LoginUseCase from the module raises NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginUseCase(clientApi, userRepository, clientConfigUseCase, userUseCase, appRepository, paymentUseCase, addressRepository, bookingRepository, userCredentialProvider, appContext));
  }
}
