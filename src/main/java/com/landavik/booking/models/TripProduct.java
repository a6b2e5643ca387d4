/*
 * Bundles an order product, its sub-product and the chosen options into one Serializable value,
 * with final, non-null fields set once in the constructor.
 */
package com.landavik.booking.models;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nonnull;

public class TripProduct implements Serializable {

    /**
     * Default Java serialization also needs the product, sub-product, option and list objects held
     * here to be serializable, or writing this object fails.
     */
    public static final long serialVersionUID = 1L;

    @Nonnull
    private final OrderProduct product;
    @Nonnull
    private final OrderSubProduct subProduct;
    @Nonnull
    private final List<OrderOption> options;

    public TripProduct(@Nonnull OrderProduct product, @Nonnull OrderSubProduct subProduct,
                       @Nonnull List<OrderOption> options) {
        this.product = product;
        this.subProduct = subProduct;
        this.options = options;
    }

    @Nonnull
    public OrderProduct getProduct() {
        return product;
    }

    @Nonnull
    public OrderSubProduct getSubProduct() {
        return subProduct;
    }

    @Nonnull
    public List<OrderOption> getOptions() {
        return options;
    }
}
