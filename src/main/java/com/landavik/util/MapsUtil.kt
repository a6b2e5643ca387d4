/*
 * Converts between Coordinate, Google Maps LatLng and CoordinateModel values, and measures
 * distances with Location.distanceBetween. The list converters map each element through the
 * single-item converters and keep input order. CoordinateModel lists pass through LatLng before
 * becoming Coordinates.
 */
package com.landavik.util

import android.location.Location

import com.landavik.location.Coordinate
import com.landavik.network.CoordinateModel
import com.google.android.gms.maps.model.LatLng

import java.util.ArrayList
import java.util.Collections

object MapsUtil {

    @JvmStatic
    fun toLatLng(coordinate: Coordinate): LatLng {
        return LatLng(coordinate.latitude(), coordinate.longitude())
    }

    @JvmStatic
    fun toLatLngs(coordinates: List<Coordinate>): List<LatLng> {
        // Builds a new mutable list, and empty input gives an empty list.
        val latLngs = arrayListOf<LatLng>()
        for (coordinate in coordinates) {
            latLngs.add(toLatLng(coordinate))
        }

        return latLngs
    }

    @JvmStatic
    fun toCoordinate(latLng: LatLng): Coordinate {
        return Coordinate.create(latLng.latitude, latLng.longitude)
    }

    @JvmStatic
    fun toCoordinates(latLngs: List<LatLng>): List<Coordinate> {
        val coordinates = arrayListOf<Coordinate>()
        for (latLng in latLngs) {
            coordinates.add(toCoordinate(latLng))
        }

        return coordinates
    }

    @JvmStatic
    fun modelToCoordinates(coordinateModels: List<CoordinateModel>): List<Coordinate> {
        return toCoordinates(latLngs(coordinateModels))
    }

    @JvmStatic
    fun latLngs(coordinateModels: List<CoordinateModel>): List<LatLng> {
        // Empty input returns early with the shared empty list; any other result is wrapped
        // read-only.
        if (coordinateModels.isEmpty()) {
            return emptyList()
        }
        val path = ArrayList<LatLng>()
        for ((latitude, longitude) in coordinateModels) {
            // A missing latitude or longitude becomes 0.0, so a model with no latitude and
            // longitude 12.5 maps to (0.0, 12.5).
            path.add(LatLng(latitude ?: 0.0, longitude ?: 0.0))
        }
        return Collections.unmodifiableList(path)
    }

    @JvmStatic
    fun distanceBetween(
        firstLat: Double,
        firstLong: Double,
        secondLat: Double,
        secondLong: Double
    ): Float {
        // Location.distanceBetween writes the distance in meters into results[0], and it fills the
        // bearing slots only when the array is longer, so one element is enough.
        val results = FloatArray(1)
        Location.distanceBetween(firstLat, firstLong, secondLat, secondLong, results)
        return results[0]
    }

    @JvmStatic
    fun distanceBetween(coordinate: Coordinate, otherCoordinate: Coordinate): Float {
        return distanceBetween(
            coordinate.latitude(),
            coordinate.longitude(),
            otherCoordinate.latitude(),
            otherCoordinate.longitude()
        )
    }

    @JvmStatic
    fun distanceBetween(coordinate: LatLng, otherCoordinate: LatLng): Float {
        return distanceBetween(
            coordinate.latitude,
            coordinate.longitude,
            otherCoordinate.latitude,
            otherCoordinate.longitude
        )
    }
}
