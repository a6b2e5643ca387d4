package com.landavik.user

/**
 * Thrown when attempting to change e-mail address when not permitted to do so.
 */
class EditEmailDisabledException: RuntimeException()
