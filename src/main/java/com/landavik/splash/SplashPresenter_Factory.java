/*
 * Builds SplashPresenter instances from eight injected dependencies plus a SavedStateHandle that
 * the caller passes on each request. create and the constructor only store the providers. get then
 * asks each provider for a value at that moment and hands the values and the handle to
 * newInstance, which calls the presenter constructor. SplashPresenter_Factory_Impl forwards its
 * create(handle) to get, so presenters made through that adapter follow this path.
 */
package com.landavik.splash;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.location.LocationUseCase;
import com.landavik.login.LoginUseCase;
import com.landavik.network.UserCredentialProvider;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SplashPresenter_Factory {
    // Providers, not values, are kept, so whether two presenters share a dependency depends on how
    // each provider is bound, not on this class.
    private final Provider<LocationUseCase> locationUseCaseProvider;

    private final Provider<UserUseCase> userUseCaseProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<UserCredentialProvider> credentialProvider;

    private final Provider<AppRepository> appRepositoryProvider;

    private final Provider<LoginUseCase> loginUseCaseProvider;

    private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

    private final Provider<VoucherUseCase> voucherUseCaseProvider;

    // Nothing is fetched here, so a failing provider only throws once get runs.
    public SplashPresenter_Factory(Provider<LocationUseCase> locationUseCaseProvider,
            Provider<UserUseCase> userUseCaseProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<UserCredentialProvider> credentialProvider,
            Provider<AppRepository> appRepositoryProvider,
            Provider<LoginUseCase> loginUseCaseProvider,
            Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
            Provider<VoucherUseCase> voucherUseCaseProvider) {
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.userUseCaseProvider = userUseCaseProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.credentialProvider = credentialProvider;
        this.appRepositoryProvider = appRepositoryProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
        this.voucherUseCaseProvider = voucherUseCaseProvider;
    }

    // The handle is the only argument not taken from a provider, since each presenter gets its
    // own. Providers are queried in constructor-argument order on every call.
    public SplashPresenter get(SavedStateHandle handle) {
        return newInstance(locationUseCaseProvider.get(), userUseCaseProvider.get(), userRepositoryProvider.get(), credentialProvider.get(), appRepositoryProvider.get(), loginUseCaseProvider.get(), clientConfigUseCaseProvider.get(), voucherUseCaseProvider.get(), handle);
    }

    public static SplashPresenter_Factory create(Provider<LocationUseCase> locationUseCaseProvider,
            Provider<UserUseCase> userUseCaseProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<UserCredentialProvider> credentialProvider,
            Provider<AppRepository> appRepositoryProvider,
            Provider<LoginUseCase> loginUseCaseProvider,
            Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
            Provider<VoucherUseCase> voucherUseCaseProvider) {
        return new SplashPresenter_Factory(locationUseCaseProvider, userUseCaseProvider, userRepositoryProvider, credentialProvider, appRepositoryProvider, loginUseCaseProvider, clientConfigUseCaseProvider, voucherUseCaseProvider);
    }

    // Arguments are passed by position, so any change to the SplashPresenter constructor's
    // parameter list must be mirrored here, in get and in the fields.
    public static SplashPresenter newInstance(LocationUseCase locationUseCase,
            UserUseCase userUseCase, UserRepository userRepository,
            UserCredentialProvider credentialProvider, AppRepository appRepository,
            LoginUseCase loginUseCase, ClientConfigUseCase clientConfigUseCase,
            VoucherUseCase voucherUseCase, SavedStateHandle handle) {
        return new SplashPresenter(locationUseCase, userUseCase, userRepository, credentialProvider, appRepository, loginUseCase, clientConfigUseCase, voucherUseCase, handle);
    }
}
