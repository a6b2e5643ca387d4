/*
 * Dagger factory for RatingPresenter: it holds one provider per constructor dependency and, on
 * each get call, asks every provider for a value and builds a fresh presenter from them, so this
 * factory never hands out the same presenter twice.
 */
package com.landavik.rating;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.FeedbackUseCase;
import com.landavik.trips.TripUseCase;
import com.landavik.util.Translate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingPresenter_Factory implements Factory<RatingPresenter> {
  private final Provider<FeedbackUseCase> feedbackUseCaseProvider;

  private final Provider<Translate> translateProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public RatingPresenter_Factory(Provider<FeedbackUseCase> feedbackUseCaseProvider,
      Provider<Translate> translateProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
    this.translateProvider = translateProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  @Override
  public RatingPresenter get() {
    return newInstance(feedbackUseCaseProvider.get(), translateProvider.get(),
        tripUseCaseProvider.get(), clientConfigUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a factory without resolving any of them
   * yet.
   */
  public static RatingPresenter_Factory create(
      Provider<FeedbackUseCase> feedbackUseCaseProvider,
      Provider<Translate> translateProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new RatingPresenter_Factory(feedbackUseCaseProvider, translateProvider, tripUseCaseProvider, clientConfigUseCaseProvider);
  }

  /**
   * Builds a presenter straight from ready dependencies, bypassing the providers; get delegates
   * here so construction lives in one place.
   */
  public static RatingPresenter newInstance(FeedbackUseCase feedbackUseCase, Translate translate,
      TripUseCase tripUseCase, ClientConfigUseCase clientConfigUseCase) {
    return new RatingPresenter(feedbackUseCase, translate, tripUseCase, clientConfigUseCase);
  }
}
