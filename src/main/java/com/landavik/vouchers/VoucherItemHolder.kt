/*
 * Draws one voucher row: bind formats the amount and expiry text, toggles the arrow and the
 * selected tick, then greys the row out or restores its look depending on currency support.
 * Because a holder is reused across rows, the constructor snapshots the layout's original text
 * colours, label visibility and background so that a supported row can undo greying left by an
 * earlier unsupported one.
 */
package com.landavik.vouchers

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.landavik.R
import com.landavik.content.base.translate.JodaDateTimeFormatter
import com.landavik.databinding.VoucherItemBinding
import com.landavik.util.BookingPriceFormatter
import com.landavik.util.LandavikDateTimeFormatter
import com.landavik.util.Translate
import com.landavik.util.showIf

class VoucherItemHolder(
    private val binding: VoucherItemBinding,
    private val translate: Translate
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These snapshots are taken at construction, before any bind has changed them, and the
     * supported branch of checkCurrencySupported writes them back.
     */
    private val defaultPriceColors = binding.voucherPrice.textColors
    private val defaultExpiryColors = binding.voucherExpiryDate.textColors
    private val defaultIncompatibleVisibility = binding.incompatible.visibility
    /**
     * Keeps the constant state rather than the drawable because setBackgroundColor replaces the
     * background; it is null when the layout has none, so restoring then sets no background.
     */
    private val defaultBackground = itemView.background?.constantState

    internal fun bind(model: VoucherItemModel) {
        // toInt truncates toward zero before formatting, so an amount of 12.75 is shown as 12.
        val priceText = BookingPriceFormatter.formatPrice(
            model.voucher.amount.toInt().toDouble(),
            model.voucher.currency,
            "",
            false
        )
        binding.voucherPrice.text = priceText

        val formatedDate = JodaDateTimeFormatter
            .formatDateDefaultLocale(
                LandavikDateTimeFormatter.Formatter.FullDateWithoutTime,
                model.voucher.validity
            )
        val expiryDateText = translate.fromId(
            R.string.menu_voucher_detail_expiry_text,
            formatedDate
        )
        binding.voucherExpiryDate.text = expiryDateText

        // Must run before checkCurrencySupported, which switches the arrow to INVISIBLE for an
        // unsupported row.
        binding.voucherItemArrow.showIf(!model.fromBooking)

        checkCurrencySupported(model.currencySupported)

        // An empty selectedVoucherId means no row is selected, even for a voucher whose id is also
        // empty.
        if (model.selectedVoucherId.isNotEmpty() && model.voucher.id == model.selectedVoucherId) {
            binding.voucherSelectedIcon.visibility = View.VISIBLE
        } else {
            binding.voucherSelectedIcon.visibility = View.GONE
        }
    }

    /**
     * Greys a row out, or restores the colours, label and background when a recycled row is
     * supported; the arrow is set in bind before this runs.
     */
    private fun checkCurrencySupported(currencySupported: Boolean) {
        if (currencySupported) {
            binding.voucherPrice.setTextColor(defaultPriceColors)
            binding.voucherExpiryDate.setTextColor(defaultExpiryColors)
            binding.incompatible.visibility = defaultIncompatibleVisibility
            // newDrawable gives each restore its own drawable built from the saved state.
            itemView.background = defaultBackground?.newDrawable()
            return
        }

        val greyTextColor = ResourcesCompat.getColor(itemView.context.resources, R.color.warm_grey, null)
        with(binding) {
            voucherPrice.setTextColor(greyTextColor)
            voucherExpiryDate.setTextColor(greyTextColor)
            voucherItemArrow.visibility = View.INVISIBLE
            incompatible.visibility = View.VISIBLE
        }

        val grey = ResourcesCompat.getColor(itemView.resources, R.color.grey_light, null)
        itemView.setBackgroundColor(grey)
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        itemView.setOnClickListener(listener)
    }
}
