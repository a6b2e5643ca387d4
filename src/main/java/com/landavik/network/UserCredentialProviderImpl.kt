/*
 * Manages the stored user credentials and broadcasts every change as a typed event. Each change
 * goes through updateCredentials, which saves to AppRepository and then pushes the event to a
 * BehaviorProcessor; both streams are views of that processor. refreshCredentialsIfNeeded checks
 * whether stored JWT credentials have expired and, if so, sends a blocking refresh-token request.
 * A failed refresh clears the credentials and emits REVOKE.
 */
package com.landavik.network

import com.landavik.application.AppRepository
import com.landavik.application.UserCredentials
import com.landavik.network.models.CredentialModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor

internal class UserCredentialProviderImpl(private val appRepository: AppRepository, private val coreAuthClientInterface: CoreAuthClientInterface, private val apiTransformer: ApiTransformer) : UserCredentialProvider {

    companion object {
        /**
         * Returned by updateAuthToken when the refresh request fails, after the stored credentials
         * have been revoked.
         */
        private val EMPTY_CREDENTIAL_MODEL = CredentialModel()
    }

    /**
     * Keeps the latest event and replays it to each new subscriber, so a late subscriber still
     * sees the credentials seeded in init.
     */
    private val credentialEventsSubject = BehaviorProcessor.create<UserCredentialProvider.UserCredentialsEvent>()

    /**
     * Tries refresh user credentials.
     * @return new user credentials
     */
    private fun refreshUserCredentials(): UserCredentials {
        val userCredentials = appRepository.userCredentials

        val refreshToken = userCredentials.refreshToken
        if(refreshToken.isNullOrEmpty()){
            return UserCredentials.EMPTY
        }
        // Blocks until the request finishes. On success the repository holds the new tokens; on
        // failure it has been cleared and REVOKE already emitted. The re-read below picks up
        // whichever happened.
        updateAuthToken(refreshToken)
        val updatedUserCredentials = appRepository.getUserCredentials()

        // Identity check: only the shared EMPTY instance counts as no credentials, so REFRESH is
        // emitted only when the repository returns some other instance.
        if(updatedUserCredentials !== UserCredentials.EMPTY)
            updateCredentials(UserCredentialProvider.UserCredentialsEvent.Type.REFRESH, updatedUserCredentials)

        return updatedUserCredentials
    }

    override val userCredentials: UserCredentials get() = appRepository.userCredentials

    /**
     * Synchronized so that concurrent callers run at most one refresh at a time; a later caller
     * rereads the repository after the earlier refresh has stored its result.
     */
    @Synchronized
    override fun refreshCredentialsIfNeeded(): UserCredentials? {
        val userCredentials = this.userCredentials
        if (!isJWTFlow(userCredentials)) {
            return userCredentials
        }
        if (userCredentials.hasTokenExpired()) {
            val refreshedUserCredentials = refreshUserCredentials()
            // Null means no refresh token was stored or the refresh failed.
            return if(refreshedUserCredentials !== UserCredentials.EMPTY) refreshedUserCredentials else null
        } else {
            return userCredentials
        }
    }

    override val userCredentialsEventStream: Flowable<UserCredentialProvider.UserCredentialsEvent>
        get() = credentialEventsSubject

    override val userCredentialsStream: Flowable<UserCredentials>
        get() = credentialEventsSubject.map { credentialEvent -> credentialEvent.userCredentials }

    init {
        val userCredentials = appRepository.userCredentials
        // EMPTY is not emitted, so until credentials exist, subscribers receive nothing.
        if (userCredentials !== UserCredentials.EMPTY) {
            updateCredentials(UserCredentialProvider.UserCredentialsEvent.Type.NEW_TOKEN, userCredentials)
        }
    }

    private fun updateCredentials(eventType: UserCredentialProvider.UserCredentialsEvent.Type,
                                  userCredentials: UserCredentials) {
        // Saved before emitting, so a subscriber that reads the repository sees the new value.
        appRepository.updateUserCredentials(userCredentials)
        credentialEventsSubject.onNext(UserCredentialProvider.UserCredentialsEvent(eventType, userCredentials))
    }

    override fun removeToken() {
        updateCredentials(UserCredentialProvider.UserCredentialsEvent.Type.REMOVE, UserCredentials.EMPTY)
    }

    override fun setNewCredentials(userCredentials: UserCredentials) {
        updateCredentials(UserCredentialProvider.UserCredentialsEvent.Type.NEW_TOKEN, userCredentials)
    }

    private fun isJWTFlow(userCredentials: UserCredentials): Boolean {
        // EMPTY and social-login credentials are never refreshed by refreshCredentialsIfNeeded.
        return userCredentials !== UserCredentials.EMPTY && !userCredentials.hasSocialLoginToken()
    }

    /**
     * @Nullable refresh token to refresh our subscriberToken
     */
    private fun updateAuthToken(refreshToken: String?): CredentialModel {
        // The only caller passes a non-empty token; a null would throw here.
        val refreshTokenModel = RefreshTokenModel(refreshToken!!)
        return coreAuthClientInterface
                .refreshToken(refreshTokenModel)
                .retry(0)
                .compose(apiTransformer::fromResponse)
                .map { refreshSubscriberTokenResponse: ApiResponse<CredentialModel> ->
                    if (refreshSubscriberTokenResponse.isSuccessful) {
                        return@map refreshSubscriberTokenResponse.result ?: throw RuntimeException("Empty result")
                    } else {
                        throw RuntimeException(refreshSubscriberTokenResponse.errorType?.name ?: "No error type specified")
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(appRepository::refreshUserAuthTokens)
                .onErrorReturn {
                    // Reached for any failure, including the unsuccessful-response and
                    // empty-result exceptions thrown above.
                    appRepository.removeUserCredentials()
                    updateCredentials(UserCredentialProvider.UserCredentialsEvent.Type.REVOKE, UserCredentials.EMPTY)
                    EMPTY_CREDENTIAL_MODEL
                }
                .blockingGet()
    }
}
