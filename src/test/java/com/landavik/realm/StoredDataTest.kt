/*
 * Starts with a signed-in user on the booking screen. It then changes the server's client config
 * and adds a card and a voucher through the client API. After the app refreshes its config,
 * payments and vouchers, each use case must read back what the server holds. The config change is
 * undone in finally so that other tests see the server's normal config.
 */
package com.landavik.realm

import com.landavik.AppTest
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.standAtPickup
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the app stores in its Realm files (client config, payments, vouchers) is what it reads back. */
class StoredDataTest : AppTest() {
    @Test
    fun clientConfigPaymentsAndVouchersAreReadBackFromTheirStores() {
        signedUpUser()
        standAtPickup()
        follow(launch(), BookingFlowActivity::class.java)
        val uc = useCases()
        server.setClientConfig("ContactEmail", "hej@landavik.example")
        try {
            // The server gains a card and a voucher; the app refreshes its stores from it.
            val card = await(uc.clientApi.addPayment("nonce-${System.nanoTime()}", "braintree", "card", true, "", null))
            await(uc.clientApi.addVoucherCode("VINTER75"))
            await(uc.clientConfigUseCase.fetchClientConfigRemote())
            // The payments refresh and the voucher fetch run in sequence, and toSingleDefault
            // turns that Completable chain into a Single so it can be awaited like the other
            // calls.
            await(uc.paymentsUseCase.refreshPayments().andThen(uc.voucherUseCase.fetchVouchers()).toSingleDefault(Unit))

            assertEquals("hej@landavik.example", uc.clientConfigUseCase.requireClientConfig().contactEmail)
            val payments = await(uc.paymentsUseCase.paymentsSingle)
            // The brandless payment comes first and the added card, made default, comes second.
            assertEquals(listOf(null, "Visa"), payments.map { it.brand })
            assertEquals(listOf(false, true), payments.map { it.isDefault })
            assertEquals(card.id, uc.paymentsUseCase.defaultPaymentId)
            val voucher = await(uc.voucherUseCase.getVouchers()).single()
            assertEquals(75.0 to "SEK", voucher.amount to voucher.currency)
        } finally {
            server.setClientConfig("ContactEmail", null)
        }
    }
}
