/*
 * Builds CancellationReasonPresenter instances for Dagger: get pulls a use case from the provider
 * on each call and pairs it with the caller's SavedStateHandle, while the static create and
 * newInstance wire the factory or build a presenter directly.
 */
package com.landavik.cancellationreason;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class CancellationReasonPresenter_Factory {
  private final Provider<CancellationReasonUseCase> useCaseProvider;

  public CancellationReasonPresenter_Factory(
      Provider<CancellationReasonUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public CancellationReasonPresenter get(SavedStateHandle savedStateHandle) {
    return newInstance(useCaseProvider.get(), savedStateHandle);
  }

  public static CancellationReasonPresenter_Factory create(
      Provider<CancellationReasonUseCase> useCaseProvider) {
    return new CancellationReasonPresenter_Factory(useCaseProvider);
  }

  public static CancellationReasonPresenter newInstance(CancellationReasonUseCase useCase,
      SavedStateHandle savedStateHandle) {
    return new CancellationReasonPresenter(useCase, savedStateHandle);
  }
}
