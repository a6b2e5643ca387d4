/*
 * Maps six currency codes to how many decimals prices in that currency are rounded to.
 */
package com.landavik.network.models

data class PriceRoundingRules(
    val SEK: Int,
    val NOK: Int,
    val GBP: Int,
    val EUR: Int,
    val USD: Int,
    val DKK: Int
) {
    fun getRoundingDecimalsForCurrency(currencyCode: String?): Int {
        // Uppercasing makes "sek" match SEK, while null or any other code, such as "JPY", returns
        // 0.
        return when(currencyCode?.uppercase()) {
            "SEK" -> SEK
            "NOK" -> NOK
            "GBP" -> GBP
            "EUR" -> EUR
            "USD" -> USD
            "DKK" -> DKK
            else -> 0 // default without decimals
        }
    }
}
