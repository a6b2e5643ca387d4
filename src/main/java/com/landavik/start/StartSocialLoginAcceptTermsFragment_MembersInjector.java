/*
 * Fills the four injectable fields of a StartSocialLoginAcceptTermsFragment. injectMembers first
 * gives the base-fragment injector a lazy view-model factory, then sets the search, trip and user
 * use cases through the static inject methods, each of which writes one package-visible field.
 */
package com.landavik.start;

import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StartSocialLoginAcceptTermsFragment_MembersInjector implements MembersInjector<StartSocialLoginAcceptTermsFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public StartSocialLoginAcceptTermsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<SearchUseCase> searchUseCaseProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<StartSocialLoginAcceptTermsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<SearchUseCase> searchUseCaseProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new StartSocialLoginAcceptTermsFragment_MembersInjector(defaultViewModelFactoryProvider, searchUseCaseProvider, tripUseCaseProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(StartSocialLoginAcceptTermsFragment instance) {
    // DoubleCheck.lazy delays the factory provider until the base class first asks for the value,
    // then keeps that result, so the provider runs at most once for this fragment.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // The three use cases are resolved eagerly, with one provider call each per injection. Their
    // order matters only if the providers have side effects.
    injectSearchUseCase(instance, searchUseCaseProvider.get());
    injectTripUseCase(instance, tripUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  public static void injectSearchUseCase(StartSocialLoginAcceptTermsFragment instance,
      SearchUseCase searchUseCase) {
    // Direct assignment, so a later injectMembers call replaces the field with the provider's
    // current value.
    instance.searchUseCase = searchUseCase;
  }

  public static void injectTripUseCase(StartSocialLoginAcceptTermsFragment instance,
      TripUseCase tripUseCase) {
    instance.tripUseCase = tripUseCase;
  }

  public static void injectUserUseCase(StartSocialLoginAcceptTermsFragment instance,
      UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
