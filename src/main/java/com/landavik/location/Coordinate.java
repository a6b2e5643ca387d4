/*
 * An immutable latitude and longitude pair, built only through create or parse, with EMPTY at (0,
 * 0) marking no position. parse reads the text toString writes and rejects anything isValid
 * refuses, so a parsed coordinate is a real position, while create accepts any numbers. equals and
 * hashCode both work on the doubles through Double.compare and Double.hashCode, so they agree.
 */
package com.landavik.location;

import java.io.Serializable;
import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * A position given by latitude and longitude in degrees. EMPTY (0, 0) stands for "no position"
 * and is not valid.
 */
public final class Coordinate implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final Coordinate EMPTY = new Coordinate(0, 0);

    private final double latitude;
    private final double longitude;

    private Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Nonnull
    public static Coordinate create(double latitude, double longitude) {
        return new Coordinate(latitude, longitude);
    }

    /**
     * Reads "latitude,longitude", e.g. "59.33,18.06", as written by {@link #toString()}.
     *
     * @throws IllegalArgumentException if the text is not two numbers or not a valid position
     */
    @Nonnull
    public static Coordinate parse(@Nonnull String text) {
        // "59.33" gives one part and fails here.
        String[] parts = text.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Not a coordinate: " + text);
        }
        // Double.parseDouble throws NumberFormatException, a kind of IllegalArgumentException, for
        // parts that are not numbers; " 59.33 , 18.06 " is accepted after trim.
        Coordinate coordinate = create(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        if (!coordinate.isValid()) {
            throw new IllegalArgumentException("Not a valid position: " + text);
        }
        return coordinate;
    }

    public double latitude() {
        return latitude;
    }

    public double longitude() {
        return longitude;
    }

    /**
     * A real position: within the latitude and longitude ranges and not EMPTY.
     */
    public boolean isValid() {
        // (91, 0) fails the latitude range, and NaN fails every comparison.
        return !equals(EMPTY)
                && latitude >= -90 && latitude <= 90
                && longitude >= -180 && longitude <= 180;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Coordinate)) {
            return false;
        }
        Coordinate that = (Coordinate) o;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        // Locale.US keeps a dot as the decimal mark, so parse can read the text back under any
        // default locale, e.g. "59.33,18.06".
        return String.format(Locale.US, "%s,%s", latitude, longitude);
    }
}
