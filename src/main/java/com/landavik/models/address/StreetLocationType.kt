/*
 * Maps an external location type string onto a constant, matching its label without regard to case
 * and falling back to UNKNOWN.
 */
package com.landavik.models.address

enum class StreetLocationType(private val enumName: String) {
    UNKNOWN("Unknown"),
    ROAD("road"),
    INSTITUTION("institution"),
    GPS("gps"),
    AREA("area"),
    PLACE("place");

    companion object {
        @JvmStatic
        fun from(typeName: String?): StreetLocationType {
            StreetLocationType.values().forEach {
                // equals with ignoreCase is false for null, so null or unmatched input ends at
                // UNKNOWN, while "ROAD" matches road.
                if (it.enumName.equals(typeName, true)) {
                    return it
                }
            }

            return UNKNOWN
        }
    }
}
