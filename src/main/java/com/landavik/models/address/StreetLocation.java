/*
 * Declares what every trip location offers: a title, a subtitle, a position and a visitor hook,
 * with the street name and airport flag defaulting to the title and false. Code that differs per
 * kind goes through accept and a StreetLocationVisitor.
 */
package com.landavik.models.address;

import com.landavik.location.Coordinate;

import java.io.Serializable;

import javax.annotation.Nonnull;

/**
 * A place a trip can start, stop or end at: an address or an area. EMPTY stands for "no place".
 */
public interface StreetLocation extends Serializable {

    /**
     * Interface fields are public, static and final, so this is one shared instance, and the
     * private Empty constructor keeps it the only one made in code.
     */
    StreetLocation EMPTY = new Empty();

    @Nonnull
    String getTitle();

    @Nonnull
    String getSubtitle();

    @Nonnull
    Coordinate getCoordinate();

    /**
     * Calls the visitor's visit method for this kind of location.
     */
    void accept(@Nonnull StreetLocationVisitor visitor);

    @Nonnull
    default String getStreetName() {
        return getTitle();
    }

    default boolean isAirport() {
        return false;
    }

    /**
     * The one "no place" location: empty texts, no position, visits nothing.
     */
    final class Empty implements StreetLocation {

        /**
         * Fixed, so that EMPTY values already serialized stay readable.
         */
        private static final long serialVersionUID = 1L;

        private Empty() {
        }

        @Nonnull
        @Override
        public String getTitle() {
            return "";
        }

        @Nonnull
        @Override
        public String getSubtitle() {
            return "";
        }

        @Nonnull
        @Override
        public Coordinate getCoordinate() {
            return Coordinate.EMPTY;
        }

        /**
         * Calls no visit method, so a visitor does nothing for EMPTY.
         */
        @Override
        public void accept(@Nonnull StreetLocationVisitor visitor) {
        }

        /**
         * Keeps EMPTY the only instance after deserialization.
         */
        private Object readResolve() {
            return EMPTY;
        }
    }
}
