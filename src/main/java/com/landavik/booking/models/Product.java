/*
 * Holds the ids picked for a booking product: a product id, a sub-product id and option ids, each
 * set once in the constructor and returned unchanged by the getters.
 */
package com.landavik.booking.models;

import java.util.List;

public class Product {

    private final String productId;
    private final String subProductId;
    private final List<String> optionIds;

    public Product(String productId, String subProductId, List<String> optionIds) {
        this.productId = productId;
        this.subProductId = subProductId;
        this.optionIds = optionIds;
    }

    public String getProductId() {
        return productId;
    }

    public String getSubProductId() {
        return subProductId;
    }

    public List<String> getOptionIds() {
        return optionIds;
    }
}
