/*
 * Source of the country list and the default calling code for phone number entry.
 * SupportedCountries implements it.
 */
package com.landavik.content.booking.dialog;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * The countries whose phone numbers the app offers to enter.
 */
public interface SupportedCountriesUseCase {

    @Nonnull
    List<SupportedCountry> getAll();

    /**
     * The calling code preselected for a new phone number.
     */
    int getDefaultCountryCode();
}
