/*
 * Persists the signed-in user and the booking contact info in Realm, while the current user's id
 * is held by AppRepository. Reads first fetch that id on the main thread, then query the matching
 * RealmUser and convert it to a UserEntity. Writes store or clear the id first and only then
 * upsert or delete Realm rows, because andThen subscribes to the transaction only after the first
 * Completable completes, so a failing id step skips the Realm change. The mapper functions turn
 * phone numbers into E.164 strings for storage and parse them back on reads, so both directions
 * must change together.
 */
package com.landavik.user

import android.annotation.SuppressLint
import com.landavik.application.AppRepository
import com.landavik.booking.ContactInfo
import com.landavik.booking.CustomField
import com.landavik.booking.TripContactInfo
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.realm.RealmSupplier
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.RealmList

class RealmUserRepository(
        private val realmSupplier: RealmSupplier,
        private val appRepository: AppRepository
) : UserRepository {

    /**
     * Emits nothing when the stored id is negative or no RealmUser has that id.
     */
    override fun getUser(): Maybe<UserEntity> =
            getRegisteredUserId().flatMapMaybe { getRealmUser(it) }.map { toUserEntity(it) }

    /**
     * Same lookup as getUser, but keyed by the legacy anonymous id read from AppRepository.
     */
    override fun getLegacyAnonymousUser(): Maybe<UserEntity> =
            getLegacyUserId()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMapMaybe { getRealmUser(it) }.map { toUserEntity(it) }

    override fun removeUser(): Completable =
            removeRegisteredUserId()
                    .andThen(realmSupplier.executeTransaction {
                        // Deletes every RealmUser row, not only the one matching the registered
                        // id.
                        it.where(RealmUser::class.java)
                                .findAll()
                                .deleteAllFromRealm()
                    })

    override fun setUser(user: UserEntity): Completable =
            setRegisteredUserId(user.id)
                    .andThen(realmSupplier.executeTransaction {
                        // insertOrUpdate replaces an existing row with the same id, so saving the
                        // same user twice still leaves one row.
                        it.insertOrUpdate(toRealmUser(user))
                    })

    // Contact info is kept as a single row with id 0
    override fun getContactInfo(): Maybe<ContactInfo> {
        return realmSupplier.queryMaybe {
            it.where(RealmContactInfo::class.java)
                    .equalTo("id", 0)
                    .findFirst()
        }.map { toContactInfoEntity(it) }
    }

    /**
     * Overwrites the previous record rather than adding one, because toRealmContactInfo sets id 0
     * on every save.
     */
    override fun setContactInfo(contactInfo: ContactInfo): Completable =
            realmSupplier.executeTransaction {
                it.insertOrUpdate(toRealmContactInfo(contactInfo))
            }

    private fun setRegisteredUserId(id: Int): Completable =
            Completable.fromAction {
                appRepository.setRegisteredUserId(id)
            }.subscribeOn(AndroidSchedulers.mainThread())

    private fun removeRegisteredUserId(): Completable =
            Completable.fromCallable {
                appRepository.removeRegisteredUserId()
            }.subscribeOn(AndroidSchedulers.mainThread())

    private fun getRegisteredUserId(): Single<Int> =
            Single.fromCallable {
                // Runs on the main thread through subscribeOn; the id then flows into getRealmUser
                // in getUser.
                appRepository.getRegisteredUserId()
            }
                    .subscribeOn(AndroidSchedulers.mainThread())

    private fun getLegacyUserId(): Single<Int> =
            Single.fromCallable {
                appRepository.getLegacyAnonymousUserId()
            }
                    .subscribeOn(AndroidSchedulers.mainThread())

    fun getRealmUser(userId: Int): Maybe<RealmUser> {
        // A negative id, for example -1, returns empty without opening a Realm query.
        if (userId < 0)
            return Maybe.empty()

        return realmSupplier.queryMaybe {
            it.where(RealmUser::class.java)
                    .equalTo("id", userId)
                    .findFirst()
        }
    }

    override fun userStream(id: Int): Flowable<UserEntity> =
            realmSupplier.stream {
                it.where(RealmUser::class.java)
                        .equalTo("id", id)
                        .findFirstAsync()
            }.map { toUserEntity(it) }

    @SuppressLint("VisibleForTests")
    fun toRealmUser(user: UserEntity) = RealmUser().also {
        it.id = user.id
        it.email = user.emailAddress
        it.password = user.password
        it.loginToken = user.loginToken
        it.firstName = user.firstName
        it.lastName = user.lastName
        // Stored as an E.164 string; toUserEntity parses it back with
        // PhoneNumbersHelper.parsePhoneNumber.
        it.phoneNumber = PhoneNumbersHelper.formatPhoneNumberAsE164(user.mobilePhoneNumber)
        it.unverifiedPhoneNumber = PhoneNumbersHelper.formatPhoneNumberAsE164(user.unverifiedPhoneNumber)

        it.pushNotificationsEnabled = user.wantPushNotification
        it.smsNotificationsEnabled = user.wantSMSNotification
        it.discountLevel = user.discountLevel
        it.needsPhoneVerification = user.needsPhoneVerification
        it.phoneNumberVerified = user.phoneNumberVerified
        it.canEditEmail = user.canEditEmail
        it.hasAcceptedTerms = user.hasAcceptedTerms

        // Each CustomField becomes a new RealmCustomField, and the results are gathered into a
        // RealmList for the Realm model.
        it.customFields = user.customFields
                .map { customField ->
                    RealmCustomField().also { realmCustomField ->
                        realmCustomField.id = customField.id
                        realmCustomField.label = customField.label
                        realmCustomField.locked = customField.isLocked
                        realmCustomField.required = customField.isRequired
                        realmCustomField.value = customField.data
                    }
                }.toCollection(RealmList())
    }

    private fun toUserEntity(realmUser: RealmUser): UserEntity =
            realmUser.run {
                // Arguments are positional, so their order must match the UserEntity constructor;
                // swapping two Boolean flags would still compile but assign the wrong values.
                UserEntity(
                        id,
                        email,
                        password,
                        loginToken,
                        firstName,
                        lastName,
                        PhoneNumbersHelper.parsePhoneNumber(phoneNumber),
                        PhoneNumbersHelper.parsePhoneNumber(unverifiedPhoneNumber),
                        discountLevel,
                        customFields?.map { CustomField.CustomFieldImpl(it.id, it.label, it.value, it.locked, it.required) }
                                ?: emptyList(),
                        needsPhoneVerification,
                        phoneNumberVerified,
                        pushNotificationsEnabled,
                        smsNotificationsEnabled,
                        canEditEmail,
                        hasAcceptedTerms
                )
            }

    fun toRealmContactInfo(contactInfo: ContactInfo) = RealmContactInfo().also {
        it.id = 0
        it.firstName = contactInfo.firstName
        it.lastName = contactInfo.lastName
        it.mobilePhoneNumber = PhoneNumbersHelper.formatPhoneNumberAsE164(contactInfo.phoneNumber)
    }

    fun toContactInfoEntity(contactInfo: RealmContactInfo): ContactInfo {
        // The stored phone number string is parsed back before being passed to
        // TripContactInfo.create.
        return TripContactInfo.create(contactInfo.firstName, contactInfo.lastName,
                PhoneNumbersHelper.parsePhoneNumber(contactInfo.mobilePhoneNumber))
    }
}
