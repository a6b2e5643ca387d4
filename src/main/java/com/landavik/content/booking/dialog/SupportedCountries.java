/*
 * Builds the list of supported countries once, at construction, from REGION_CODES and
 * libphonenumber's metadata, then answers lookups over it. getDefaultCountryCode and
 * getByCountryCode both scan that list in order, so the order of REGION_CODES decides the fallback
 * country.
 */
package com.landavik.content.booking.dialog;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The supported countries, in the order shown to the user. Names follow the device language and
 * each flag is the drawable "flag_" + the lower-case region code (e.g. flag_se).
 */
public class SupportedCountries implements SupportedCountriesUseCase {

    private static final String[] REGION_CODES = {"SE", "NO", "DK", "FI", "DE", "GB", "US"};

    @Nonnull
    private final List<SupportedCountry> countries;

    public SupportedCountries(@Nonnull Context context) {
        final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        final List<SupportedCountry> list = new ArrayList<>();
        for (String region : REGION_CODES) {
            final Phonenumber.PhoneNumber example = util.getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE);
            // The hint falls back to "" when the library has no example, so the field stays
            // non-null.
            final String hint = example != null ? util.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL) : "";
            // getIdentifier returns 0 when no such drawable exists. toLowerCase(Locale.US) keeps
            // "FI" as "fi" even under a Turkish default locale, where it would lower-case to a
            // dotless i.
            final int flag = context.getResources().getIdentifier(
                    "flag_" + region.toLowerCase(Locale.US), "drawable", context.getPackageName());
            // getCountryCodeForRegion("SE") gives 46. The display name is taken in the default
            // locale at this moment and does not follow later language changes.
            list.add(new SupportedCountry(util.getCountryCodeForRegion(region), region,
                    new Locale("", region).getDisplayCountry(), flag, hint));
        }
        countries = Collections.unmodifiableList(list);
    }

    @Nonnull
    @Override
    public List<SupportedCountry> getAll() {
        return countries;
    }

    /**
     * The country of the device's locale when it is supported, else the first one (Sweden).
     */
    @Override
    public int getDefaultCountryCode() {
        // For example, device region "NO" gives 47, while "FR" or an empty country gives 46 from
        // the first entry.
        final String deviceRegion = Locale.getDefault().getCountry();
        for (SupportedCountry country : countries) {
            if (country.getRegionCode().equals(deviceRegion)) {
                return country.getCountryCode();
            }
        }
        return countries.get(0).getCountryCode();
    }

    /**
     * The supported country with this calling code, or null.
     */
    @Nullable
    public SupportedCountry getByCountryCode(int countryCode) {
        for (SupportedCountry country : countries) {
            if (country.getCountryCode() == countryCode) {
                return country;
            }
        }
        return null;
    }
}
