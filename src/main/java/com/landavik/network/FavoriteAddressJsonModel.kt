/*
 * Converts favourite addresses between the FavoriteAddress domain object and a JSON shape read and
 * written by Gson. The two secondary constructors build the JSON model, either from an existing
 * FavoriteAddress or from an Address plus a chosen label and scope. convert then turns a
 * deserialized model back into a FavoriteAddress. Enums are sent as lowercase strings, the scope
 * is spelled "favourite" in JSON, and a missing location is written as null coordinates.
 */
package com.landavik.network

import com.landavik.api.entity.Address
import com.landavik.api.entity.AddressType
import com.landavik.location.Coordinate
import com.google.gson.annotations.SerializedName
import java.util.Locale
import timber.log.Timber

/**
 * Fields without defaults (addressId, city, scope, streetName, type, zipCode) must be supplied by
 * every constructor.
 */
data class FavoriteAddressJsonModel(
	@SerializedName("Id")
	val id: String? = null,
	@SerializedName("AddressId")
	val addressId: Int,
	@SerializedName("City")
	val city: String,
	@SerializedName("CountryCode")
	val countryCode: String? = null,
	@SerializedName("Latitude")
	val latitude: Double? = null,
	@SerializedName("Longitude")
	val longitude: Double? = null,
	@SerializedName("Label")
	val label: String? = null,
	@SerializedName("Locked")
	val locked: Boolean = false,
	@SerializedName("Scope")
	val scope: String,
	@SerializedName("StreetLetter")
	val streetLetter: String? = null,
	@SerializedName("StreetName")
	val streetName: String,
	@SerializedName("StreetNumber")
	val streetNumber: Int? = null,
	@SerializedName("SubType")
	val subType: String? = null,
	@SerializedName("Type")
	val type: String,
	@SerializedName("ZipCode")
	val zipCode: String,
	@SerializedName("PlaceId")
	val placeId: String? = null
) {

	/**
	 * An EMPTY location is sent as null latitude and longitude, which convert turns back into
	 * EMPTY. The scope FAVORITE becomes "favorite" and then "favourite", while HOME simply becomes
	 * "home".
	 */
	constructor (favoriteAddress: FavoriteAddress) : this(
		id = favoriteAddress.id(),
		addressId = favoriteAddress.addressId(),
		city = favoriteAddress.city(),
		countryCode = favoriteAddress.countryCode(),
		latitude = favoriteAddress.location().takeIf { it != Coordinate.EMPTY }?.latitude(),
		longitude = favoriteAddress.location().takeIf { it != Coordinate.EMPTY }?.longitude(),
		label = favoriteAddress.label(),
		locked = favoriteAddress.locked(),
		scope = favoriteAddress.scope().name.lowercase(Locale.US).replace("favorite".toRegex(), "favourite"),
		streetLetter = favoriteAddress.streetLetter(),
		streetName = favoriteAddress.streetName(),
		streetNumber = favoriteAddress.streetNumber(),
		subType = favoriteAddress.subType()?.name?.lowercase(Locale.US),
		type = favoriteAddress.type().name.lowercase(Locale.US),
		zipCode = favoriteAddress.zipCode(),
		placeId = favoriteAddress.placeId()
	)

	/**
	 * Builds a new favourite, so id stays null and locked stays false. subType and type are copied
	 * as given, without lowercasing.
	 */
	constructor (addressToMakeFavorite: Address, label: String, scope: FavoriteAddress.Scope): this(
		addressId = addressToMakeFavorite.id,
		city = addressToMakeFavorite.city,
		countryCode = addressToMakeFavorite.countryCode,
		latitude = addressToMakeFavorite.latitude,
		longitude = addressToMakeFavorite.longitude,
		label = label,
		scope = scope.name.lowercase(Locale.US).replace("favorite".toRegex(), "favourite"),
		streetLetter = addressToMakeFavorite.streetLetter,
		streetName = addressToMakeFavorite.streetName,
		streetNumber = addressToMakeFavorite.streetNumber,
		subType = addressToMakeFavorite.subType,
		type = addressToMakeFavorite.type,
		zipCode = addressToMakeFavorite.zipCode,
		placeId = addressToMakeFavorite.placeId
	)

	fun convert(): FavoriteAddress {
		// Both values must be present, so a latitude without a longitude still yields EMPTY.
		val coordinate: Coordinate = if (latitude != null && longitude != null) {
			Coordinate.create(latitude, longitude)
		} else {
			Coordinate.EMPTY
		}

		// Null optional strings become empty strings, while streetNumber and placeId stay null. A
		// null or empty subType is stored as null without calling the parser.
		return FavoriteAddress.builder()
			.setId(id ?: "")
			.setAddressId(addressId)
			.setCity(city)
			.setCountryCode(countryCode ?: "")
			.setLocation(coordinate)
			.setLabel(label ?: "")
			.setLocked(locked)
			.setScope(fromScopeString(scope))
			.setStreetLetter(streetLetter ?: "")
			.setStreetName(streetName)
			.setStreetNumber(streetNumber)
			.setSubType(if (subType.isNullOrEmpty()) null else fromSubTypeString(subType))
			.setType(fromTypeString(type))
			.setZipCode(zipCode)
			.setPlaceId(placeId)
			.build()
	}

	companion object {

		/**
		 * Matching is case-insensitive, so "GPS" gives GPS. Any other string throws, which makes
		 * convert fail.
		 */
		@Throws(IllegalStateException::class)
		private fun fromTypeString(name: String): FavoriteAddress.AddressType {
			return when (name.lowercase(java.util.Locale.ENGLISH)) {
				"unknown" -> FavoriteAddress.AddressType.UNKNOWN
				"gps" -> FavoriteAddress.AddressType.GPS
				"area" -> FavoriteAddress.AddressType.AREA
				"road" -> FavoriteAddress.AddressType.ROAD
				"place" -> FavoriteAddress.AddressType.PLACE
				"institution" -> FavoriteAddress.AddressType.INSTITUTION
				else -> throw IllegalStateException("No ${AddressType::class.java.simpleName} for string " + name)
			}
		}

		/**
		 * Only "airport" is recognised. Any other value is logged and becomes null instead of
		 * failing the conversion.
		 */
		private fun fromSubTypeString(subType: String): FavoriteAddress.AddressSubType? {
			return when (subType.lowercase(java.util.Locale.ENGLISH)) {
				"airport" -> FavoriteAddress.AddressSubType.AIRPORT
				else -> {
					Timber.w("No ${FavoriteAddress.AddressSubType::class.java.simpleName} for string $subType")
					null
				}
			}
		}

		/**
		 * Accepts the "favourite" spelling that both constructors produce, mapping it back to
		 * FAVORITE.
		 */
		private fun fromScopeString(scopeString: String): FavoriteAddress.Scope {
			return when (scopeString.lowercase(Locale.ENGLISH)) {
				"favourite" -> FavoriteAddress.Scope.FAVORITE
				"home" -> FavoriteAddress.Scope.HOME
				"work" -> FavoriteAddress.Scope.WORK
				// unknown scopes fall back to favorite
				else -> FavoriteAddress.Scope.FAVORITE
			}
		}
	}
}
