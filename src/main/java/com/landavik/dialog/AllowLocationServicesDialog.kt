/*
 * Shows a dialog that sends the user to this app's system settings page to grant location
 * permission, and tells a delegate once the permission is held. The companion builds the title,
 * subtitle and two buttons as fragment arguments. Button index 0 opens the settings page and index
 * 1 cancels. Each time the fragment starts, including when the user comes back from settings,
 * onStart checks the permission and either notifies the delegate and cancels, or subscribes to a
 * permission request. The delegate is set through attachCallback and cleared, along with the
 * subscription, in onDestroy.
 */
package com.landavik.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.content.dialog.StandardDialogFragment
import com.landavik.di.FragmentInjector
import com.landavik.error.Inform
import com.landavik.location.LocationPermissionResult
import com.landavik.location.LocationService
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

/**
 * A simple reusable dialog fragment that asks the user to allow location permission
 * from the app's settings screen.
 */
class AllowLocationServicesDialog : StandardDialogFragment() {
    companion object {
        val DIALOG_TAG: String = AllowLocationServicesDialog::class.java.name

        /**
         * Creates a new dialog.
         */
        fun newInstance(): AllowLocationServicesDialog {
            // The dialog's text and buttons are passed as arguments rather than fields, so the
            // fragment gets them through its arguments bundle.
            return AllowLocationServicesDialog().apply {
                arguments = BundleBuilder()
                    .addHeader(R.string.dialog_location_permission_title)
                    .addSubHeader(R.string.dialog_location_permission_subtitle)
                    .addPositiveButton(R.string.dialog_location_permission_settings_button)
                    .addNeutralButton(R.string.close)
                    .build()
            }
        }
    }

    /**
     * Callback notified about the result of this dialog.
     */
    interface Delegate {
        /**
         * Called when the location permission has been granted.
         */
        fun onAllowLocationServicesDialogSuccess()
    }

    @Inject
    lateinit var locationService: LocationService

    var delegate: Delegate? = null
    /**
     * Starts as an already-disposed Disposable so that dispose() in onStart and onDestroy can run
     * before any request exists, with no null check.
     */
    private var requestLocationPermissionDisposable: Disposable = Disposables.disposed()

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun attachCallback(callback: Any?): Boolean {
        val result: Boolean
        // Only a Delegate implementation is accepted. For any other callback the method returns
        // false and keeps the current delegate.
        if (callback is Delegate) {
            delegate = callback
            result = true
        } else {
            result = false
        }

        return result
    }

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onButtonClicked(view: View, index: Int) {
        when (index) {
            0 -> {
                val context = requireContext()
                // Builds a "package" URI with this app's package name, so the settings action
                // opens this app's own details page.
                val uri = Uri.fromParts("package", context.packageName, null)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri).apply {
                    // The settings screen is started in a new task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
            1 -> {
                cancel()
            }
        }
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }

    override fun onStart() {
        super.onStart()

        // When the user returns from settings, onStart runs again, so a permission granted there
        // is detected here and the dialog closes itself.
        if (locationService.isLocationPermissionGranted()) {
            delegate?.onAllowLocationServicesDialogSuccess()
            cancel()
        } else {
            // Disposes the previous request before starting a new one, so repeated starts never
            // leave two subscriptions calling the delegate.
            requestLocationPermissionDisposable.dispose()
            requestLocationPermissionDisposable = locationService.requestLocationPermission()
                .subscribe({ result ->
                    if (result == LocationPermissionResult.GRANTED) {
                        delegate?.onAllowLocationServicesDialogSuccess()
                        cancel()
                    }
                }, Inform::ignoreError)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops any pending request from reaching the delegate after destruction.
        requestLocationPermissionDisposable.dispose()
        delegate = null
    }

    override fun getDialogTag(): String {
        return DIALOG_TAG
    }
}
