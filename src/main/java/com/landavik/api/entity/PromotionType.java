/*
 * Promotion kinds parsed from the API type string. Only "PaymentTypes", in any case, gives
 * PAYMENT_TYPE. A null string gives UNKNOWN silently, and any other string gives UNKNOWN after a
 * console warning.
 */
package com.landavik.api.entity;

public enum PromotionType {

    UNKNOWN,
    PAYMENT_TYPE;

    private static final String API_PROMOTION_TYPE_PAYMENTTYPE = "PaymentTypes";

    public static PromotionType getPromotionTypeFromString(final String stringValue) {
        if (stringValue == null) return PromotionType.UNKNOWN;
        if (stringValue.equalsIgnoreCase(API_PROMOTION_TYPE_PAYMENTTYPE)) {
            return PAYMENT_TYPE;
        } else {
            System.out.println(String.format("WARNING: Unknown payment type '%s'", stringValue));
            return PromotionType.UNKNOWN;
        }
    }

}
