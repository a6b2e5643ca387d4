/*
 * Holds the pricing and pickup-time settings of one sub-product or option and computes its price
 * from a base price. The price is the base price scaled by the extra price factor, plus the fixed
 * fee amount, then rounded to the number of decimals that the rounding rules give for the base
 * price's currency.
 */
package com.landavik.fleet;

import com.landavik.booking.BasePriceExcludingProduct;
import com.landavik.network.models.PriceRoundingRules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class Setting {

    private final Fee fee;
    private final double extraPriceFactor;
    private final int extraPickupTimeInMinutes;
    private final boolean fixedPriceEnabled;
    private final PriceRoundingRules priceRoundingRules;

    public Setting(Fee fee, double extraPriceFactor, int extraPickupTimeInMinutes, boolean fixedPriceEnabled,
                   PriceRoundingRules priceRoundingRules) {
        this.fee = fee;
        this.extraPriceFactor = extraPriceFactor;
        this.extraPickupTimeInMinutes = extraPickupTimeInMinutes;
        this.fixedPriceEnabled = fixedPriceEnabled;
        this.priceRoundingRules = priceRoundingRules;
    }

    public Fee getFee() {
        return fee;
    }

    public double getExtraPriceFactor() {
        return extraPriceFactor;
    }

    public int getExtraPickupTimeInMinutes() {
        return extraPickupTimeInMinutes;
    }

    public boolean isFixedPriceEnabled() {
        return fixedPriceEnabled;
    }

    public double calculateSettingPrice(BasePriceExcludingProduct priceExcludingProduct) {
        // For example, a base price of 80 with factor 1.5 and fee 9.5 gives 129.5, which rounds to
        // 130 at zero decimals.
        double priceInSettingCurrency = priceExcludingProduct.price * getExtraPriceFactor() + getFee().getAmount();
        return round(priceInSettingCurrency, priceRoundingRules.getRoundingDecimalsForCurrency(priceExcludingProduct.currencyCode));
    }

    private double round(double value, int decimals) {
        // new BigDecimal(double) takes the exact binary value, so a value such as 2.675, stored
        // slightly below that figure, rounds HALF_UP to 2.67 at two decimals.
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Setting)) return false;
        Setting setting = (Setting) o;
        // Equality and hashCode leave out the rounding rules, so two settings that differ only in
        // those rules are equal.
        return Double.compare(setting.extraPriceFactor, extraPriceFactor) == 0 && extraPickupTimeInMinutes == setting.extraPickupTimeInMinutes && fixedPriceEnabled == setting.fixedPriceEnabled && Objects.equals(fee, setting.fee);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fee, extraPriceFactor, extraPickupTimeInMinutes, fixedPriceEnabled);
    }
}
