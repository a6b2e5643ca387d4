package com.landavik.user

/**
 * The user has not accepted the current terms, found at [termsUrl].
 */
class NotAcceptedUserTermsException(val termsUrl: String) : RuntimeException("Terms not accepted")
