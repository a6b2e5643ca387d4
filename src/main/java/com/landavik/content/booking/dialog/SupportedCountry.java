/*
 * Immutable value made by SupportedCountries, one per region. All fields are set in the
 * constructor and only read afterwards. Equality is by identity, since equals is not overridden.
 */
package com.landavik.content.booking.dialog;

import androidx.annotation.DrawableRes;

import javax.annotation.Nonnull;

/**
 * A country the phone number fields offer: its calling code, region, name and flag.
 */
public class SupportedCountry {

    private final int countryCode;
    @Nonnull
    private final String regionCode;
    @Nonnull
    private final String countryName;
    @DrawableRes
    private final int flagResKey;
    @Nonnull
    private final String formattedHintPhoneNumber;

    /**
     * Stores the arguments as given. The name is already in display form and the hint already
     * formatted, so nothing is derived here.
     */
    public SupportedCountry(int countryCode, @Nonnull String regionCode, @Nonnull String countryName,
                            @DrawableRes int flagResKey, @Nonnull String formattedHintPhoneNumber) {
        this.countryCode = countryCode;
        this.regionCode = regionCode;
        this.countryName = countryName;
        this.flagResKey = flagResKey;
        this.formattedHintPhoneNumber = formattedHintPhoneNumber;
    }

    /**
     * The calling code, e.g. 46 for Sweden.
     */
    public int getCountryCode() {
        return countryCode;
    }

    /**
     * The ISO 3166 region code, e.g. "SE".
     */
    @Nonnull
    public String getRegionCode() {
        return regionCode;
    }

    /**
     * As built by SupportedCountries, the name is in the default locale's language at that time.
     */
    @Nonnull
    public String getCountryName() {
        return countryName;
    }

    /**
     * The flag drawable, or 0 when the app has none for this country.
     */
    @DrawableRes
    public int getFlagResKey() {
        return flagResKey;
    }

    /**
     * An example mobile number of the country in national form, e.g. "070-123 45 67".
     */
    @Nonnull
    public String getFormattedHintPhoneNumber() {
        return formattedHintPhoneNumber;
    }
}
