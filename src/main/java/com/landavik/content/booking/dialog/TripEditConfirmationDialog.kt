/*
 * Shows a bottom-sheet confirmation before a trip is edited, and picks its message and button text
 * by whether the trip has a voucher. newInstance puts the trip id and voucher flag into the
 * fragment arguments and sets the click listener on the instance. onCreate reads the arguments
 * back and expands the sheet, onCreateCustomView inflates the binding, and each onResume sets the
 * title and texts. Pressing the edit button dismisses the dialog and then calls the listener.
 * Opening is tracked in onCreate, and closing in both onCancel and onDismiss.
 */
package com.landavik.content.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.booking.trip.TripId
import com.landavik.content.dialog.StandardNewDialogFragment
import com.landavik.databinding.DialogTripEditConfirmationBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.resource.StringKey
import com.landavik.util.Translate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject

@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class TripEditConfirmationDialog : StandardNewDialogFragment(), InjectableFragment {

    companion object {
        val DIALOG_TAG: String = TripEditConfirmationDialog::class.java.name

        private const val BUNDLE_KEY_TRIP_ID = "com.landavik.content.booking.dialog.TRIP_ID"
        private const val BUNDLE_KEY_HAS_VOUCHER = "com.landavik.content.booking.dialog.HAS_VOUCHER"

        @JvmStatic
        fun newInstance(tripId: TripId, hasVoucher: Boolean, listener: OnEditClickListener): TripEditConfirmationDialog {
            val args = BundleBuilder()
                    .build()
            // The id is stored as its string form, and onCreate rebuilds it with TripId.create.
            args.putString(BUNDLE_KEY_TRIP_ID, tripId.id)
            args.putBoolean(BUNDLE_KEY_HAS_VOUCHER, hasVoucher)

            val fragment = TripEditConfirmationDialog()
            // The listener lives only in this field and is not part of the arguments, so it is set
            // only on the instance returned here.
            fragment.listener = listener
            fragment.arguments = args

            return fragment
        }
    }

    @Inject
    lateinit var translate: Translate

    private var listener: OnEditClickListener? = null

    private var _binding: DialogTripEditConfirmationBinding? = null
    /**
     * Non-null only between onCreateCustomView and onDestroyView; reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Placeholder until onCreate rebuilds the id from the arguments.
     */
    private var currentTripId: TripId = TripId.create("0")
    private var hasVoucher = false

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun attachCallback(callback: Any) = false
    override fun getDialogTag() = DIALOG_TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_OPEN)

        // A missing id falls back to "0", which matches the field's initial value.
        val tripIdString = requireArguments().getString(BUNDLE_KEY_TRIP_ID, "0")
        hasVoucher = requireArguments().getBoolean(BUNDLE_KEY_HAS_VOUCHER)
        currentTripId = TripId.create(tripIdString)

        // The ?. skips expansion when bottomSheetBehavior is null at this point.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCancel() {
        // Cancel and dismiss both record the same close event.
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    override fun onDismiss() {
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    override fun onButtonClicked(view: View, index: Int) {
    }

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogTripEditConfirmationBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Title and texts are applied on every resume, after the view exists, so binding is valid
        // here.
        setDialogTitle(StringKey.fromId(R.string.activetrip_edit_title).toString(translate))
        updateTexts()
    }

    private fun updateTexts() {
        // With a voucher, the extra text is shown and both message and button use the voucher
        // strings. With hasVoucher false, additionalText is hidden and the button reuses the title
        // string.
        binding.additionalText.visibility = if (hasVoucher) View.VISIBLE else View.GONE
        binding.text.setText(if (hasVoucher) R.string.edit_order_with_voucher_message else R.string.activetrip_edit_text)
        binding.editButton.setText(if (hasVoucher) R.string.edit_order_with_voucher_confirm else R.string.activetrip_edit_title)

        // Dismisses first, then notifies the listener; if no listener was set, the click only
        // dismisses.
        binding.editButton.setOnClickListener {
            dismiss()
            listener?.onClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced.
        _binding = null
    }
}
