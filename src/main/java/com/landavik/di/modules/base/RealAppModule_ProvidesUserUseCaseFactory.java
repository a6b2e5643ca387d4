/*
 * Assembles the UserUseCase from four collaborators: a UserRepository, a ClientApi, an
 * AppRepository and a UserCredentialProvider. get() resolves each one from its provider in that
 * order and passes them to RealAppModule.providesUserUseCase, whose non-null result is returned.
 * The constructor, create and the static method all take these inputs in the same order as the
 * module method. Reordering one of them must therefore be matched in the others.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.network.ClientApi;
import com.landavik.network.UserCredentialProvider;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesUserUseCaseFactory implements Factory<UserUseCase> {
  private final RealAppModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  /**
   * Holds a provider of UserCredentialProvider, so each get() obtains the credential source afresh
   * and passes it as the last module argument.
   */
  private final Provider<UserCredentialProvider> userCredentialProvider;

  public RealAppModule_ProvidesUserUseCaseFactory(RealAppModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.userCredentialProvider = userCredentialProvider;
  }

  @Override
  public UserUseCase get() {
    // All four providers are resolved before the module is called; an exception from any of them
    // aborts the call before providesUserUseCase runs.
    return providesUserUseCase(module, userRepositoryProvider.get(), clientApiProvider.get(), appRepositoryProvider.get(), userCredentialProvider.get());
  }

  public static RealAppModule_ProvidesUserUseCaseFactory create(RealAppModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    return new RealAppModule_ProvidesUserUseCaseFactory(module, userRepositoryProvider, clientApiProvider, appRepositoryProvider, userCredentialProvider);
  }

  public static UserUseCase providesUserUseCase(RealAppModule instance,
      UserRepository userRepository, ClientApi clientApi, AppRepository appRepository,
      UserCredentialProvider userCredentialProvider) {
    // Used by get() and by callers that skip the factory instance, so both paths get the same
    // NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance.providesUserUseCase(userRepository, clientApi, appRepository, userCredentialProvider));
  }
}
