/*
 * Declares reactive storage for the current user and its contact info. Reads return Maybe, so they
 * may finish without a value, writes return Completable, and userStream follows one user id.
 */
package com.landavik.user

import com.landavik.booking.ContactInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

interface UserRepository {
    fun getUser(): Maybe<UserEntity>
    fun setUser(user: UserEntity): Completable
    fun removeUser(): Completable
    fun userStream(id: Int): Flowable<UserEntity>
    fun getLegacyAnonymousUser(): Maybe<UserEntity>
    fun getContactInfo(): Maybe<ContactInfo>
    fun setContactInfo(contactInfo: ContactInfo): Completable
}
