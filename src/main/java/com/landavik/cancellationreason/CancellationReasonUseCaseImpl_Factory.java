/*
 * Lets Dagger construct CancellationReasonUseCaseImpl: get resolves a CancellationReasonRepository
 * from its provider on each call and hands it to newInstance, so every get yields a new use case
 * object. The static create builds the factory around a provider, and newInstance can also be
 * called directly with a repository already in hand, bypassing the provider.
 */
package com.landavik.cancellationreason;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancellationReasonUseCaseImpl_Factory implements Factory<CancellationReasonUseCaseImpl> {
  private final Provider<CancellationReasonRepository> cancellationReasonRepositoryProvider;

  public CancellationReasonUseCaseImpl_Factory(
      Provider<CancellationReasonRepository> cancellationReasonRepositoryProvider) {
    this.cancellationReasonRepositoryProvider = cancellationReasonRepositoryProvider;
  }

  @Override
  public CancellationReasonUseCaseImpl get() {
    return newInstance(cancellationReasonRepositoryProvider.get());
  }

  public static CancellationReasonUseCaseImpl_Factory create(
      Provider<CancellationReasonRepository> cancellationReasonRepositoryProvider) {
    return new CancellationReasonUseCaseImpl_Factory(cancellationReasonRepositoryProvider);
  }

  public static CancellationReasonUseCaseImpl newInstance(
      CancellationReasonRepository cancellationReasonRepository) {
    return new CancellationReasonUseCaseImpl(cancellationReasonRepository);
  }
}
