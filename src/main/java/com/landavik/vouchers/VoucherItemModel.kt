/*
 * Bundles one voucher with the per-row flags that VoucherItemHolder.bind reads.
 */
package com.landavik.vouchers

class VoucherItemModel(
    val voucher: Voucher,
    val fromBooking: Boolean,
    val selectedVoucherId: String,
    val currencySupported: Boolean
) {}
