/*
 * Maps ISO currency codes to the symbols shown to users for the currencies the app handles.
 */
package com.landavik.util;

import javax.annotation.Nullable;

@SuppressWarnings("unused")
public enum SupportedCurrency {
    /**
     * Krona and krone all share "kr", so a sign alone does not identify a currency.
     */
    SWEDISH_KRONA("SEK", "kr"),
    NORWEGIAN_KRONE("NOK", "kr"),
    DANISH_KRONE("DKK", "kr"),
    EURO("EUR", "\u20AC");

    private final String code;
    private final String sign;


    /**
     * Matching is exact and case-sensitive, so "sek" or a null code returns null.
     */
    @Nullable
    public static SupportedCurrency from(String currencyCode) {
        for (SupportedCurrency value : values()) {
            if (value.code.equals(currencyCode)) {
                return value;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getSign() {
        return sign;
    }

    SupportedCurrency(String code, String sign) {
        this.code = code;
        this.sign = sign;
    }
}
