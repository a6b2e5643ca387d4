/*
 * Turns server failures into two enum dimensions: a coarse category chosen from the HTTP status,
 * and a finer reason looked up from a text code. WarningType keeps each code in a private string,
 * so callers convert through getByName rather than valueOf, which would match constant names like
 * ErrorDuplicateEmail instead of codes like duplicate-email.
 */
package com.landavik.network

// Error categories for failed network calls: ErrorType follows the HTTP status code,
// WarningType follows the code sent in the response's "Warning" header.

class ApiError {

    /**
     * ApiTransformer.getErrorType maps statuses 400, 401, 403, 404, 406 and 409 onto constants
     * here and every other status onto ErrorGeneric.
     */
    enum class ErrorType {
        ErrorGeneric,
        ErrorBadRequest,
        ErrorUnauthorized,
        ErrorNotFound,
        ErrorNotAcceptable,
        ErrorConflict,
        ErrorNotModifiable,
        ErrorForbidden
    }

    /**
     * Each constant holds the exact code the server sends; the codes mix casing styles
     * (noDistance, NoFleetAvailable, paymentcardexpired), which getByName absorbs by comparing
     * without case.
     */
    enum class WarningType(private val _name: String) {
        ErrorDatabaseError("databaseError"),
        ErrorDuplicate("duplicate"),
        ErrorDuplicateEmail("duplicate-email"),
        ErrorDuplicatePhone("duplicate-phone"),
        ErrorEditEmailDisabled("edit-email-disabled"),
        ErrorHasActiveOrders("hasactiveorders"),
        ErrorInvalidCode("invalidcode"),
        ErrorInvalidCredentials("invalidcredentials"),
        ErrorInvalidEmail("invalidEmail"),
        ErrorInvalidUser("invaliduser"),
        ErrorInvalidUsername("invalidusername"),
        ErrorInvalidPayment("invalidpayment"),
        ErrorUserNotConnected("notconnected"),
        ErrorLimitExceeded("limitexceeded"),
        ErrorMaxRetriesExceeded("maxretriesexceeded"),
        ErrorMissingPhonenumber("missingphonenumber"),
        ErrorMissingName("missingname"),
        ErrorMissingEmail("missingemail"),
        ErrorNoCar("nocar"),
        ErrorNoDistance("noDistance"),
        ErrorNoQuota("noquota"),
        ErrorNoRoute("noroute"),
        ErrorInvalidComment("invalidcomment"),
        ErrorNotEligibleForDiscount("not-eligible-for-discount"),
        ErrorPaymentAddressVerificationFailed("paymentaddressverificationfailed"),
        ErrorPaymentCardExpired("paymentcardexpired"),
        ErrorPaymentFraudDetection("paymentfrauddetection"),
        ErrorPaymentInsufficientFunds("paymentinsufficientfunds"),
        ErrorPaymentInvalidCardDetails("paymentinvalidcarddetails"),
        ErrorPaymentInvalidCardnumber("paymentinvalidcardnumber"),
        ErrorPaymentInvalidCVVCode("paymentinvalidcvvcode"),
        ErrorPaymentInvalidExpirationDate("paymentinvalidexpirationdate"),
        ErrorPaymentLimitExceeded("paymentlimitexceeded"),
        ErrorPaymentReportELostOrStolen("paymentreportelostorstolen"),
        ErrorPaymentTransactionFailed("paymenttransactionfailed"),
        ErrorPaymentTypeIsNotAccepted("paymenttypeisnotaccepted"),
        ErrorPaymentUnknownError("paymentunknownerror"),
        ErrorPriceHasChanged("priceHasChanged"),
        ErrorQuotaAndMaxRetriesExceeded("quotaandmaxretriesexceeded"),
        ErrorQuotaExceeded("quotaexceeded"),
        ErrorRequiresUserVerification("requiresuserverification"),
        ErrorTimeRestriction("timeRestriction"),
        ErrorNoFleetAvailable("NoFleetAvailable"),
        ErrorMissingFlightNumber("missingflightnumber"),
        ErrorOnPreBookTooCloseToNow("PrebookTooCloseToNow"),
        ErrorTermsNotAccepted("AcceptTerms"),
        ErrorMaxPriceExceeded("maxpriceexceeded"),
        ErrorInvalidVoucher("InvalidVoucher"),
        ErrorNotCancelable("notCancelable"),
        ErrorOrderTooLong("orderTooLong"),
        ErrorServiceFailed("serviceFailed"),
        /**
         * Shares its name with ErrorType.ErrorGeneric but is a separate value of a separate enum.
         */
        ErrorGeneric("genericError"),
        /**
         * Returned by getByName for any code that matches no entry, and attached by ApiTransformer
         * to a successful response whose body is null.
         */
        ErrorUnknown("unknown"),
        ErrorSendVerificationFailure("sendverificationfailure"),
        ErrorMissingRequiredField("MissingRequiredField"),
        ErrorTravelAccountUnsupported("TravelAccountUnsupported"),
        ErrorMissing3dAuthentication("Missing3dAuthentication"),
        ErrorInvalidPaymentAuthentication("InvalidPaymentAuthentication"),
        ErrorRequiresDeviceVerification("RequiresDeviceVerification");

        companion object {
            /**
             * Scans entries in declaration order and returns the first whose code equals name
             * ignoring case, so DUPLICATE-EMAIL yields ErrorDuplicateEmail and foo yields
             * ErrorUnknown; the result is never null.
             */
            fun getByName(name: String) : WarningType{
                return entries.firstOrNull { it._name.equals(name, ignoreCase = true) } ?: ErrorUnknown
            }
        }
    }
}
