/*
 * Keeps the signed-in user in local storage and exposes it both as reactive streams and as a
 * synchronous value. userIDSubject holds the current user id, and the init block mirrors the
 * repository record for that id into userSubject, which getUser reads. setActiveUser stores or
 * clears the user and then pushes the new id and container, and refresh, update, setUser and
 * logout all finish through it. Server calls go through clientApi; a password change stores the
 * returned tokens as new credentials.
 */
package com.landavik.user

import android.os.Build
import com.landavik.api.entity.UserResponseModel
import com.landavik.application.AppRepository
import com.landavik.application.BasicCredentials
import com.landavik.booking.ContactInfo
import com.landavik.error.Inform
import com.landavik.network.ClientApi
import com.landavik.network.UserCredentialProvider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import java.util.concurrent.TimeUnit

class UserUseCaseImpl(
        private val userRepository: UserRepository,
        private val clientApi: ClientApi,
        private val appRepository: AppRepository,
        private val userCredentialProvider: UserCredentialProvider
) : UserUseCase {

	/**
	 * Container bearing the optional [UserEntity].
	 */
	private class UserContainer(val user: UserEntity?)

	// ------------------------------------------------------------------------
	// Members
	// ------------------------------------------------------------------------

	// stream
	private val userSubject: BehaviorProcessor<UserContainer> = BehaviorProcessor.create()

	/**
	 * Seeded with the registered user id; setActiveUser pushes -1 when the user is cleared.
	 */
	private val userIDSubject: BehaviorProcessor<Int> = BehaviorProcessor
			.createDefault(appRepository.getRegisteredUserId())

	// ------------------------------------------------------------------------
	// Initialization
	// ------------------------------------------------------------------------

	init {
		// switchMap drops the previous id's repository stream when the id changes; an error goes
		// to Inform.ignoreError and ends this subscription.
		userIDSubject.switchMap { userID -> userRepository.userStream(userID) }
				.map(::UserContainer)
				.subscribe(userSubject::onNext, Inform::ignoreError)
	}

	// ------------------------------------------------------------------------
	// Actions
	// ------------------------------------------------------------------------

	override fun changePassword(userEntity: UserEntity, currentPassword: String, newPassword: String): Completable {
		// The returned tokens become the stored credentials, set on the main thread; callers only
		// see success or failure, and userEntity is not read.
		return clientApi.changePassword(currentPassword, newPassword, Build.DEVICE, appRepository.uniqueClientId)
				.map {
					BasicCredentials.create(it.accessToken, it.refreshToken, it.expiresAt)
				}.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { userCredentialProvider.setNewCredentials(it) }
				.ignoreElement()
	}

	// ------------------------------------------------------------------------
	// User streams
	// ------------------------------------------------------------------------

	override fun userStream(): Flowable<UserEntity> {
		// distinctUntilChanged avoids resubscribing when setActiveUser pushes the same id again;
		// ids of zero or less, such as -1 after logout, never reach switchMap.
		return userIDSubject.distinctUntilChanged()
				.filter { it > 0 }
				.switchMap { userID -> userRepository.userStream(userID) }
	}

	// Stores the user (or clears it when null), then publishes it to the streams.
	fun setActiveUser(userEntity: UserEntity?): Completable {
		val savedUser = when (userEntity) {
			// Clearing also resets stored contact info before removing the user.
			null -> userRepository.setContactInfo(ContactInfo.EMPTY)
					.andThen(userRepository.removeUser())
			else -> userRepository.setUser(userEntity)
		}

		// The subjects change only after storage succeeds; for null the id becomes -1 and the
		// container holds null, so isLoggedIn turns false.
		return savedUser.andThen(Completable.fromAction {
			userIDSubject.onNext(userEntity?.id ?: -1)
			userSubject.onNext(UserContainer(userEntity))
		})
	}

	override fun refreshUserSingle(): Single<UserEntity> {
		// Read when the Single is built, not when it runs; a missing login token becomes an empty
		// string.
		val userCredentials = userCredentialProvider.userCredentials

		return fetchUser()
				.map { UserEntity(it, userCredentials.loginToken ?: "") }
				.flatMap { userEntity ->
					return@flatMap setActiveUser(userEntity)
							.toSingleDefault(userEntity)
				}
	}

	override fun refreshUserMaybe(): Maybe<UserEntity> {
		// Without credentials this completes empty instead of making a request.
		if (!userCredentialProvider.hasUserCredentials()) return Maybe.empty()

		return refreshUserSingle().toMaybe()
	}

	override fun fetchUser(): Single<UserResponseModel> {
		return clientApi.getUser()
	}

	override fun getUserMaybe(): Maybe<UserEntity> {
		return userRepository.getUser()
	}

	override fun getUser(): UserEntity? {
		return userSubject.value?.user
	}

	override fun requireUser(): UserEntity {
		// Blocks the caller until userSubject has a value, up to 2 seconds; a timeout throws, and
		// a container with no user fails the !! check.
		return userSubject
				.timeout(2, TimeUnit.SECONDS)
				.blockingFirst().user!!
	}

	override fun isLoggedIn(): Boolean {
		return getUser() != null
	}

	override fun setUser(user: UserEntity): Completable {
		appRepository.setHasBeenLoggedIn()
		return setActiveUser(user)
	}

	override fun updateContactInfo(contactInfo: ContactInfo): Single<ContactInfo> {
		return this.updateUser { user ->
			with(user) {
				firstName = contactInfo.firstName
				lastName = contactInfo.lastName

				// The number goes to the verified field only if the current user already has one;
				// otherwise it is stored as unverified.
				if (this@UserUseCaseImpl.getUser()?.mobilePhoneNumber != null) mobilePhoneNumber = contactInfo.phoneNumber
				else unverifiedPhoneNumber = contactInfo.phoneNumber
			}
		}.map { it.getContactInfo() }
	}

	override fun updateUser(updateUserAction: UserUseCase.UpdateUserAction): Single<UserEntity> {
		// Fails with "No active user" when nothing is stored.
		return getUserMaybe()
				.switchIfEmpty(Single.error(Throwable("No active user")))
				.flatMap { activeUser ->
					val newUser = UserEntity(activeUser.id,
							wantPushNotification = activeUser.wantPushNotification,
							wantSMSNotification = activeUser.wantSMSNotification)

					// The action edits a fresh entity holding only the id and notification flags,
					// so other fields keep the entity defaults in the request.
					updateUserAction.update(newUser)

					return@flatMap clientApi.updateUser(newUser)
							.toSingle {
								// After the server accepts, set fields are merged into the stored
								// user; for example, an action that sets only firstName leaves the
								// stored lastName unchanged, while the notification flags are
								// always copied.
								activeUser.id = newUser.id
								if (newUser.emailAddress.isNotEmpty()) activeUser.emailAddress = newUser.emailAddress
								if (newUser.firstName != null) activeUser.firstName = newUser.firstName
								if (newUser.lastName != null) activeUser.lastName = newUser.lastName
								if (newUser.mobilePhoneNumber != null) activeUser.mobilePhoneNumber = newUser.mobilePhoneNumber
								if (newUser.unverifiedPhoneNumber != null) activeUser.unverifiedPhoneNumber = newUser.unverifiedPhoneNumber
								activeUser.wantPushNotification = newUser.wantPushNotification
								activeUser.wantSMSNotification = newUser.wantSMSNotification

								activeUser
							}
				}
				.flatMap { newUser -> setActiveUser(newUser).toSingleDefault(newUser) }
	}

	override fun updateUserLocal(action: UserUseCase.UpdateUserAction): Single<UserEntity> {
		return getUserSingle()
				.map {
					// Edits the stored user in place without a server call, then republishes it.
					action.update(it)
					it
				}.flatMap { updatedUserEntity -> setActiveUser(updatedUserEntity).toSingleDefault(updatedUserEntity) }
	}

	override fun logoutUser(): Completable {
		// The token is removed first, so it stays gone even if clearing the user fails.
		return Completable.fromAction { userCredentialProvider.removeToken() }
				.andThen(setActiveUser(null))
	}

	override fun acceptTermsAndConditions(): Completable {
		// The local flag is set only after the server accepts the terms.
		return clientApi.acceptTermsAndConditions().andThen(updateUserLocal { user -> user.hasAcceptedTerms = true }.ignoreElement())
	}
}
