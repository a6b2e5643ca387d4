/*
 * Shows an informational bottom sheet with an empty title, and keeps no arguments or state besides
 * its binding. newInstance only constructs the fragment. onCreate records the open event and
 * expands the sheet, onCreateCustomView inflates the layout, and each onResume clears the title
 * and calls hideLine. Unlike the edit confirmation, cancelling or dismissing records no analytics
 * event.
 */
package com.landavik.content.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.content.dialog.StandardNewDialogFragment
import com.landavik.databinding.DialogTripEtaInfoBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.util.Translate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject

@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class TripEtaInfoDialog : StandardNewDialogFragment(), InjectableFragment {

    companion object {
        val DIALOG_TAG: String = TripEtaInfoDialog::class.java.name

        @JvmStatic
        fun newInstance(): TripEtaInfoDialog {
            return TripEtaInfoDialog()
        }
    }

    @Inject
    lateinit var translate: Translate

    private var _binding: DialogTripEtaInfoBinding? = null

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun attachCallback(callback: Any) = false
    override fun getDialogTag() = DIALOG_TAG

    override fun onCancel() {

    }

    override fun onDismiss() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_OPEN)
        // The ?. skips expansion when bottomSheetBehavior is null at this point.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onButtonClicked(view: View, index: Int) {
    }

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogTripEtaInfoBinding.inflate(inflater, parent, false)
        // _binding was assigned on the line above, so the !! cannot fail here.
        return _binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so the dialog frame shows no title text.
        setDialogTitle("")
        hideLine()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is destroyed.
        _binding = null
    }
}
