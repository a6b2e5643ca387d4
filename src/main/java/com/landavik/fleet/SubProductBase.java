/*
 * Holds a sub-product's id, setting and sort order, and prices the sub-product through its
 * setting.
 */
package com.landavik.fleet;

import com.landavik.booking.BasePriceExcludingProduct;

import java.util.Objects;

public class SubProductBase {
    private String id;
    private Setting setting;
    private int sortOrder;

    public SubProductBase(String id, Setting settings, int sortOrder) {
        this.id = id;
        this.setting = settings;
        this.sortOrder = sortOrder;
    }

    public String getId() {
        return id;
    }

    public Setting getSetting() {
        return setting;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * True only when both share an id and this price is strictly lower for the same base price;
     * different ids or equal prices give false.
     */
    public boolean isCheaperThan(BasePriceExcludingProduct price, SubProductBase subProduct) {
        return getId().equals(subProduct.getId()) && getSetting().calculateSettingPrice(price) < subProduct.getSetting().calculateSettingPrice(price);
    }

    public double calculatePrice(BasePriceExcludingProduct priceExcludingProduct) {
        return getSetting().calculateSettingPrice(priceExcludingProduct);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubProductBase)) return false;
        SubProductBase that = (SubProductBase) o;
        // The instanceof check lets a SubProduct equal a plain SubProductBase that has the same
        // id, setting and sort order.
        return sortOrder == that.sortOrder && id.equals(that.id) && setting.equals(that.setting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, setting, sortOrder);
    }
}
