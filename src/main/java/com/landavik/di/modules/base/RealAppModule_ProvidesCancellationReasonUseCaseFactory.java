/*
 * Factory of CancellationReasonUseCase. get() resolves a CancellationReasonRepository and hands it
 * to the static helper, which has the module build a CancellationReasonUseCaseImpl around it and
 * rejects null.
 */
package com.landavik.di.modules.base;

import com.landavik.cancellationreason.CancellationReasonRepository;
import com.landavik.cancellationreason.CancellationReasonUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesCancellationReasonUseCaseFactory implements Factory<CancellationReasonUseCase> {
  private final RealAppModule module;

  /**
   * Its value becomes the module method's cancellationReasonRepository argument, the repository
   * the use case is built on.
   */
  private final Provider<CancellationReasonRepository> reasonRepositoryProvider;

  public RealAppModule_ProvidesCancellationReasonUseCaseFactory(RealAppModule module, Provider<CancellationReasonRepository> reasonRepositoryProvider) {
    this.module = module;
    this.reasonRepositoryProvider = reasonRepositoryProvider;
  }

  @Override
  public CancellationReasonUseCase get() {
    // Each call makes a fresh repository lookup and yields a new use case; this class holds no
    // instance between calls.
    return providesCancellationReasonUseCase(module, reasonRepositoryProvider.get());
  }

  public static RealAppModule_ProvidesCancellationReasonUseCaseFactory create(RealAppModule module, Provider<CancellationReasonRepository> reasonRepositoryProvider) {
    return new RealAppModule_ProvidesCancellationReasonUseCaseFactory(module, reasonRepositoryProvider);
  }

  /**
   * Callable without a factory object once a repository is at hand; a null from the module raises
   * NullPointerException.
   */
  public static CancellationReasonUseCase providesCancellationReasonUseCase(RealAppModule instance, CancellationReasonRepository cancellationReasonRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesCancellationReasonUseCase(cancellationReasonRepository));
  }
}
