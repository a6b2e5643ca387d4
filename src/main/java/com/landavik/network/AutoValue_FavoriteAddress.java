/*
 * Holds an immutable FavoriteAddress and the Builder that creates it, since the constructor is
 * private and only build() calls it. Builder setters for required values reject null at once, and
 * build() then checks that every required value was set, reporting all missing names together;
 * streetNumber, streetLetter, subType and placeId may stay null. equals and hashCode cover all
 * fifteen values and handle those four nullable ones null-safely. toBuilder seeds a new Builder
 * from an existing instance so a changed copy can be built.
 */
package com.landavik.network;

import com.landavik.location.Coordinate;

import java.util.Objects;

final class AutoValue_FavoriteAddress
        extends FavoriteAddress {
    private final String id;
    private final int addressId;
    private final String streetName;
    /**
     * Nullable, unlike most values here; equals, hashCode and build() all accept it as null.
     */
    private final Integer streetNumber;
    private final String streetLetter;
    private final String city;
    private final String zipCode;
    private final AddressType type;
    private final AddressSubType subType;
    private final String countryCode;
    private final Scope scope;
    private final boolean locked;
    private final String label;
    private final Coordinate location;
    private final String placeId;

    /**
     * Stores the values without null checks; build() is the only caller and has already verified
     * the required ones.
     */
    private AutoValue_FavoriteAddress(String id, int addressId, String streetName, Integer streetNumber, String streetLetter, String city, String zipCode, AddressType type, AddressSubType subType, String countryCode, Scope scope, boolean locked, String label, Coordinate location, String placeId) {
        this.id=id;
        this.addressId=addressId;
        this.streetName=streetName;
        this.streetNumber=streetNumber;
        this.streetLetter=streetLetter;
        this.city=city;
        this.zipCode=zipCode;
        this.type=type;
        this.subType=subType;
        this.countryCode=countryCode;
        this.scope=scope;
        this.locked=locked;
        this.label=label;
        this.location=location;
        this.placeId=placeId;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public int addressId() {
        return addressId;
    }

    @Override
    public String streetName() {
        return streetName;
    }

    @Override
    public Integer streetNumber() {
        return streetNumber;
    }

    @Override
    public String streetLetter() {
        return streetLetter;
    }

    @Override
    public String city() {
        return city;
    }

    @Override
    public String zipCode() {
        return zipCode;
    }

    @Override
    public AddressType type() {
        return type;
    }

    @Override
    public AddressSubType subType() {
        return subType;
    }

    @Override
    public String countryCode() {
        return countryCode;
    }

    @Override
    public Scope scope() {
        return scope;
    }

    @Override
    public boolean locked() {
        return locked;
    }

    @Override
    public String label() {
        return label;
    }

    @Override
    public Coordinate location() {
        return location;
    }

    @Override
    public String placeId() {
        return placeId;
    }

    /**
     * Prints every value in declaration order, with nulls shown as "null".
     */
    @Override
    public String toString() {
        return "FavoriteAddress{"
                +"id="+id+", "
                +"addressId="+addressId+", "
                +"streetName="+streetName+", "
                +"streetNumber="+streetNumber+", "
                +"streetLetter="+streetLetter+", "
                +"city="+city+", "
                +"zipCode="+zipCode+", "
                +"type="+type+", "
                +"subType="+subType+", "
                +"countryCode="+countryCode+", "
                +"scope="+scope+", "
                +"locked="+locked+", "
                +"label="+label+", "
                +"location="+location+", "
                +"placeId="+placeId
                +"}";
    }

    @Override
    public boolean equals(Object o) {
        if (o==this) {
            return true;
        }
        // Any object that is not a FavoriteAddress, including null, fails this check and yields
        // false.
        if (o instanceof FavoriteAddress) {
            FavoriteAddress that=(FavoriteAddress)o;
            // Non-null fields compare with equals, addressId and locked with ==, and the four
            // nullable ones match when both are null or both are equal; the other side is read
            // through its accessors, so any FavoriteAddress implementation can match.
            return (this.id.equals(that.id()))&&(this.addressId==that.addressId())&&(this.streetName.equals(that.streetName()))&&(this.streetNumber==null ? that.streetNumber()==null : this.streetNumber.equals(that.streetNumber()))&&(this.streetLetter==null ? that.streetLetter()==null : this.streetLetter.equals(that.streetLetter()))&&(this.city.equals(that.city()))&&(this.zipCode.equals(that.zipCode()))&&(this.type.equals(that.type()))&&(this.subType==null ? that.subType()==null : this.subType.equals(that.subType()))&&(this.countryCode.equals(that.countryCode()))&&(this.scope.equals(that.scope()))&&(this.locked==that.locked())&&(this.label.equals(that.label()))&&(this.location.equals(that.location()))&&(this.placeId==null ? that.placeId()==null : this.placeId.equals(that.placeId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR over every field in declaration order, starting from 1: a null
        // optional field adds 0, addressId is XORed as its own int value, and locked adds 1231 or
        // 1237, the same values Boolean.hashCode uses; int overflow wraps silently.
        int h=1;
        h*=1000003;
        h^=id.hashCode();
        h*=1000003;
        h^=addressId;
        h*=1000003;
        h^=streetName.hashCode();
        h*=1000003;
        h^=(streetNumber==null) ? 0 : streetNumber.hashCode();
        h*=1000003;
        h^=(streetLetter==null) ? 0 : streetLetter.hashCode();
        h*=1000003;
        h^=city.hashCode();
        h*=1000003;
        h^=zipCode.hashCode();
        h*=1000003;
        h^=type.hashCode();
        h*=1000003;
        h^=(subType==null) ? 0 : subType.hashCode();
        h*=1000003;
        h^=countryCode.hashCode();
        h*=1000003;
        h^=scope.hashCode();
        h*=1000003;
        h^=locked ? 1231 : 1237;
        h*=1000003;
        h^=label.hashCode();
        h*=1000003;
        h^=location.hashCode();
        h*=1000003;
        h^=(placeId==null) ? 0 : placeId.hashCode();
        return h;
    }

    @Override
    public FavoriteAddress.Builder toBuilder() {
        // The new Builder copies this instance's values, so setting fields on it leaves this
        // instance untouched.
        return new Builder(this);
    }

    static final class Builder extends FavoriteAddress.Builder {
        private String id;
        /**
         * Boxed so build() can tell an unset value (null) from a set one, including 0.
         */
        private Integer addressId;
        private String streetName;
        private Integer streetNumber;
        private String streetLetter;
        private String city;
        private String zipCode;
        private AddressType type;
        private AddressSubType subType;
        private String countryCode;
        private Scope scope;
        /**
         * Boxed for the same reason as addressId: null means setLocked was never called, which
         * build() reports.
         */
        private Boolean locked;
        private String label;
        private Coordinate location;
        private String placeId;

        /**
         * Starts with every value null, so each required value must be set before build().
         */
        Builder() {
        }

        /**
         * Called only from toBuilder; since the source already passed build() and required setters
         * refuse null, a Builder made here passes build() again.
         */
        private Builder(FavoriteAddress source) {
            this.id=source.id();
            // The int boxes into the Integer field, so the copy counts addressId as set.
            this.addressId=source.addressId();
            this.streetName=source.streetName();
            this.streetNumber=source.streetNumber();
            this.streetLetter=source.streetLetter();
            this.city=source.city();
            this.zipCode=source.zipCode();
            this.type=source.type();
            this.subType=source.subType();
            this.countryCode=source.countryCode();
            this.scope=source.scope();
            this.locked=source.locked();
            this.label=source.label();
            this.location=source.location();
            this.placeId=source.placeId();
        }

        @Override
        public FavoriteAddress.Builder setId(String id) {
            // Required setters like this one throw NullPointerException right away on null instead
            // of leaving it to build().
            Objects.requireNonNull(id, "Null id");
            this.id=id;
            return this;
        }

        /**
         * No range check: any int, including 0 or a negative, marks addressId as set.
         */
        @Override
        public FavoriteAddress.Builder setAddressId(int addressId) {
            this.addressId=addressId;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setStreetName(String streetName) {
            Objects.requireNonNull(streetName, "Null streetName");
            this.streetName=streetName;
            return this;
        }

        /**
         * Optional setters accept null, which clears a value copied in through toBuilder.
         */
        @Override
        public FavoriteAddress.Builder setStreetNumber(Integer streetNumber) {
            this.streetNumber=streetNumber;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setStreetLetter(String streetLetter) {
            this.streetLetter=streetLetter;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setCity(String city) {
            Objects.requireNonNull(city, "Null city");
            this.city=city;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setZipCode(String zipCode) {
            Objects.requireNonNull(zipCode, "Null zipCode");
            this.zipCode=zipCode;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setType(AddressType type) {
            Objects.requireNonNull(type, "Null type");
            this.type=type;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setSubType(AddressSubType subType) {
            this.subType=subType;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setCountryCode(String countryCode) {
            Objects.requireNonNull(countryCode, "Null countryCode");
            this.countryCode=countryCode;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setScope(Scope scope) {
            Objects.requireNonNull(scope, "Null scope");
            this.scope=scope;
            return this;
        }

        /**
         * Either true or false marks locked as set for build().
         */
        @Override
        public FavoriteAddress.Builder setLocked(boolean locked) {
            this.locked=locked;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setLabel(String label) {
            Objects.requireNonNull(label, "Null label");
            this.label=label;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setLocation(Coordinate location) {
            Objects.requireNonNull(location, "Null location");
            this.location=location;
            return this;
        }

        @Override
        public FavoriteAddress.Builder setPlaceId(String placeId) {
            this.placeId=placeId;
            return this;
        }

        @Override
        public FavoriteAddress build() {
            // Collects the name of each unset required value, each with a leading space; for
            // example, a Builder with only id and city set fails with "Missing required
            // properties: addressId streetName zipCode type countryCode scope locked label
            // location".
            String missing="";
            if (this.id==null) {
                missing+=" id";
            }
            if (this.addressId==null) {
                missing+=" addressId";
            }
            if (this.streetName==null) {
                missing+=" streetName";
            }
            if (this.city==null) {
                missing+=" city";
            }
            if (this.zipCode==null) {
                missing+=" zipCode";
            }
            if (this.type==null) {
                missing+=" type";
            }
            if (this.countryCode==null) {
                missing+=" countryCode";
            }
            if (this.scope==null) {
                missing+=" scope";
            }
            if (this.locked==null) {
                missing+=" locked";
            }
            if (this.label==null) {
                missing+=" label";
            }
            if (this.location==null) {
                missing+=" location";
            }
            // An empty string means nothing was missing; otherwise one IllegalStateException lists
            // every gap at once.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:"+missing);
            }
            // addressId and locked unbox here; the checks above have ruled out null, so the
            // unboxing cannot throw NullPointerException.
            return new AutoValue_FavoriteAddress(
                    this.id,
                    this.addressId,
                    this.streetName,
                    this.streetNumber,
                    this.streetLetter,
                    this.city,
                    this.zipCode,
                    this.type,
                    this.subType,
                    this.countryCode,
                    this.scope,
                    this.locked,
                    this.label,
                    this.location,
                    this.placeId);
        }
    }
}
