package com.landavik.user

import com.landavik.api.entity.UserResponseModel
import com.landavik.booking.ContactInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface UserUseCase {
    /** Emits current user or error if [isLoggedIn] is false */
    fun userStream(): Flowable<UserEntity>

    /** Emits current user or completes if [isLoggedIn] is false */
    fun getUserMaybe(): Maybe<UserEntity>

    /** Emits current user or fails with "No user" if there is none */
    fun getUserSingle(): Single<UserEntity> {
        // An empty Maybe becomes this error, so subscribers never see a silent completion when no
        // user is present.
        return getUserMaybe().switchIfEmpty(Single.error(Throwable("No user")))
    }

    /** Returns current user or null if [isLoggedIn] is false */
    fun getUser(): UserEntity?

    /** True if the user is logged in, otherwise false. */
    fun isLoggedIn(): Boolean

    fun requireUser(): UserEntity

    /** False when there is no current user. */
    fun isEmptyUser(): Boolean = getUser()?.isEmptyUser() ?: false

    /**
     * Wraps the lambda as an action; the block mutates the user passed in, so it must change
     * fields in place rather than return a new value.
     */
    fun updateUser(block: (UserEntity) -> Unit): Single<UserEntity> = updateUser(object : UpdateUserAction {
        override fun update(user: UserEntity) = block(user)
    })

    fun updateUser(updateUserAction: UpdateUserAction): Single<UserEntity>
    fun updateUserLocal(block: (UserEntity) -> Unit): Single<UserEntity> = updateUserLocal(object : UpdateUserAction {
        override fun update(user: UserEntity) = block(user)
    })

    fun updateUserLocal(action: UpdateUserAction): Single<UserEntity>
    fun updateContactInfo(contactInfo: ContactInfo): Single<ContactInfo>

    fun refreshUserMaybe(): Maybe<UserEntity>
    fun refreshUserSingle(): Single<UserEntity>
    /**
     * Completes once the refresh succeeds and drops the refreshed user; a failed refresh still
     * errors.
     */
    fun refreshUser(): Completable = refreshUserSingle().ignoreElement()

    fun fetchUser(): Single<UserResponseModel>

    /** Sets the new user. */
    fun setUser(user: UserEntity): Completable

    fun logoutUser(): Completable

    /** Changes the password of the current user, completing without action if there is none. */
    fun changePassword(currentPassword: String, newPassword: String): Completable {
        // With no current user the Maybe is empty and the returned Completable finishes without
        // calling the three-argument overload.
        return getUserMaybe().flatMapCompletable { changePassword(it, currentPassword, newPassword) }
    }

    fun changePassword(userEntity: UserEntity, currentPassword: String, newPassword: String): Completable

    fun acceptTermsAndConditions(): Completable

    /**
     * Callers change the given instance directly; a copied user would drop the edits.
     */
    interface UpdateUserAction {
        // User mustn't be an immutable copy
        fun update(user: UserEntity)
    }
}
