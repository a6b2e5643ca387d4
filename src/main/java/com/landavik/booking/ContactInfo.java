/*
 * Describes a contact's first, last and full name and an optional phone number. EMPTY is a shared
 * instance that stands for "no contact".
 */
package com.landavik.booking;

import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface ContactInfo {
    @Nullable
    String getFirstName();

    @Nonnull
    String getFullName();

    @Nullable
    String getLastName();

    boolean hasName();

    boolean hasPhoneNumber();

    boolean isEmpty();

    @Nullable
    Phonenumber.PhoneNumber getPhoneNumber();

    /**
     * EMPTY returns empty strings, not null, from the name getters even where they are marked
     * Nullable. Its phone number is null, hasName and hasPhoneNumber are false, and isEmpty is
     * true.
     */
    ContactInfo EMPTY = new ContactInfo() {
        @Override
        @Nullable
        public String getFirstName() {
            return "";
        }

        @Nonnull
        @Override
        public String getFullName() {
            return "";
        }

        @Nullable
        @Override
        public String getLastName() {
            return "";
        }

        @Override
        public boolean hasName() {
            return false;
        }

        @Override
        public boolean hasPhoneNumber() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Nullable
        @Override
        public Phonenumber.PhoneNumber getPhoneNumber() {
            return null;
        }
    };
}
