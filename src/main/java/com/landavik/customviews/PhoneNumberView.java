/*
 * Callbacks through which PhoneNumberInputFieldUseCase sets the phone field's flag, the
 * country-code prefix, the hint and the formatting for each region.
 */
package com.landavik.customviews;

public interface PhoneNumberView {
    void setCountryFlag(final int flagResource);
    void displayCountryFlag(final boolean show);
    void displayCountryCodeLabel(final boolean show);
    void updateCountryCode(final String countryCode);
    void setPhoneNumber(final String phoneNumber);
    void setPhoneNumberHint(final String hint);
    void removePhoneNumberHint();
    void updatePhoneNumberInputCountryCode(final String regionCode);
    void removePhoneNumberFormatting();
}
