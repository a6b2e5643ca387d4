/*
 * Unchecked exception with a fixed message for a wrong current password.
 */
package com.landavik.user

class WrongCurrentPasswordException : RuntimeException("Wrong current password") {
  companion object {
    private const val serialVersionUID = 1L
  }
}
