/*
 * Holds an immutable id and price pair that OrderOption, OrderProduct and OrderSubProduct reuse
 * through their constructors, and Serializable lets instances pass through Java object
 * serialization.
 */
package com.landavik.booking.models;

import java.io.Serializable;

import javax.annotation.Nonnull;

/**
 * Base class for different types of products, options and sub-products
 */
public class BaseProduct implements Serializable {

    public static final long serialVersionUID = 1L;

    private @Nonnull final String id;
    private final double price;

    public BaseProduct(@Nonnull final String id, final double price) {
        this.id = id;
        this.price = price;
    }

    public @Nonnull String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }
}
