package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A house number with an optional letter and coordinates. equals and hashCode use only the number
 * and letter, so equal objects may differ in position.
 */
public class StreetNumber implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    @SerializedName("StreetNumber")
    private Integer streetNumber;

    @SerializedName("StreetLetter")
    private String streetLetter;

    @SerializedName("Lat")
    private Double latitude;

    @SerializedName("Lon")
    private Double longitude;

    /**
     * Not annotated, but as a non-transient field Gson still reads and writes it under its own
     * name.
     */
    private boolean closest = false;

    public StreetNumber() {

    }

    /**
     * Create a new StreetNumber object that is a copy of the given one.
     * @param streetNumber Object to copy.
     */
    public StreetNumber(StreetNumber streetNumber) {
        this.streetNumber = streetNumber.streetNumber;
        this.streetLetter = streetNumber.streetLetter;
        this.latitude = streetNumber.latitude;
        this.longitude = streetNumber.longitude;
    }

    /**
     * Create a new StreetNumber without a specific number.
     *
     * @param streetLetter     The street letter.
     * @param latitude         The latitude of this street number.
     * @param longitude        The longitude of this street number.
     */
    public StreetNumber(String streetLetter, Double latitude, final Double longitude) {
        this.streetLetter = streetLetter;
        this.latitude     = latitude;
        this.longitude    = longitude;
    }

    /**
     * Create a new StreetNumber with a specific number and letter.
     * @param streetNumber     The street number.
     * @param streetLetter     The street letter.
     * @param latitude         The latitude of this street number.
     * @param longitude        The longitude of this street number.
     */
    public StreetNumber(Integer streetNumber, String streetLetter, final Double latitude, final Double longitude) {
        // Delegates first, then sets the number; the two-part constructor leaves the number null.
        this(streetLetter, latitude, longitude);
        this.streetNumber = streetNumber;
    }

	/**
	 * Get the value of streetNumber
	 * 
	 * @return the streetNumber
	 */
	public Integer getStreetNumber() {
		return streetNumber;
	}

	/**
	 * Get the value of streetLetter
	 * 
	 * @return the streetLetter
	 */
	public String getStreetLetter() {
		return streetLetter;
	}

	/**
	 * Get the value of latitude
	 * 
	 * @return the latitude
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * Get the value of longitude
	 * 
	 * @return the longitude
	 */
	public Double getLongitude() {
		return longitude;
	}

    public boolean isClosest() {
        return closest;
    }

    public void setClosest(boolean closest) {
        this.closest = closest;
    }

    /**
     * Return the full description of this street number and letter.
     *
     * @return The full description.
     */
    private String getDescription() {
        return getDescription(true);
    }

    /**
     * Get the description of this street number.
     *
     * @param useStreetLetter    Set if the street letter should be included in the description
     *
     * @return the description.
     */
    private String getDescription(final boolean useStreetLetter) {
        final StringBuilder description = new StringBuilder();
        // A null number is skipped, so a letter-only entry "B" prints as
        // "B".
        if (streetNumber != null) {
            description.append(streetNumber);
        }
        if (useStreetLetter && streetLetter != null) {
            description.append(streetLetter);
        }
        return description.toString();
    }

    @Override
    public String toString()    {
        return getDescription();
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals. The letter hash is multiplied by 17 so the two
        // parts mix; 12 with no letter hashes to 12.
        return (streetNumber == null ? 0 : streetNumber.hashCode()) + (streetLetter == null ? 0 : (streetLetter.hashCode() * 17));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof StreetNumber))
            return false;
        StreetNumber other = (StreetNumber) obj;
        // Letter and number are compared case-sensitively, with two nulls counting as equal.
        if (streetLetter == null) {
            if (other.streetLetter != null)
                return false;
        } else if (!streetLetter.equals(other.streetLetter))
            return false;
        if (streetNumber == null) {
            if (other.streetNumber != null)
                return false;
        } else if (!streetNumber.equals(other.streetNumber))
            return false;
        return true;
    }
}
