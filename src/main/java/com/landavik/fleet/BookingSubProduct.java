/*
 * Describes one sub-product as offered by a particular fleet: the product it belongs to, the
 * sub-product itself, and that fleet's prebooking fee. Identity for grouping is the (product id,
 * sub-product id) pair through sameId, and a comparator orders by the sub-product's sort order.
 */
package com.landavik.fleet;

import java.util.Comparator;

import javax.annotation.Nonnull;

public class BookingSubProduct {
    private final Product product;
    private final double prebookingFeeAmount;
    private final SubProduct subProduct;

    public BookingSubProduct(Product product, SubProduct subProduct, double prebookingFeeAmount) {
        this.product = product;
        this.subProduct = subProduct;
        this.prebookingFeeAmount = prebookingFeeAmount;
    }

    public Product getProduct() {
        return this.product;
    }

    public SubProduct getSubProduct() {
        return this.subProduct;
    }

    public double getPrebookingFeeAmount() {
        return this.prebookingFeeAmount;
    }

    public boolean sameId(@Nonnull BookingSubProduct otherBookingSubProduct) {
        // Delegates to the id overload using the other instance's product and sub-product ids.
        return sameId(otherBookingSubProduct.getProduct().getId(), otherBookingSubProduct.getSubProduct().getId());
    }

    public boolean sameId(String productId, String subProductId) {
        // Calls equals on this instance's ids, so those must be non-null; null arguments simply
        // compare unequal.
        return this.product.getId().equals(productId) && this.subProduct.getId().equals(subProductId);
    }

    public static class BookingSubProductComparator implements Comparator<BookingSubProduct> {
        public int compare(BookingSubProduct bookingSubProduct, BookingSubProduct bookingSubProduct1) {
            // Orders ascending by the sub-product's sort order, not by product or price.
            return Integer.compare(bookingSubProduct.getSubProduct().getSortOrder(), bookingSubProduct1.getSubProduct().getSortOrder());
        }
    }
}
