/*
 * Immutable AutoValue contact record of first name, last name and phone number, each optional. The
 * name and emptiness checks are all derived from getFullName and the phone number.
 */
package com.landavik.booking;

import com.google.auto.value.AutoValue;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;

@AutoValue
public abstract class TripContactInfo implements ContactInfo {

    @Nonnull
    public static TripContactInfo create(@Nullable String firstName, @Nullable String lastName, @Nullable Phonenumber.PhoneNumber phoneNumber) {
        return new AutoValue_TripContactInfo(firstName, lastName, phoneNumber);
    }

    @Nonnull
    @Override
    public String getFullName() {
        // Joins whichever names are non-empty: ("First", "Last") gives "First Last", ("First",
        // null) gives "First", and (null, "") gives "". Locale.US keeps the formatting independent
        // of the device locale.
        if (StringUtils.isNotEmpty(getFirstName()) && StringUtils.isNotEmpty(getLastName())) {
            return String.format(Locale.US, "%s %s", getFirstName(), getLastName());
        }
        if (StringUtils.isNotEmpty(getFirstName())) {
            return getFirstName();
        }
        if (StringUtils.isNotEmpty(getLastName())) {
            return getLastName();
        }
        return "";
    }

    @Override
    public boolean hasName() {
        return !getFullName().isEmpty();
    }

    @Override
    public boolean hasPhoneNumber() {
        return getPhoneNumber() != null;
    }

    @Override
    public boolean isEmpty() {
        // True only when there is neither a name nor a phone number; either one alone makes the
        // info non-empty.
        return !hasName() && !hasPhoneNumber();
    }

}
