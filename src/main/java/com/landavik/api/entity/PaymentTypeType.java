/*
 * Enumerates payment method kinds and converts them to and from the lowercase strings the API
 * uses. Parsing ignores case. Both the braintree and external strings map to EXTERNAL_PROVIDER, so
 * a round trip turns braintree into external.
 */
package com.landavik.api.entity;

public enum PaymentTypeType {
    PAY_IN_CAR,
    TRAVEL_ACCOUNT,
    INVOICE,
    CREDIT_CARD_PREPAID,
    CREDIT_CARD,
    EXTERNAL_PROVIDER;

    public static final String API_PAYMENT_TYPE_TRAVEL_ACCOUNT        = "travelaccount";
    public static final String API_PAYMENT_TYPE_BRAINTREE             = "braintree";
    public static final String API_PAYMENT_TYPE_INVOICE               = "invoice";
    private static final String API_PAYMENT_TYPE_CREDITCARD_PREPAID   = "creditcard_prepaid";
    private static final String API_PAYMENT_TYPE_CREDITCARD           = "creditcard";
    private static final String API_PAYMENT_TYPE_EXTERNAL_PROVIDER    = "external";

    /**
     * A null input yields PAY_IN_CAR silently. An unmatched string prints a warning to standard
     * output and also yields PAY_IN_CAR, so the result alone cannot tell an absent type from an
     * unknown one. Example: "CreditCard" matches creditcard and returns CREDIT_CARD, while
     * "creditcard_prepaid" is not equal to "creditcard" and reaches the prepaid branch.
     */
    public static PaymentTypeType getPaymentTypeTypeFromString(final String stringValue) {
        if (stringValue == null) return PaymentTypeType.PAY_IN_CAR;
        if (stringValue.equalsIgnoreCase(API_PAYMENT_TYPE_TRAVEL_ACCOUNT)) {
            return PaymentTypeType.TRAVEL_ACCOUNT;
        } else if (stringValue.equalsIgnoreCase(API_PAYMENT_TYPE_INVOICE)) {
            return PaymentTypeType.INVOICE;
        } else if (stringValue.equalsIgnoreCase(API_PAYMENT_TYPE_CREDITCARD)) {
            return PaymentTypeType.CREDIT_CARD;
        } else if (stringValue.equalsIgnoreCase(API_PAYMENT_TYPE_CREDITCARD_PREPAID)) {
            return PaymentTypeType.CREDIT_CARD_PREPAID;
        } else if (stringValue.equalsIgnoreCase(API_PAYMENT_TYPE_BRAINTREE)) {
            return PaymentTypeType.EXTERNAL_PROVIDER;
        } else if (stringValue.equalsIgnoreCase(API_PAYMENT_TYPE_EXTERNAL_PROVIDER)) {
            return PaymentTypeType.EXTERNAL_PROVIDER;
        } else {
            System.out.println(String.format("WARNING: Unknown payment type '%s'", stringValue));
            return PaymentTypeType.PAY_IN_CAR;
        }

    }

    /**
     * PAY_IN_CAR and a null argument have no API string and return null. EXTERNAL_PROVIDER always
     * becomes external, never braintree.
     */
    public static String getPaymentTypeStringFromPaymentTypeType(final PaymentTypeType paymentTypeType) {
        if (paymentTypeType == PaymentTypeType.TRAVEL_ACCOUNT) {
            return API_PAYMENT_TYPE_TRAVEL_ACCOUNT;
        } else if (paymentTypeType == PaymentTypeType.INVOICE) {
            return API_PAYMENT_TYPE_INVOICE;
        } else if (paymentTypeType == PaymentTypeType.CREDIT_CARD) {
            return API_PAYMENT_TYPE_CREDITCARD;
        } else if (paymentTypeType == PaymentTypeType.CREDIT_CARD_PREPAID) {
            return API_PAYMENT_TYPE_CREDITCARD_PREPAID;
        } else if (paymentTypeType == PaymentTypeType.EXTERNAL_PROVIDER) {
            return API_PAYMENT_TYPE_EXTERNAL_PROVIDER;
        } else {
            return null;
        }
    }
}
