package com.landavik.booking.models;

import javax.annotation.Nonnull;

/**
 * Implements a sub-product. Wraps some details with prices and unique-ids.
 */
public class OrderSubProduct extends BaseProduct {

    /**
     * Adds no state; id and price come from BaseProduct.
     */
    public static final long serialVersionUID = 1L;

    public OrderSubProduct(final @Nonnull String id, final double price) {
        super(id, price);
    }
}
