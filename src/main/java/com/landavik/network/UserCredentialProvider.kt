/*
 * Contract for holding user credentials, replacing, refreshing or removing them, and publishing
 * changes as streams. Each event pairs a change type with the credentials involved.
 */
package com.landavik.network

import com.landavik.application.UserCredentials
import io.reactivex.Flowable

interface UserCredentialProvider {

    val userCredentialsEventStream: Flowable<UserCredentialsEvent>

    val userCredentials: UserCredentials

    val userCredentialsStream: Flowable<UserCredentials>

    fun setNewCredentials(userCredentials: UserCredentials)

    fun refreshCredentialsIfNeeded(): UserCredentials?

    fun removeToken()

    /**
     * Credentials count as present whenever they differ from the EMPTY sentinel.
     */
    fun hasUserCredentials(): Boolean {
        return userCredentials != UserCredentials.EMPTY
    }

    class UserCredentialsEvent(val type: Type, val userCredentials: UserCredentials) {
        enum class Type { NEW_TOKEN, REFRESH, REVOKE, REMOVE }
    }
}
