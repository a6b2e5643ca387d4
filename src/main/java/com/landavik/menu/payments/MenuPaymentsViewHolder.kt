/*
 * Renders the rows of a payments list. Each nested holder wraps one generated view binding and has
 * a bind method that takes the matching PaymentsItem subtype. Header, AddAction and HyperLink only
 * put a string resource on their root view. Payment and Voucher build their text through Translate
 * and the shared formatters, and they set every view's text and visibility on each bind.
 */
package com.landavik.menu.payments

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.landavik.R
import com.landavik.content.base.translate.JodaDateTimeFormatter
import com.landavik.databinding.MenuPaymentsItemAddBinding
import com.landavik.databinding.MenuPaymentsItemHeaderBinding
import com.landavik.databinding.MenuPaymentsItemHyperlinkBinding
import com.landavik.databinding.MenuPaymentsItemPaymentBinding
import com.landavik.databinding.MenuPaymentsItemVoucherBinding
import com.landavik.util.BookingPriceFormatter
import com.landavik.util.LandavikDateTimeFormatter
import com.landavik.util.Translate
import com.landavik.util.showIf

/**
 * Because the class is sealed, its subclasses are a closed set, so a when over
 * MenuPaymentsViewHolder can be exhaustive without an else branch.
 */
sealed class MenuPaymentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class Header(private val binding: MenuPaymentsItemHeaderBinding) : MenuPaymentsViewHolder(binding.root) {
        fun bind(header: PaymentsItem.Header) {
            // The binding root is itself the text view, so the header needs no child lookup.
            binding.root.setText(header.stringRes)
        }
    }

    class AddAction(private val binding: MenuPaymentsItemAddBinding) : MenuPaymentsViewHolder(binding.root) {
        fun bind(addAction: PaymentsItem.AddAction) {
            binding.root.setText(addAction.stringRes)
        }
    }

    class Payment(
        private val binding: MenuPaymentsItemPaymentBinding,
        private val translate: Translate
    ) : MenuPaymentsViewHolder(binding.root) {
        fun bind(payment: PaymentsItem.Payment) {
            binding.menuPaymentsItemPaymentIcon.setImageResource(payment.model.imageResource)
            binding.menuPaymentsItemPaymentTitle.text = payment.model.getTitle(translate).orEmpty()

            // orEmpty turns a null subtitle into "", so one emptiness check sets the text and
            // hides the row. A recycled holder therefore never keeps the previous item's
            // description.
            val description = payment.model.getSubTitle(translate).orEmpty()
            binding.menuPaymentsItemPaymentDescription.text = description
            binding.menuPaymentsItemPaymentDescription.showIf(description.isNotEmpty())

            // The warning follows the same rule as the description: shown only when the translated
            // message is non-empty.
            val warning = payment.model.notification.warningMessage(translate).orEmpty()
            binding.menuPaymentsItemPaymentWarning.text = warning
            binding.menuPaymentsItemPaymentWarning.showIf(warning.isNotEmpty())

            // Visibility is set on every bind, so a reused view never keeps a default badge from
            // an earlier payment.
            binding.menuPaymentsItemPaymentDefault.showIf(payment.model.isDefaultPayment)
        }
    }

    class HyperLink(private val binding: MenuPaymentsItemHyperlinkBinding) : MenuPaymentsViewHolder(binding.root) {
        fun bind(hyperLink: PaymentsItem.HyperLink) {
            binding.root.setText(hyperLink.stringRes)
        }
    }

    class Voucher(
        private val binding: MenuPaymentsItemVoucherBinding,
        private val translate: Translate
    ) : MenuPaymentsViewHolder(binding.root) {

        /**
         * Read from itemView on each access, so it always matches the view's current context.
         */
        private val context: Context get() = itemView.context

        fun bind(voucher: PaymentsItem.Voucher) {
            // Formatting uses the voucher's amount and currency, with the same extra arguments
            // that MenuVoucherFragment passes.
            val price: String = BookingPriceFormatter.formatPrice(voucher.model.amount, voucher.model.currency, "", false)

            binding.menuPaymentsItemVoucherPrice.text = price
            // The colour is set explicitly on each bind rather than left to whatever the reused
            // view last had.
            binding.menuPaymentsItemVoucherPrice.setTextColor(ContextCompat.getColor(context, R.color.cab_text_normal))

            // validity is formatted as a full date without time, and that string becomes the
            // format argument of the expiry text.
            val expiryDate = translate.fromId(
                R.string.menu_voucher_detail_expiry_text,
                voucher.model.validity.let {
                    JodaDateTimeFormatter.formatDateDefaultLocale(LandavikDateTimeFormatter.Formatter.FullDateWithoutTime, it)
                }
            )

            binding.menuPaymentsItemVoucherDate.text = expiryDate
            binding.menuPaymentsItemVoucherDate.setTextColor(ContextCompat.getColor(context, R.color.cab_text_faded))

            // The icon is forced visible every time, so no earlier state of the view can leave it
            // hidden.
            binding.menuPaymentsItemVoucherIcon.visibility = View.VISIBLE
        }
    }
}
