/*
 * Tags under which the splash screen adds its error dialogs to the fragment manager, one per
 * dialog kind.
 */
package com.landavik.splash

const val DIALOG_TAG_GENERATE_USER_ERROR = "DIALOG_TAG_GENERATE_USER_ERROR"
const val DIALOG_TAG_LOGOUT_USER_ERROR = "DIALOG_TAG_LOGOUT_USER_ERROR"
const val DIALOG_TAG_OUTDATED_VERSION_ERROR = "DIALOG_TAG_OUTDATED_VERSION_ERROR"
const val DIALOG_TAG_VOUCHER_FAILED_ERROR = "DIALOG_TAG_VOUCHER_FAILED_ERROR"
