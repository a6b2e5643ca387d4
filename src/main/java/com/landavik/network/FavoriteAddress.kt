package com.landavik.network

import com.landavik.api.entity.Address
import com.landavik.location.Coordinate
import com.landavik.util.StringUtil
import com.google.auto.value.AutoValue
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * A favorite address is a specific (removable) addition to the [Address]-object.
 * To convert this favorite location to an [Address], use [toAddress] to get the normal address representation.
 * The other way around: retrieving an [Address] from a location service, use [fromAddressDetails] to get the favorite representation.
 */
@AutoValue
abstract class FavoriteAddress {

    abstract fun id(): String

    abstract fun label(): String

    abstract fun addressId(): Int

    abstract fun location(): Coordinate

    abstract fun city(): String

    abstract fun countryCode(): String

    abstract fun streetName(): String

    /** nullable */
    abstract fun streetNumber(): Int?

    abstract fun streetLetter(): String

    abstract fun zipCode(): String

    abstract fun type(): AddressType

    /** nullable */
    abstract fun subType(): AddressSubType?

    abstract fun scope(): Scope

    abstract fun locked(): Boolean

    /** The placeId that gets sent with the favorite to the backend for the lookup */
    abstract fun placeId(): String?

    abstract fun toBuilder() : Builder

    /**
     * HOME and WORK are single-purpose slots; FAVORITE covers every other saved address.
     */
    enum class Scope {
        HOME, WORK, FAVORITE
    }

    /**
     * The type of address.
     */
    enum class AddressType {
        ROAD, INSTITUTION, GPS, AREA, PLACE, UNKNOWN;

        companion object {
            fun fromValue(type: String?): AddressType {
                // Matching is case-insensitive and any unknown or null value falls back to
                // UNKNOWN, so parsing never fails.
                return AddressType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: AddressType.UNKNOWN
            }
        }
    }

    /**
     * The sub-type of address, in case further indication is needed of the [AddressType]
     */
    enum class AddressSubType {
        AIRPORT;

        companion object {
            fun fromValue(type: String?): AddressSubType? {
                // Unlike AddressType there is no fallback: an unmatched or null value yields null.
                return AddressSubType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
            }
        }
    }

    // Builder Class
    @AutoValue.Builder
    abstract class Builder {
        abstract fun setId(id: String): Builder

        abstract fun setAddressId(addressId: Int): Builder

        abstract fun setLabel(label: String): Builder

        abstract fun setLocation(location: Coordinate): Builder

        abstract fun setCity(city: String): Builder

        abstract fun setCountryCode(countryCode: String): Builder

        abstract fun setStreetName(streetName: String): Builder

        abstract fun setStreetNumber(streetNumber: Int?): Builder

        abstract fun setStreetLetter(streetLetter: String): Builder

        abstract fun setZipCode(zipCode: String): Builder

        abstract fun setType(type: AddressType): Builder

        abstract fun setSubType(subType: AddressSubType?): Builder

        abstract fun setPlaceId(placeId: String?): Builder

        abstract fun setScope(scope: Scope): Builder

        abstract fun setLocked(locked: Boolean): Builder

        abstract fun build(): FavoriteAddress
    }

    companion object {

        @JvmStatic
        fun builder(): FavoriteAddress.Builder {
            return AutoValue_FavoriteAddress.Builder()
        }

    }

    /**
     * Whether the address has a location (coordinate). If it is not complete, it doesn't have a location yet.
     */
    fun isComplete(): Boolean {
        // An address counts as complete only once its location differs from Coordinate.EMPTY.
        return Coordinate.EMPTY != location()
    }

    fun toAddress(): Address {
        // An empty location becomes null latitude and longitude on the Address instead of the
        // placeholder values.
        val latitude = if (Coordinate.EMPTY != location()) this.location().latitude() else null
        val longitude = if (Coordinate.EMPTY != location()) this.location().longitude() else null
        val builder = StringBuilder()
        // Street number and letter are joined without a space, e.g. 12 and "B" give "12B"; if both
        // are absent the number is null.
        if (streetNumber() != null) {
            builder.append(streetNumber())
        }
        if (streetLetter() != null) {
            builder.append(streetLetter())
        }
        val streetNumber = builder.toString().takeIf { it.isNotEmpty() }
        // Empty strings are turned into null for zip code, street name and city, and the type
        // names are lowercased with Locale.US so the output does not depend on the device locale.
        return Address(addressId(), zipCode().takeIf { it.isNotEmpty() }, streetName().takeIf { it.isNotEmpty() },
            streetNumber, city().takeIf { it.isNotEmpty() }, type().name.lowercase(Locale.US),
            subType()?.name?.lowercase(Locale.US), latitude, longitude, null, false, placeId(),
            countryCode())
    }

    /**
     * Creates a [FavoriteAddress] from an [Address] and adds the favorite scope.
     * @param address The [Address]
     * @param scope The scope this favorite holds
     */
    fun fromAddressDetails(address: Address, scope: Scope): FavoriteAddress {
        // Identity fields (id, label, locked) come from this favorite while every address field
        // comes from the given Address, so the result replaces the address under the same
        // favorite.
        return builder()
            .setId(id())
            .setLabel(label())
            .setLocked(locked())
            .setAddressId(address.id)
            .setCity(address.city)
            .setCountryCode(address.countryCode)
            .setLocation(Coordinate.create(address.latitude,address.longitude))
            .setPlaceId(address.placeId)
            .setStreetName(address.streetName)
            .setStreetNumber(address.streetNumber)
            .setStreetLetter(address.streetLetter)
            .setZipCode(address.zipCode)
            .setCountryCode(address.countryCode)
            .setType(AddressType.fromValue(address.type))
            .setSubType(if (StringUtil.isEmpty(address.subType)) null else AddressSubType.fromValue(address.subType))
            .setScope(scope).build()
    }

    fun getLocalDescription(): String {
        // A missing street number is printed as "null", e.g. "Main null".
        return streetName() + " " + streetNumber()
    }

    fun getNationalDescription(): String {
        return streetName() + " " + city()
    }

    /**
     * A full string (in a long form) of this address
     *
     * @return a descriptive string which represents the favorite
     */
    val fullAddressDescription: String
        get() = if (streetNumber() != null) {
            // Includes the number only when one is present; otherwise it falls back to street and
            // city.
            streetName() + " " + streetNumber() + " " + city()
        } else {
            getNationalDescription()
        }
}
