/*
 * Supplies a VoucherUseCase to the injection graph by handing a ClientApi and a VoucherRepository,
 * each taken from its own provider, to AppModule.providesVoucherUseCase. The constructor and
 * create() only store the module and the two providers, and get() resolves both dependencies on
 * each call before delegating to the static helper.
 */
package com.landavik.di.modules.base;

import com.landavik.network.ClientApi;
import com.landavik.vouchers.repositoty.VoucherRepository;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesVoucherUseCaseFactory implements Factory<VoucherUseCase> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public AppModule_ProvidesVoucherUseCaseFactory(AppModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<VoucherRepository> voucherRepositoryProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  @Override
  public VoucherUseCase get() {
    // Java evaluates arguments left to right, so the ClientApi provider is queried before the
    // VoucherRepository provider.
    return providesVoucherUseCase(module, clientApiProvider.get(), voucherRepositoryProvider.get());
  }

  public static AppModule_ProvidesVoucherUseCaseFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new AppModule_ProvidesVoucherUseCaseFactory(module, clientApiProvider, voucherRepositoryProvider);
  }

  public static VoucherUseCase providesVoucherUseCase(AppModule module, ClientApi clientApi,
      VoucherRepository voucherRepository) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(module.providesVoucherUseCase(clientApi, voucherRepository));
  }
}
