/*
 * Describes one product by id, sort order and its sub-products, and picks its default sub-product
 * by sort order.
 */
package com.landavik.fleet;

import java.util.List;

public class Product {
    private final String id;
    private final int sortOrder;
    private final List<SubProduct> subProduct;

    public Product(String id, List<SubProduct> subProduct, int sortOrder) {
        this.id = id;
        this.subProduct = subProduct;
        this.sortOrder = sortOrder;
    }

    public String getId() {
        return this.id;
    }

    public List<SubProduct> getSubProduct() {
        return this.subProduct;
    }

    public boolean hasSubProducts() {
        return !this.subProduct.isEmpty();
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Returns the sub-product with the lowest sort order, the earliest one on ties, and null for
     * an empty list.
     */
    public SubProduct getDefaultSubProduct() {
        SubProduct defaultSubProduct = null;
        for (SubProduct candidate : this.subProduct) {
            if (defaultSubProduct == null || candidate.getSortOrder() < defaultSubProduct.getSortOrder()) {
                defaultSubProduct = candidate;
            }
        }
        return defaultSubProduct;
    }
}
