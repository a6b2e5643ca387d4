/*
 * Shows a long-duration Snackbar with the error_api_other text; the given view only locates the
 * layout that Snackbar attaches to.
 */
package com.landavik.util

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.landavik.R

object SnackbarUtil {
    /**
     * Tells the user that a request to the server failed.
     */
    @JvmStatic
    fun showRequestFailed(view: View) {
        Snackbar.make(view, R.string.error_api_other, Snackbar.LENGTH_LONG).show()
    }
}
