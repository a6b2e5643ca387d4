/*
 * Holds one API address with nullable raw fields behind non-null getters. The street number and
 * letter are stored apart but can be read and written as one text through streetNumberAndLetter,
 * which the secondary constructor also uses to parse its input. The description getters build
 * display strings from those getters, and toString returns the full one. Being a data class,
 * equals, hashCode and copy cover every primary-constructor property, including the private ones.
 */
package com.landavik.api.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An address as the API sends it: search results, address details and the from, to and via of
 * bookings and trip calculations. Gson fills the fields directly, so absent keys stay null; the
 * getters below read a missing text as "" and a missing coordinate as 0.0, which is the position
 * of Coordinate.EMPTY.
 */
data class Address(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("ZipCode")
    private val _zipCode: String?,
    @SerializedName("StreetName")
    private val _streetName: String?,
    @SerializedName("StreetNumber")
    private var _streetNumber: Int?,
    @SerializedName("StreetLetter")
    private var _streetLetter: String?,
    @SerializedName("City")
    private val _city: String?,
    @SerializedName("Type")
    val type: String,
    @SerializedName("SubType")
    val subType: String?,
    @SerializedName("Latitude")
    private val _latitude: Double?,
    @SerializedName("Longitude")
    private val _longitude: Double?,
    @SerializedName("FlightNo")
    val flightNumber: String?,
    /** Set when the user must pick a street number before this address can be used. */
    @SerializedName("StreetNumberRequired")
    private val streetNumberRequired: Boolean,
    @SerializedName("PlaceId")
    val placeId: String?,
    @SerializedName("CountryCode")
    val countryCode: String
) : Serializable, Cloneable {

    /**
     * Takes the street number and letter as one text, e.g. "12B"; see [streetNumberAndLetter].
     */
    constructor(
        id: Int,
        zipCode: String?,
        streetName: String?,
        streetNumberAndLetter: String?,
        city: String?,
        type: String,
        subType: String?,
        latitude: Double?,
        longitude: Double?,
        flightNumber: String?,
        streetNumberRequired: Boolean,
        placeId: String?,
        countryCode: String
    ) : this(id, zipCode, streetName, null, null, city, type, subType, latitude, longitude, flightNumber,
        streetNumberRequired, placeId, countryCode) {
        // The primary constructor stored null for number and letter; this setter then fills both
        // from the combined text.
        this.streetNumberAndLetter = streetNumberAndLetter
    }

    val zipCode: String
        get() = _zipCode ?: ""

    val streetName: String
        get() = _streetName ?: ""

    val streetNumber: Int?
        get() = _streetNumber

    val streetLetter: String
        get() = _streetLetter ?: ""

    val city: String
        get() = _city ?: ""

    val latitude: Double
        get() = _latitude ?: 0.0

    val longitude: Double
        get() = _longitude ?: 0.0

    /**
     * Number and letter written together, e.g. "12B"; empty when the address has neither. Setting
     * it takes the leading digits as the number and the rest as the letter, so "12 B" gives 12 and
     * "B".
     */
    var streetNumberAndLetter: String?
        get() = (_streetNumber?.toString() ?: "") + (_streetLetter ?: "")
        set(value) {
            val text = value?.trim().orEmpty()
            // Only leading digits count as the number: "B12" has none, so the number becomes null
            // and the letter "B12".
            val digits = text.takeWhile { it.isDigit() }
            // toIntOrNull also gives null for a digit run too long for an Int.
            _streetNumber = digits.toIntOrNull()
            // An empty rest is stored as null, which the getter reads back as "".
            _streetLetter = text.substring(digits.length).trim().ifEmpty { null }
        }

    /** Street name with number and letter, e.g. "Main Street 12B". */
    val fullStreetDescription: String
        get() = listOf(streetName, streetNumberAndLetter.orEmpty()).filter { it.isNotEmpty() }.joinToString(" ")

    /**
     * Decided by subType alone, ignoring case, so "Airport" counts too; a null subType gives
     * OTHER.
     */
    val addressType: AddressType
        get() = if (AIRPORT_SUB_TYPE.equals(subType, ignoreCase = true)) AddressType.AIRPORT else AddressType.OTHER

    /**
     * "Main Street 12B Springfield" in full; shortDescription leaves out the city and shortAddress
     * the street number and letter, so (false, true) gives "Main Street Springfield".
     */
    @JvmOverloads
    fun getDescription(shortDescription: Boolean = false, shortAddress: Boolean = false): String {
        val street = if (shortAddress) streetName else fullStreetDescription
        // Empty parts are dropped before joining, so an address with only a city gives the city
        // with no leading space.
        return if (shortDescription) street else listOf(street, city).filter { it.isNotEmpty() }.joinToString(" ")
    }

    /**
     * A letter alone is not enough: setting "B" leaves the number null, so an address requiring a
     * number still needs one.
     */
    fun needsAStreetNumber(): Boolean = streetNumberRequired && _streetNumber == null

    /** The address as a user reads it (e.g. in the trip options' from/via/to lines): [getDescription]. */
    override fun toString(): String = getDescription()

    /**
     * copy() gives a new Address with every primary-constructor property, so the street number and
     * letter vars come along.
     */
    public override fun clone(): Address = copy()

    companion object {
        private const val AIRPORT_SUB_TYPE = "airport"
        // Java serialization refuses to read a stream written with a different serialVersionUID.
        private const val serialVersionUID = 1L
    }
}
