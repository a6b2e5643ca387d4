/*
 * Collects a voucher code in a dialog and hands it to AddVoucherPresenter, which answers through
 * the View callbacks in this class. On a click, blank input shows a "required" error. Any other
 * input disables the field and goes to the presenter. Success shows a toast, tells the attached
 * Delegate and dismisses the dialog. Failure re-enables the field and shows an "invalid" error.
 * Analytics events are tracked when the dialog opens, on success and on failure.
 */
package com.landavik.vouchers.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.content.dialog.StandardDialogFragment
import com.landavik.databinding.DialogAddVoucherBinding
import com.landavik.di.FragmentInjector
import com.landavik.util.addAfterTextChangedListener
import com.landavik.util.toStringOrEmpty
import com.landavik.util.Translate
import com.landavik.vouchers.Voucher
import javax.inject.Inject

class AddVoucherDialog : StandardDialogFragment(), AddVoucherPresenter.View {

    /**
     * The lambda passes this dialog as the presenter's view, and the getter below reads the
     * presenter through the delegate on each access.
     */
    private val presenterDelegate = mvpPresenters(AddVoucherPresenter::class.java) { this }
    private val presenter get() = presenterDelegate.value

    @Inject
    lateinit var translator: Translate

    /**
     * Set only by attachCallback, and only for a Delegate. While null, success still shows the
     * toast and dismisses the dialog.
     */
    private var delegate: Delegate? = null

    /**
     * Valid only between onCreateCustomView and onDestroyView; the non-null assertion throws
     * outside that window.
     */
    private val binding get() = _binding!!
    private var _binding: DialogAddVoucherBinding? = null

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.ADD_VOUCHER_CODE_OPEN)
    }

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddVoucherBinding.inflate(inflater, parent, false)
        // Any edit clears a shown "required" or "invalid" error, so the message stays only until
        // the user changes the code.
        binding.dialogAddVoucherCodeText.addAfterTextChangedListener {
            binding.dialogAddVoucherCodeLayout.error = null
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is destroyed, so binding must not be read after
        // this.
        _binding = null
    }

    override fun getDialogTag() = null

    /**
     * Returns true only when the callback implements Delegate. For any other object it returns
     * false and keeps the current delegate.
     */
    override fun attachCallback(callback: Any): Boolean {
        if (callback is Delegate) {
            delegate = callback
            return true
        }
        return false
    }

    override fun onAddCodeSuccess(voucher: Voucher) {
        AnalyticsManager.track(AnalyticsKey.ADD_VOUCHER_CODE_SUCCESS)
        Toast.makeText(context, R.string.voucher_add_code_success, Toast.LENGTH_SHORT).show()
        // The delegate is told before dismiss(), while the dialog is still attached.
        delegate?.onAddCodeSuccess(voucher)
        dismiss()
    }

    override fun onInvalidCode() {
        AnalyticsManager.track(AnalyticsKey.ADD_VOUCHER_CODE_FAIL)
        // Undoes the disable from onButtonClicked so the user can correct the code and submit
        // again.
        binding.dialogAddVoucherCodeLayout.isEnabled = true
        binding.dialogAddVoucherCodeLayout.error = translator.fromId(R.string.error_code_invalid)
    }

    override fun onButtonClicked(view: View, index: Int) {
        // The trim removes leading and trailing characters up to and including space, such as tabs
        // and newlines. For example, "  AB12\n" becomes "AB12", and input of only spaces becomes
        // empty.
        val code = binding.dialogAddVoucherCodeText.toStringOrEmpty().trim { it <= ' ' }
        if (code.isEmpty()) {
            binding.dialogAddVoucherCodeLayout.error = translator.fromId(R.string.required)
            return
        }
        // The field stays disabled while the request runs. Only onInvalidCode re-enables it, and
        // on success the dialog is dismissed instead.
        binding.dialogAddVoucherCodeLayout.isEnabled = false
        presenter.addVoucherCode(code)
    }

    override fun onDismiss() = Unit

    override fun onCancel() = Unit

    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    interface Delegate {
        fun onAddCodeSuccess(voucher: Voucher)
    }

    companion object {
        /**
         * Builds the arguments with a title and one add button. A press of that button arrives in
         * onButtonClicked.
         */
        fun newInstance(): AddVoucherDialog = AddVoucherDialog().apply {
            arguments = StandardDialogFragment.BundleBuilder()
                    .addHeader(R.string.voucher_add_code_dialog_title)
                    .addButton(R.string.add_button, R.color.azure, R.color.azure_12)
                    .build()
        }
    }

}
