/*
 * Runs the app's sign-in, sign-up and sign-out flows against the remote client API and saves the
 * resulting user locally. Most paths get credentials, install them in the shared credential
 * provider, fetch the user, reject accounts that have not accepted the terms, and store a
 * UserEntity built with the login token. Many paths then clear bookings, payments and favourite
 * addresses, ignoring any cleanup error. Social logins emit true when an existing account was used
 * and false when a new one had to be created.
 */
package com.landavik.login

import android.content.Context
import android.os.Build
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.api.entity.UserResponseModel
import com.landavik.application.AppRepository
import com.landavik.application.BasicCredentials
import com.landavik.application.UserCredentials
import com.landavik.booking.ClientConfigUseCase
import com.landavik.booking.repository.BookingRepository
import com.landavik.network.ClientApi
import com.landavik.network.UserCredentialProvider
import com.landavik.network.models.EmptyUserRequestModel
import com.landavik.network.models.UserAuthCredentials
import com.landavik.payment.PaymentUseCase
import com.landavik.repositories.AddressRepository
import com.landavik.user.NotAcceptedUserTermsException
import com.landavik.user.UserEntity
import com.landavik.user.UserUseCase
import com.landavik.util.StringUtil
import com.facebook.AccessToken
import com.facebook.LoginStatusCallback
import com.facebook.login.LoginManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.SingleSubject

/**
 * Holds no state of its own; the active credentials live in userCredentialProvider, which several
 * methods replace as a side effect.
 */
internal class LoginUseCaseImpl(
    private val clientApi: ClientApi,
    private val clientConfigUseCase: ClientConfigUseCase,
    private val userUseCase: UserUseCase,
    private val appRepository: AppRepository,
    private val paymentUseCase: PaymentUseCase,
    private val addressRepository: AddressRepository,
    private val bookingRepository: BookingRepository,
    private val userCredentialProvider: UserCredentialProvider,
    private val appContext: Context,
) : LoginUseCase {

    override fun userExists(userId: String, type: UserIDType): Single<Boolean> =
            clientApi.userExists(userId, type)

    /**
     * The emitted Boolean is the existence check's result, so true means an existing Google
     * account was logged in and false means one was just created and had its terms accepted.
     */
    override fun loginGoogle(googleAccessCode: String, googleUserId: String): Single<Boolean> =
            clientApi.userExists(googleUserId, UserIDType.GOOGLE).flatMap { userExists ->
                if (userExists) {
                    // Credentials are installed and the user is persisted on the main thread,
                    // after the API call returns.
                    clientApi.loginGoogle(googleAccessCode)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { userCredentialProvider.setNewCredentials(it) }
                            .flatMapCompletable { loginSocialUser(it) }
                            .andThen(cleanupUser().onErrorComplete())
                            .andThen(Single.just(userExists))
                } else {
                    // New accounts go through acceptTermsAndLoginUser, which installs the new
                    // credentials itself and restores the old ones if accepting terms or fetching
                    // the user fails.
                    clientApi.createUserGoogle(googleAccessCode)
                            .flatMap { credentials ->
                                acceptTermsAndLoginUser(credentials)
                                        .ignoreElement()
                                        .andThen(cleanupUser().onErrorComplete())
                                        .andThen(Single.just(userExists))
                            }
                }
            }

    /**
     * Tries a direct login first. Because onErrorResumeNext wraps the whole chain, a
     * UserNotConnectedException from any step leads to creating the Facebook account and emitting
     * false; every other error is passed on unchanged.
     */
    override fun loginFacebook(faceBookAccessToken: String): Single<Boolean> =
            clientApi.loginFacebook(faceBookAccessToken)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { userCredentialProvider.setNewCredentials(it) }
                    .flatMapCompletable { loginSocialUser(it) }
                    .andThen(cleanupUser().onErrorComplete())
                    .andThen(Single.just(true))
                    .onErrorResumeNext { throwable ->
                        when (throwable) {
                            is UserNotConnectedException -> clientApi.createUserFacebook(faceBookAccessToken).flatMap { credentials ->
                                acceptTermsAndLoginUser(credentials).ignoreElement().andThen(Single.just(false)
                                )
                            }
                            else -> Single.error(throwable)
                        }
                    }


    /**
     * The rejection carries the client config's termsUrl so the caller can show the terms to
     * accept.
     */
    private fun checkTermsAndCondition(userResponseModel: UserResponseModel): Single<UserResponseModel> =
            if (userResponseModel.hasAcceptedTerms) {
                Single.just(userResponseModel)
            } else {
                Single.error(NotAcceptedUserTermsException(clientConfigUseCase.requireClientConfig().termsUrl))
            }

    /**
     * Expects the caller to have already installed userCredentials, since it only fetches, checks
     * and stores the user.
     */
    private fun loginSocialUser(userCredentials: UserCredentials): Completable =
            clientApi.getUser()
                    .flatMap { checkTermsAndCondition(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { persistUser(it, userCredentials) }
                    .ignoreElement()


    /**
     * Unlike the other logins, the provider is updated only after getUser succeeds and the terms
     * check passes, so the fetch runs with whatever credentials were active before.
     */
    override fun loginUser(credentials: UserCredentials): Single<UserEntity> =
        clientApi.getUser()
            .flatMap { checkTermsAndCondition(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                userCredentialProvider.setNewCredentials(credentials)
                persistUser(it, credentials)
            }.flatMap {
                // A cleanup failure is swallowed and the stored entity is still emitted.
                cleanupUser()
                    .onErrorComplete()
                    .toSingleDefault(it)
            }

    /**
     * getAuthCredentials has already installed the new credentials, so getUser here acts for this
     * account; with no observeOn after it, persistUser runs on the thread getUser emits on.
     */
    override fun loginUser(username: String, password: String): Single<UserEntity> =
            getAuthCredentials(username, password)
                .flatMap { credentials ->
                    clientApi.getUser()
                            .flatMap { checkTermsAndCondition(it) }
                            .flatMap { persistUser(it, credentials) }
                }.flatMap {
                    cleanupUser()
                            .onErrorComplete()
                            .toSingleDefault(it)
                }

    /**
     * Creates an anonymous account tied to the device name, the app's unique client id and the
     * client config's brand; no terms check or cleanup runs here.
     */
    override fun loginEmptyUser(): Completable {
        val clientConfig = clientConfigUseCase.requireClientConfig()
        return clientApi.createEmptyUser(EmptyUserRequestModel(Build.DEVICE, appRepository.uniqueClientId, clientConfig.coreBrand))
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Credentials are installed before getUser so the following fetch belongs to
                    // the new empty account.
                    val credentials = BasicCredentials.create(it.accessToken, it.refreshToken, it.expiresAt)
                    userCredentialProvider.setNewCredentials(credentials)
                    credentials
                }
                .flatMap { credentials -> clientApi.getUser().flatMap { persistUser(it, credentials) } }
                .ignoreElement()
    }

    /**
     * Swaps in the new credentials immediately, before subscription, so accepting terms and
     * fetching the user act for the new account. doOnError sits before persistUser, so only
     * failures up to the fetch restore the previous credentials.
     */
    private fun acceptTermsAndLoginUser(credentials: UserCredentials): Single<UserEntity> {
        val oldCredentials = userCredentialProvider.userCredentials
        userCredentialProvider.setNewCredentials(credentials)
        return clientApi.acceptTermsAndConditions()
                .andThen(userUseCase.fetchUser())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { userCredentialProvider.setNewCredentials(oldCredentials) }
                .flatMap { persistUser(it, credentials) }
    }

    override fun resetPassword(emailAddress: String): Completable = clientApi.resetPassword(emailAddress)

    /**
     * Steps run strictly in order and the first error stops the rest; fromAction defers
     * removeAllFavorites until subscription instead of running it when cleanupUser is called.
     */
    private fun cleanupUser(): Completable =
            bookingRepository.removeAllBookings()
                    .andThen(bookingRepository.removeAllPartialBookings())
                    .andThen(bookingRepository.clearBookingData())
                    .andThen(paymentUseCase.deleteAllPayments())
                    .andThen(Completable.fromAction { addressRepository.removeAllFavorites() })

    /**
     * Cleanup errors are not swallowed here, so a failed cleanup means userUseCase.logoutUser
     * never runs.
     */
    override fun logoutUser(): Completable {
        return cleanupUser().andThen(userUseCase.logoutUser())
    }

    /**
     * Emits the same entity that was stored once setUser completes.
     */
    private fun persistUser(userResponseModel: UserResponseModel, userCredentials: UserCredentials): Single<UserEntity> {
        val loginToken = StringUtil.emptyIfNull(userCredentials.loginToken)
        val userEntity = UserEntity(userResponseModel, loginToken)
        return userUseCase.setUser(userEntity).toSingleDefault(userEntity)
    }

    /**
     * Bridges the Facebook SDK callback into Rx with a SingleSubject. The status lookup starts
     * when this method is called, not on subscription, and the subject keeps its single result for
     * late subscribers.
     */
    override fun expressLoginFacebook(): Single<Boolean> {
        val source: SingleSubject<String> = SingleSubject.create()
        LoginManager.getInstance().retrieveLoginStatus(appContext, object : LoginStatusCallback {
            override fun onCompleted(accessToken: AccessToken) {
                source.onSuccess(accessToken.token)
            }

            // Failure is encoded as an empty token so it becomes a plain false result rather than
            // an error.
            override fun onFailure() {
                source.onSuccess("")
            }

            override fun onError(exception: Exception) {
                source.onError(exception)
            }
        })

        // Analytics are recorded inside flatMap, so each subscription tracks its own success or
        // failure event.
        return source.flatMap { token ->
            if (token.isEmpty()) {
                AnalyticsManager.track(AnalyticsKey.FACEBOOK_EXPRESS_FAIL)
                Single.just(false)
            } else {
                AnalyticsManager.track(AnalyticsKey.FACEBOOK_EXPRESS_SUCCESS)
                loginFacebook(token)
            }
        }
    }

    /**
     * Credentials from getAuthCredentials are already active when terms are accepted and the user
     * fetched, so both calls apply to the newly registered account.
     */
    override fun registerUser(email: String, password: String, firstName: String, lastName: String): Single<UserEntity> {
        return clientApi.createUser(email, password, firstName, lastName)
                .andThen(getAuthCredentials(email, password))
                .flatMap { credentials ->
                    clientApi.acceptTermsAndConditions()
                            .andThen(clientApi.getUser())
                            .flatMap {
                                persistUser(it, credentials) }
                }.flatMap {
                    cleanupUser()
                            .onErrorComplete()
                            .toSingleDefault(it)
                }
    }

    /**
     * The cast widens the mapped value to UserCredentials so the Single matches the declared type.
     * Installing the credentials is a side effect, so even a caller that only wants the
     * credentials switches the active account.
     */
    override fun getAuthCredentials(email: String, password: String): Single<UserCredentials> =
            clientApi.getUserAuthCredentials(
                    UserAuthCredentials(
                            email, password,
                            Build.DEVICE,
                            appRepository.uniqueClientId
                    ))
                    .map { BasicCredentials.create(it.accessToken, it.refreshToken, it.expiresAt) as UserCredentials }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { userCredentialProvider.setNewCredentials(it) }

}
