/*
 * Holds the verification request status, the code-resend countdown in seconds and the pay-in-car
 * requirement.
 */
package com.landavik.user

data class UserVerification(
  val requestSent: Boolean,
  val secondsUntilCodeResend: Int,
  val payInCarRequiresVerification: Boolean,
)
