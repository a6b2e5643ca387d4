/*
 * Unchecked exception for a failed booking step, tagged with a Type and an optional payload whose
 * meaning depends on that type.
 */
package com.landavik.booking;

public class BookingError extends RuntimeException {

    private final Type type;

    /**
     * Opaque payload, null when the one-argument constructor is used, so callers must cast it by
     * the type they expect.
     */
    private final Object data;

    private static final long serialVersionUID = 1L;

    public BookingError(Type type) {
        this(type, null);
    }

    public BookingError(Type type, Object data) {
        // The message becomes the enum constant's name, and a null type throws
        // NullPointerException here, so getType() is never null on a built instance.
        super(type.name());

        this.type = type;
        this.data = data;
    }

    public boolean isPriceChanged() {
        return Type.ErrorPriceHasChanged.equals(type);
    }
    
    public boolean isTimeRestriction() {
    	return Type.ErrorTimeRestriction.equals(type);
    }

    public Object getData() {
        return data;
    }

    public Type getType() {
        return type;
    }

    /**
     * Only ErrorPriceHasChanged and ErrorTimeRestriction have dedicated checks; every other kind
     * is read through getType().
     */
    public enum Type {
        ErrorGeneric,
        ErrorTimeRestriction,
        ErrorPriceHasChanged,
        ErrorRequiresUserVerification,
        ErrorMissingFlightNumber,
        ErrorNotCancelable,
        ErrorNoNetwork,
        ErrorNotFound,
        ErrorPaymentInsufficientFunds,
        ErrorPaymentCardExpired,
        ErrorPaymentLimitExceeded,
        ErrorPaymentTransactionFailed,
        ErrorMaxPriceExceeded,
        ErrorInvalidComment,
        ErrorMissingRequiredField,
        ErrorInvalidPayment,
        ErrorTravelAccountUnsupported,
        ErrorMissing3dAuthentication,
        ErrorNoFleetAvailable,
        ErrorInvalidPaymentAuthentication,
        ErrorRequiresDeviceVerification,
        ErrorOnPreBookTooCloseToNow,
        ErrorTermsNotAccepted,
        ErrorInvalidVoucher,
        ErrorMissingPhoneNumber,
        ErrorMissingName,
        ErrorMissingEmail
    }
}
