/*
 * Shows the detail of one voucher (price and expiry) and links to the FAQ web page. newInstance
 * packs the currency, the whole amount and an already formatted validity date into arguments.
 * onViewCreated reads them back and fills the views. The FAQ URL comes from the injected client
 * config when the link is tapped.
 */
package com.landavik.menu.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarViewState
import com.landavik.booking.ClientConfigUseCase
import com.landavik.content.base.translate.JodaDateTimeFormatter
import com.landavik.databinding.FragmentVoucherDetailBinding
import com.landavik.di.FragmentInjector
import com.landavik.menu.MenuWebFragment
import com.landavik.util.BookingPriceFormatter
import com.landavik.util.LandavikDateTimeFormatter
import com.landavik.util.Translate
import com.landavik.util.setThrottledOnClickListener
import com.landavik.vouchers.Voucher
import javax.inject.Inject

class MenuVoucherFragment :
    BaseFragment(),
    TopBarDelegate by TopBarDelegateImpl(
        TopBarViewState(
            style = TopBarStyle.Brand,
            title = StringResolver.Res(R.string.payment)
        )
    ) {

    @Inject
    lateinit var clientConfigUseCase: ClientConfigUseCase

    @Inject
    lateinit var translate: Translate

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Reading binding outside
     * that window throws a NullPointerException.
     */
    private var _binding: FragmentVoucherDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * These three are filled from arguments in onViewCreated. They stay at null or 0 when
     * arguments are absent.
     */
    private var currency: String? = null
    private var amount: Int = 0
    private var validity: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVoucherDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.VOUCHER_PAGE_OPEN)

        // On Android, passing null still marks the layout clickable. The layout then consumes taps
        // on its own area without running any action.
        binding.voucherDetailLayout.setOnClickListener(null)

        // Falls back to 0 when there is no bundle or no ARG_AMOUNT entry. It is stored as an Int
        // because newInstance passes it through toInt.
        amount = arguments?.getInt(ARG_AMOUNT, 0) ?: 0
        currency = arguments?.getString(ARG_CURRENCY)
        validity = arguments?.getString(ARG_VALIDITY)

        val price = BookingPriceFormatter.formatPrice(amount.toDouble(), currency, "", false)
        binding.voucherPrice.text = price

        // validity is already a formatted date string from newInstance, so it is inserted as is.
        // It is null when the argument is missing.
        val expiryText = translate.fromId(R.string.menu_voucher_detail_expiry_text, validity)
        binding.voucherExpiryDate.text = expiryText

        // The throttled listener keeps rapid repeated taps from pushing several FAQ screens.
        binding.voucherInfoFaq.setThrottledOnClickListener { navigateToVoucherFaq() }
    }

    private fun navigateToVoucherFaq() {
        val faqUrl = clientConfigUseCase.requireClientConfig().faqUrl

        // With an empty FAQ URL, a tap on the link does nothing.
        if (faqUrl.isEmpty()) return

        transitionToFragment(MenuWebFragment.newInstance(getString(R.string.about_faq), faqUrl))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Injection fills the lateinit translate and clientConfigUseCase. It must run before
     * onViewCreated, because reading them earlier throws UninitializedPropertyAccessException.
     */
    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        fragmentInjector.inject(this)
    }

    companion object {
        private const val ARG_CURRENCY = "ARG_CURRENCY"
        private const val ARG_AMOUNT = "ARG_AMOUNT"
        private const val ARG_VALIDITY = "ARG_VALIDITY"

        const val DIALOG_TAG = "MenuVoucherFragment"

        fun newInstance(voucher: Voucher): MenuVoucherFragment {
            return MenuVoucherFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(ARG_CURRENCY, voucher.currency)
                        // toInt drops any fractional part, so 12.0 is stored as 12.
                        putInt(ARG_AMOUNT, voucher.amount.toInt())
                        putString(
                            ARG_VALIDITY,
                            voucher.validity.let {
                                JodaDateTimeFormatter.formatDateDefaultLocale(
                                    LandavikDateTimeFormatter.Formatter.FullDateWithoutTime,
                                    it
                                )
                            }
                        )
                    }
                }
        }
    }
}
