/*
 * Holds a traveller's name and phone details. It splits a single full-name string into first and
 * last names and joins them back for display. Names start as empty strings, so the length checks
 * do not meet null unless a caller passes it in. Equality depends on the phone validity flag,
 * while hashing leaves that flag out.
 */
package com.landavik.dialog;

import java.util.Locale;
import java.util.Objects;

import javax.annotation.Nonnull;

public class TravellerModel {
    private String firstName = "";
    private String lastName = "";
    private String phoneNumber = "";
    private int countryCode;
    private boolean isValidPhoneNumber;

    public String getFirstName() {
        return firstName;
    }
    public String getLastName() {
        return lastName;
    }
    public String getFullName() {
		// The space is added only when both parts are set: first A with an empty last name gives
		// A, and first A with last B gives A B.
		if (firstName.length() == 0) {
			return lastName;
		} else if (lastName.length() == 0) {
			return firstName;
		} else {
			return String.format (Locale.US, "%s %s", firstName, lastName);
		}
	}
    public void setName(@Nonnull final String name) {
        firstName = "";
        lastName = "";

        // Splitting on single spaces drops trailing empty strings, so a name made only of spaces
        // yields no words and leaves both parts empty.
        final String[] names = name.split(" ");
        if (names.length == 0) {
            return;
        }

        if (names.length == 1) {
            firstName = names[0];
        } else if (names.length == 2) {
            firstName = names[0];
            lastName = names[1];
        } else {
            // The last two words form the last name, everything before them the first name
            for (int n = 0; n < names.length - 2; ++n) {
                firstName += (n == 0) ? names[n] : " " + names[n];
            }
            lastName = String.format (Locale.US, "%s %s", names[names.length - 2], names[names.length - 1]);
        }
    }
    public void setName (@Nonnull final String first, @Nonnull final String last) {
        firstName = first;
        lastName = last;
    }
    public boolean isNameValid () {
		return firstName.length() != 0 || lastName.length() != 0;
	}
    public void setPhoneNumber (final String number) {
		phoneNumber = number;
	}
    public String getPhoneNumber () {
		return phoneNumber;
	}
    public void setCountryCode (final int code) {
		countryCode = code;
	}
    public int getCountryCode () {
		return countryCode;
	}
    public boolean isValidPhoneNumber () {
		return isValidPhoneNumber;
	}
    public void setValidPhoneNumber (final boolean state) {
		isValidPhoneNumber = state;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof TravellerModel)) {
			return false;
		}
		TravellerModel model = (TravellerModel) o;
		// Distinct instances are equal only when both have the valid phone flag set, their country
		// codes match and all three strings match.
		return !((countryCode != model.countryCode)
				|| !Objects.equals(firstName, model.firstName)
				|| !Objects.equals(lastName, model.lastName)
				|| !Objects.equals(phoneNumber, model.phoneNumber)
				|| !isValidPhoneNumber || !model.isValidPhoneNumber)
		;
	}
	@Override
    public int hashCode() {
        // Leaving out the validity flag is consistent with equals, because distinct equal
        // instances must both be flagged valid and then agree on these four fields.
        return Objects.hash(firstName, lastName, phoneNumber, countryCode);
    }
}
