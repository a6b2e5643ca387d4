/*
 * Holds providers for the four injected CancelTripPresenter dependencies and builds a presenter
 * once the caller supplies a SavedStateHandle. It implements no Factory interface because one
 * argument is known only at call time. CancelTripPresenter_Factory_Impl exposes it through
 * CancelTripPresenter.Factory.
 */
package com.landavik.cancellationreason;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.trips.TripUseCase;
import com.landavik.util.Translate;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelTripPresenter_Factory {
  private final Provider<Translate> translateProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<CancellationReasonUseCase> cancellationReasonUseCaseProvider;

  // Only the providers are stored, and none is resolved until get.
  public CancelTripPresenter_Factory(Provider<Translate> translateProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<CancellationReasonUseCase> cancellationReasonUseCaseProvider) {
    this.translateProvider = translateProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.cancellationReasonUseCaseProvider = cancellationReasonUseCaseProvider;
  }

  // Each call resolves all four providers and returns a new presenter. The handle is passed
  // through unchanged.
  public CancelTripPresenter get(SavedStateHandle savedStateHandle) {
    return newInstance(translateProvider.get(), tripUseCaseProvider.get(), clientConfigUseCaseProvider.get(), cancellationReasonUseCaseProvider.get(), savedStateHandle);
  }

  // Static entry point that only calls the constructor.
  public static CancelTripPresenter_Factory create(Provider<Translate> translateProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<CancellationReasonUseCase> cancellationReasonUseCaseProvider) {
    return new CancelTripPresenter_Factory(translateProvider, tripUseCaseProvider, clientConfigUseCaseProvider, cancellationReasonUseCaseProvider);
  }

  // Builds the presenter directly from resolved values, with the handle last as in the
  // constructor.
  public static CancelTripPresenter newInstance(Translate translate, TripUseCase tripUseCase,
      ClientConfigUseCase clientConfigUseCase, CancellationReasonUseCase cancellationReasonUseCase,
      SavedStateHandle savedStateHandle) {
    return new CancelTripPresenter(translate, tripUseCase, clientConfigUseCase, cancellationReasonUseCase, savedStateHandle);
  }
}
