/*
 * Static helpers over one shared PhoneNumberUtil. Both parse overloads pick a default region and
 * funnel into parse. The E.164 and national format methods go through format, and every formatting
 * path depends on isEmpty deciding what counts as no number.
 */
package com.landavik.content.booking.dialog;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Parses, checks and formats phone numbers with libphonenumber. Numbers are stored and sent in
 * E.164 ("+46701234567") and shown in national form ("070-123 45 67"). A null, unparseable or
 * empty number never throws: parse gives null, format gives null.
 */
public final class PhoneNumbersHelper {

    /**
     * getInstance returns the library's shared instance, which every method here reuses.
     */
    private static final PhoneNumberUtil UTIL = PhoneNumberUtil.getInstance();
    /**
     * libphonenumber's "no region": only numbers with a leading "+" parse.
     */
    private static final String UNKNOWN_REGION = "ZZ";

    private PhoneNumbersHelper() {
    }

    /**
     * A number with no digits and no country code, for "no number yet".
     */
    @Nonnull
    public static Phonenumber.PhoneNumber emptyInstance() {
        return new Phonenumber.PhoneNumber();
    }

    /**
     * True for null and for a number without national digits.
     */
    public static boolean isEmpty(@Nullable Phonenumber.PhoneNumber phoneNumber) {
        // A national number of 0 is treated the same as a missing one, so emptyInstance() counts
        // as empty.
        return phoneNumber == null || !phoneNumber.hasNationalNumber() || phoneNumber.getNationalNumber() == 0;
    }

    public static boolean isPhoneNumberValid(@Nullable Phonenumber.PhoneNumber phoneNumber) {
        // parse is lenient and can accept a number with the wrong length or prefix for its
        // country. This also checks it against that country's rules.
        return phoneNumber != null && UTIL.isValidNumber(phoneNumber);
    }

    /**
     * Parses a number in international form, e.g. "+46701234567"; null when it can't be parsed.
     */
    @Nullable
    public static Phonenumber.PhoneNumber parsePhoneNumber(@Nullable String phoneNumber) {
        return parse(phoneNumber, UNKNOWN_REGION);
    }

    /**
     * Parses a number as dialled in the country of the calling code, e.g. ("0701234567", 46);
     * a number starting with "+" keeps its own country. Null when it can't be parsed, also for an
     * unknown calling code such as 0 and a national number.
     */
    @Nullable
    public static Phonenumber.PhoneNumber parsePhoneNumber(@Nullable String phoneNumber, int countryCode) {
        // getRegionCodeForCountryCode(46) gives "SE", so ("0701234567", 46) is read as Swedish
        // with its trunk 0 dropped: country code 46, national number 701234567.
        return parse(phoneNumber, UTIL.getRegionCodeForCountryCode(countryCode));
    }

    @Nullable
    public static String formatPhoneNumberAsE164(@Nullable Phonenumber.PhoneNumber phoneNumber) {
        return format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    @Nullable
    public static String formatPhoneNumberAsNational(@Nullable Phonenumber.PhoneNumber phoneNumber) {
        return format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    /**
     * The digits as typed into a phone field beside its country code: the national significant
     * number without formatting, e.g. "701234567"; "" for an empty number, null for null.
     */
    @Nullable
    public static String formatPhoneNumberAsString(@Nullable Phonenumber.PhoneNumber phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        // The null check comes first because isEmpty also accepts null, which would otherwise
        // return "" rather than null. For example, +46 701234567 gives "701234567", without the
        // trunk 0 that the national format shows.
        return isEmpty(phoneNumber) ? "" : UTIL.getNationalSignificantNumber(phoneNumber);
    }

    @Nullable
    private static String format(@Nullable Phonenumber.PhoneNumber phoneNumber,
                                 @Nonnull PhoneNumberUtil.PhoneNumberFormat format) {
        // Keeps a number without national digits from reaching UTIL.format, so callers get null
        // for both null and emptyInstance().
        if (isEmpty(phoneNumber)) {
            return null;
        }
        return UTIL.format(phoneNumber, format);
    }

    @Nullable
    private static Phonenumber.PhoneNumber parse(@Nullable String phoneNumber, @Nonnull String region) {
        if (phoneNumber == null) {
            return null;
        }
        try {
            // Only NumberParseException is caught, which is what parse throws for text or a region
            // it cannot use.
            return UTIL.parse(phoneNumber, region);
        } catch (NumberParseException e) {
            return null;
        }
    }
}
