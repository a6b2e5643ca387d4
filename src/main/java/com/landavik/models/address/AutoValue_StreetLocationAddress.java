/*
 * Holds an immutable StreetLocationAddress of five values (type, title, subtitle, coordinate and
 * address), and none of them may be null. The constructor rejects a null before storing it, so the
 * getters, equals, hashCode and toString use the fields without null checks. equals compares field
 * by field against any StreetLocationAddress through its getters, and hashCode mixes the same five
 * fields, so equal instances always hash alike.
 */
package com.landavik.models.address;

import com.landavik.api.entity.Address;
import com.landavik.location.Coordinate;

import java.util.Objects;

import javax.annotation.Nonnull;

final class AutoValue_StreetLocationAddress
        extends StreetLocationAddress {
    /**
     * Fixed serialization version; changing it makes streams written with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID=1L;

    private final StreetLocationType type;
    private final String title;
    private final String subtitle;
    private final Coordinate coordinate;
    private final Address address;

    /**
     * Package-private, so only code in this package builds instances; each argument is checked
     * just before it is stored, so a null fails with a NullPointerException naming that field.
     */
    AutoValue_StreetLocationAddress(StreetLocationType type, String title, String subtitle, Coordinate coordinate, Address address) {
        Objects.requireNonNull(type, "Null type");
        this.type=type;
        Objects.requireNonNull(title, "Null title");
        this.title=title;
        Objects.requireNonNull(subtitle, "Null subtitle");
        this.subtitle=subtitle;
        Objects.requireNonNull(coordinate, "Null coordinate");
        this.coordinate=coordinate;
        Objects.requireNonNull(address, "Null address");
        this.address=address;
    }

    @Nonnull
    @Override
    public StreetLocationType getType() {
        return type;
    }

    @Nonnull
    @Override
    public String getTitle() {
        return title;
    }

    @Nonnull
    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Nonnull
    @Override
    public Coordinate getCoordinate() {
        return coordinate;
    }

    @Nonnull
    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "StreetLocationAddress{"
                +"type="+type+", "
                +"title="+title+", "
                +"subtitle="+subtitle+", "
                +"coordinate="+coordinate+", "
                +"address="+address
                +"}";
    }

    @Override
    public boolean equals(Object o) {
        if (o==this) {
            return true;
        }
        // Any StreetLocationAddress qualifies, not only this class, and its values are read
        // through the getters.
        if (o instanceof StreetLocationAddress) {
            StreetLocationAddress that=(StreetLocationAddress)o;
            return (this.type.equals(that.getType()))&&(this.title.equals(that.getTitle()))&&(this.subtitle.equals(that.getSubtitle()))&&(this.coordinate.equals(that.getCoordinate()))&&(this.address.equals(that.getAddress()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 then XORs
        // the field's hash; int overflow wraps silently, and reordering the steps changes the
        // results.
        int h=1;
        h*=1000003;
        h^=type.hashCode();
        h*=1000003;
        h^=title.hashCode();
        h*=1000003;
        h^=subtitle.hashCode();
        h*=1000003;
        h^=coordinate.hashCode();
        h*=1000003;
        h^=address.hashCode();
        return h;
    }
}
