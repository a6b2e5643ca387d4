package com.landavik.login

import com.landavik.application.UserCredentials
import com.landavik.user.UserEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Use case for logging in and registering users.
 */
interface LoginUseCase {
    /**
     * Logs in an empty user.
     */
    fun loginEmptyUser(): Completable

    /**
     * Returns user credentials
     *
     * @param email email
     * @param password password
     * @return the user credentials for the given e-mail address and password.
     */
    fun getAuthCredentials(email: String, password: String): Single<UserCredentials>

    /**
     * Registers a new user with a given email address and password.
     *
     * @param email e-mail address
     * @param password user password
     * @return the new user.
     */
    fun registerUser(email: String, password: String, firstName: String, lastName: String): Single<UserEntity>

    /**
     * Attempts to login a user with a given username and password.
     *
     * @param username the username
     * @param password user password
     * @return the logged user.
     */
    fun loginUser(username: String, password: String): Single<UserEntity>

    /**
     * Attempts to login a user with a given set of credentials.
     *
     * @param credentials the user credentials
     * @return the logged user.
     */
    fun loginUser(credentials: UserCredentials): Single<UserEntity>

    /**
     * Logs out the current user; completes or signals an error.
     */
    fun logoutUser(): Completable

    /**
     * Attempts to login a Facebook user.
     *
     * @param faceBookAccessToken - token provided by Facebook.
     * @return true - if the login was successful.
     */
    fun loginFacebook(faceBookAccessToken: String): Single<Boolean>

    /**
     * Attempts to quick login a Facebook user.
     *
     * @return true - if the login was successful.
     */
    fun expressLoginFacebook(): Single<Boolean>

    /**
     * Attempts to login a Google user.
     *
     * @param googleAccessCode - code provided by Google.
     * @param googleUserId - Google account ID
     * @return true - if the login was successful.
     */
    fun loginGoogle(googleAccessCode: String, googleUserId: String): Single<Boolean>

    /**
     * Requests a password reset for the given e-mail address.
     *
     * @return status completable - either succeeding or returning an error.
     */
    fun resetPassword(emailAddress: String): Completable

    /**
     * Checks whether an account exists for the given ID, which is read according to the type: an
     * email address, a Google ID or a Facebook ID.
     */
    fun userExists(userId: String, type: UserIDType): Single<Boolean>
}
