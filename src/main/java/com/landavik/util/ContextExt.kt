/*
 * Reports network connectivity, using a ConnectivityHelper status when one is present and
 * otherwise asking ConnectivityManager, and exposes the status bar height through ContextUtil.
 */
package com.landavik.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

fun Context.isConnectedToNetwork(): Boolean {
    val connectivityStatus = ConnectivityHelper.getConnectivityStatus()
    // A non-null status decides the answer on its own, and only AVAILABLE counts as connected.
    if (connectivityStatus != null) {
        return connectivityStatus == ConnectivityHelper.ConnectivityStatus.AVAILABLE
    }

    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 any active network counts; older versions also require the network info to
    // report itself available.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        connectivityManager.activeNetwork != null
    } else {
        val element = connectivityManager.activeNetworkInfo
        (element != null) && element.isAvailable
    }
}

@Suppress("NewApi")
val Context.statusBarHeight: Int
    get() = ContextUtil.getStatusBarHeight(this)
