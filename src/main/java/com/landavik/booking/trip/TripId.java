/*
 * Wraps a booking's server id so it can be compared, hashed and serialized as a value. equals
 * delegates to isSame and hashCode hashes the same string, so the two agree.
 */
package com.landavik.booking.trip;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The server's id of a booking (its order id). The empty id belongs to no booking.
 */
public final class TripId implements Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable
    private final String id;

    public TripId(@Nullable String id) {
        this.id = id;
    }

    public static TripId create(@Nullable String id) {
        return new TripId(id);
    }

    public static TripId empty() {
        return new TripId("");
    }

    public String getId() {
        return id;
    }

    /**
     * Whether both name the same booking.
     */
    public boolean isSame(@Nullable TripId other) {
        // Two ids that both hold null count as the same, since Objects.equals treats null as equal
        // to null. A null other never matches.
        return other != null && Objects.equals(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TripId && isSame((TripId) o);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "TripId{" + id + "}";
    }
}
