/*
 * Wires the HTTP stack for three backends. A shared Gson, logging interceptor and disk cache feed
 * three named OkHttpClient instances, and each is wrapped by a named Retrofit that turns an API
 * interface into a callable implementation. The DotnetApi and CoreApi clients add the
 * AuthorizationInterceptor and RefreshTokenAuthenticator, both built from UserCredentialProvider.
 * UserCredentialProvider depends on CoreAuthClientInterface, whose client has neither, so the
 * chain runs from the CoreAuth client, through its Retrofit and interface, to the credential
 * provider. Every binding is @Singleton.
 */
package com.landavik.di.modules.base;

import com.landavik.LandavikNewApplication;
import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.network.ApiClientInterceptor;
import com.landavik.network.ApiClientInterface;
import com.landavik.network.ApiTransformer;
import com.landavik.network.CoreApiClientInterface;
import com.landavik.network.CoreAuthClientInterface;
import com.landavik.network.CoreClientInterceptor;
import com.landavik.network.UserCredentialProvider;
import com.landavik.network.UserCredentialProviderImpl;
import com.landavik.network.authentication.AuthorizationInterceptor;
import com.landavik.network.authentication.RefreshTokenAuthenticator;
import com.landavik.network.booking.model.TripAddress;
import com.landavik.tools.DateTimeSerializer;
import com.landavik.tools.TripCalculationAddressSerializer;
import com.landavik.util.LocaleHelper;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class BaseNetModule {

    /**
     * Read timeout in seconds, applied to all three clients, so a response that stalls for longer
     * than 90 seconds fails the call.
     */
    public static final int READ_TIMEOUT_S = 90; // seconds
    private final static int CONNECT_TIMEOUT_S = 30; // seconds


    /**
     * One Gson serves all three Retrofit instances, so its DateTime and TripAddress adapters and
     * the IDENTITY naming policy apply to every request and response body. IDENTITY keeps Java
     * field names unchanged as JSON keys.
     */
    @Provides
    @Singleton
    Gson providesGson() {
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeSerializer())
                .registerTypeAdapter(TripAddress.class, new TripCalculationAddressSerializer())
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create();
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor giveMeHttpLogging() {
        // With level NONE the interceptor passes requests through without logging anything; all
        // three clients share this instance, so raising the level here turns logging on for every
        // client at once.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        HttpLoggingInterceptor.Logger lg = message -> Timber.d(message);
        return new HttpLoggingInterceptor(lg).setLevel(level);
    }

    @Provides
    @Singleton
    ApiClientInterceptor provideApiClientHeaderInterceptor(LocaleHelper localeHelper, AppConfig appConfig) {
        return new ApiClientInterceptor(localeHelper, appConfig);
    }

    @Provides
    @Singleton
    CoreClientInterceptor providesCoreClientInterceptor(AppConfig appConfig) {
        return new CoreClientInterceptor(appConfig);
    }

    @Provides
    @Singleton
    Cache giveMeOkHttpCache(LandavikNewApplication application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored in the application's cache directory; all
        // three clients receive this one Cache and so share a single size limit.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        return new Cache(application.getCacheDir(), cacheSize);
    }

    @Provides
    @Singleton
    AuthorizationInterceptor giveMeAuthorizationInterceptor(UserCredentialProvider provider) {
        return new AuthorizationInterceptor(provider);
    }

    @Provides
    @Singleton
    RefreshTokenAuthenticator giveMeRefreshTokenAuthenticator(UserCredentialProvider userCredentialProvider) {
        return new RefreshTokenAuthenticator(userCredentialProvider);
    }

    @Provides
    @Singleton
    @Named("DotnetApiOkHttpClient")
    OkHttpClient giveMeOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor,
                                    ApiClientInterceptor apiClientInterceptor,
                                    AuthorizationInterceptor authorizationInterceptor,
                                    RefreshTokenAuthenticator refreshTokenAuthenticator,
                                    Cache cache) {
        // Application interceptors run in the order they are added: ApiClientInterceptor first,
        // then authorization, and logging last, so it sees headers added by both. OkHttp consults
        // the authenticator only when a response comes back 401.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
                .addInterceptor(apiClientInterceptor)
                .addInterceptor(authorizationInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .authenticator(refreshTokenAuthenticator)
                .build();
    }

    @Provides
    @Singleton
    @Named("DotnetApiRetrofit")
    Retrofit giveMeRetrofit(@Named("DotnetApiOkHttpClient") OkHttpClient okHttpClient, Gson gson, AppConfig appConfig) {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL's path ends with
        // '/', so the configured value must keep that form.
        String baseUrl = appConfig.getClientApiBaseUrl();
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .build();
    }


    @Provides
    @Singleton
    @Named("CoreApiOkHttpClient")
    OkHttpClient giveMeCoreOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor,
                                        Cache cache,
                                        CoreClientInterceptor coreClientInterceptor,
                                        RefreshTokenAuthenticator refreshTokenAuthenticator,
                                        AuthorizationInterceptor authorizationInterceptor) {
        // Same timeouts, cache and interceptor order as the DotnetApi client, except that
        // CoreClientInterceptor takes the first slot in place of ApiClientInterceptor.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
                .addInterceptor(coreClientInterceptor)
                .addInterceptor(authorizationInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .authenticator(refreshTokenAuthenticator)
                .build();
    }

    @Provides
    @Singleton
    @Named("CoreApiRetrofit")
    Retrofit giveMeCoreRetrofit(@Named("CoreApiOkHttpClient") OkHttpClient okHttpClient, Gson gson, AppConfig appConfig) {
        // Same base URL as the CoreAuth Retrofit; only the OkHttpClient differs, so calls made
        // here carry the authorization header and token refresh.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .baseUrl(appConfig.getCoreClientApiBaseUrl())
                .build();
    }

    @Provides
    @Singleton
    @Named("CoreAuthApiOkHttpClient")
    OkHttpClient giveMeCoreAuthOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor,
                                        Cache cache,
                                        CoreClientInterceptor coreClientInterceptor) {
        // Leaves out AuthorizationInterceptor and RefreshTokenAuthenticator because both need
        // UserCredentialProvider, which is built from the interface this client serves; adding
        // either would form a dependency cycle that Dagger refuses.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
                .addInterceptor(coreClientInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    @Provides
    @Singleton
    @Named("CoreAuthRetrofit")
    Retrofit giveMeCoreAuthRetrofit(@Named("CoreAuthApiOkHttpClient") OkHttpClient okHttpClient, Gson gson, AppConfig appConfig) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .baseUrl(appConfig.getCoreClientApiBaseUrl())
                .build();
    }

    @Provides
    @Singleton
    ApiClientInterface provideApiClientInterface(@Named("DotnetApiRetrofit") Retrofit retrofit) {
        // Retrofit.create returns a proxy that implements the interface, routing each method call
        // through the DotnetApi client and base URL.
        return retrofit.create(ApiClientInterface.class);
    }

    @Provides
    @Singleton
    CoreApiClientInterface provideCoreApiClientInterface(@Named("CoreApiRetrofit") Retrofit retrofit) {
        return retrofit.create(CoreApiClientInterface.class);
    }

    @Provides
    @Singleton
    CoreAuthClientInterface provideCoreAuthApiClientInterface(@Named("CoreAuthRetrofit") Retrofit retrofit) {
        return retrofit.create(CoreAuthClientInterface.class);
    }

    @Provides
    @Singleton
    UserCredentialProvider giveMeCoreAuthentication(AppRepository repository,
                                                    ApiTransformer apiTransformer,
                                                    CoreAuthClientInterface coreAuthClientInterface) {
        // The constructor takes the repository, the auth client and then the transformer, an order
        // that differs from this method's parameters.
        return new UserCredentialProviderImpl(repository, coreAuthClientInterface, apiTransformer);
    }
}
