package com.landavik.booking.models;

import javax.annotation.Nonnull;

/**
 * Implements a option. Wraps some details with prices and unique-ids.
 */
public class OrderOption extends BaseProduct {

    /**
     * Adds no state; id and price come from BaseProduct.
     */
    public static final long serialVersionUID = 1L;

    public OrderOption(final @Nonnull String id, final double price) {
        super(id, price);
    }
}
