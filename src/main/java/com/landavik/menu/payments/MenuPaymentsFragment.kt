/*
 * Shows the user's payment methods and vouchers in one list and acts as the presenter's view. The
 * presenter pushes item lists, loading, refresh and error state through the View callbacks, and
 * the fragment renders them into the adapter, loader and snackbars. User actions reach the
 * presenter through the adapter, swipe-to-refresh and the dialogs attached in
 * onFragmentAttachedToChildFragmentManager. Navigation either starts StartActivity with a header
 * option or transitions to another fragment.
 */
package com.landavik.menu.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.launch
import androidx.fragment.app.Fragment

import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.content.base.translate.AndroidTranslate
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.databinding.MenuPaymentsFragmentBinding
import com.landavik.loader.LoaderViewManager
import com.landavik.payment.EditPaymentDialog
import com.landavik.payment.braintree.BraintreeActivity
import com.landavik.start.StartActivity
import com.landavik.util.SnackbarUtil
import com.landavik.util.addDividerDecor
import com.landavik.vouchers.dialogs.AddVoucherDialog
import com.google.android.material.snackbar.Snackbar

/**
 * The top bar uses the brand style with the payment title string, and TopBarDelegateImpl supplies
 * the implementation.
 */
class MenuPaymentsFragment : BaseFragment(),
    MenuPaymentsPresenter.View,
    TopBarDelegate by TopBarDelegateImpl(
        TopBarViewState(
            style = TopBarStyle.Brand,
            title = StringResolver.Res(R.string.payment)
        )
    ),
    TopBarTransitionListener {

    private var _binding: MenuPaymentsFragmentBinding? = null
    /**
     * This throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Registered during construction because activity-result launchers must be registered before
     * the fragment is started. The callback ignores whatever the contract returns.
     */
    private val addPaymentLauncher = registerForActivityResult(
        BraintreeActivity.AddPaymentResultContract(),
    ) {
        // No op
    }

    private val presenter by mvpPresenters<MenuPaymentsPresenter, _> { this }
    /**
     * Lazy, so context is only read on first use; in the code shown that is onViewCreated or a
     * presenter callback, when the fragment is attached.
     */
    private val adapter by lazy { MenuPaymentsAdapter(presenter, AndroidTranslate(context)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = MenuPaymentsFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.menuPaymentsRv.apply {
            adapter = this@MenuPaymentsFragment.adapter
            addDividerDecor()
        }

        // Pull-to-refresh only notifies the presenter; the spinner is stopped later through
        // setRefreshing.
        binding.menuPaymentsSwipeRefresh.setOnRefreshListener { presenter.swipeRefresh() }
    }

    override fun onFragmentAttachedToChildFragmentManager(fragment: Fragment) {
        // AddVoucherDialog and EditPaymentDialog are shown on childFragmentManager, so this hook
        // connects them to the presenter.
        BaseDialogFragment.attachCallbacks(fragment, presenter)
    }

    override fun paymentsChanged(payments: List<PaymentsItem.Payment>) {
        adapter.setPayments(payments)
    }

    override fun vouchersChanged(vouchers: List<PaymentsItem.Voucher>) {
        adapter.setVouchers(vouchers)
    }

    override fun showAPIErrorSnack() {
        SnackbarUtil.showRequestFailed(requireView())
    }

    override fun showDeleteCardWithActiveOrderErrorSnack() {
        Snackbar.make(requireView(), R.string.error_delete_payment_method_has_active_order, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun enableItems(enable: Boolean) {
        adapter.enableItems(enable)
    }

    override fun showLoader(show: Boolean) {
        // show needs the fragment view as its anchor, while hide takes no argument.
        if (show) LoaderViewManager.show(view) else LoaderViewManager.hide()
    }

    override fun navigateToCreateAccount() {
        // This differs from navigateToCreateAccountFromAddVoucher only in which header option the
        // StartActivity intent carries.
        startActivity(
            StartActivity.intentBuilder()
                .showAddPaymentHeader()
                .build(requireContext())
        )
    }

    override fun navigateToCreateAccountFromAddVoucher() {
        startActivity(
            StartActivity.intentBuilder()
                .showAddAccountFromVoucherHeader()
                .build(requireContext())
        )
    }

    override fun navigateToAddEmail() {
        transitionToFragment(MenuAddPaymentEmailFragment.newInstance())
    }

    override fun navigateToVoucher(voucher: PaymentsItem.Voucher) {
        transitionToFragment(MenuVoucherFragment.newInstance(voucher.model))
    }

    override fun showAddPaymentDialog() {
        // This uses the no-argument launch extension, so the contract receives no input.
        addPaymentLauncher.launch()
    }

    override fun showAddVoucherDialog() {
        AddVoucherDialog.newInstance().show(childFragmentManager, null)
    }

    override fun showEditPaymentDialog(payment: PaymentsItem.Payment) {
        // The default flag is passed separately from the model, and the presenter is handed over
        // directly as the dialog's callback target.
        EditPaymentDialog.newInstance(payment.model, payment.model.isDefaultPayment, presenter)
            .show(childFragmentManager, null)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.menuPaymentsSwipeRefresh.isRefreshing = refreshing
    }

    override fun navigateToVoucherInfo() {
        transitionToFragment(MenuPaymentsVoucherInformationFragment.newInstance())
    }
}
