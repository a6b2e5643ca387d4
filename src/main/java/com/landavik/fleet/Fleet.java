/*
 * Models one fleet: its id, its products and its rule-based options. It answers whether it has
 * products or sub-products, what prebooking fee applies, and which product comes first by sort
 * order.
 */
package com.landavik.fleet;

import java.util.Iterator;
import java.util.List;

public class Fleet {
    private final String id;
    private final List<Product> products;
    private final RuleBasedOptions ruleBasedOptions;

    public Fleet(String id, List<Product> products, RuleBasedOptions ruleBasedOptions) {
        this.id = id;
        this.products = products;
        this.ruleBasedOptions = ruleBasedOptions;
    }

    public String getId() {
        return this.id;
    }

    public List<Product> getProducts() {
        return this.products;
    }

    public RuleBasedOptions getRuleBasedOptions() {
        return this.ruleBasedOptions;
    }

    public boolean hasProducts() {
        return !this.products.isEmpty();
    }

    public boolean hasSubProducts() {
        for (Product product : getProducts()) {
            // Returns true as soon as any one product has a non-empty sub-product list.
            if (product.hasSubProducts()) {
                return true;
            }
        }
        return false;
    }

    public double getPreBookingFeeAmount(boolean prebooking) {
        // Without prebooking, or when the rule-based options hold no prebook setting, the fee is
        // 0.0. The rule-based options object itself must be non-null.
        if (!prebooking || getRuleBasedOptions().getPrebookSetting() == null) {
            return 0.0d;
        }
        return getRuleBasedOptions().getPrebookSetting().getFee().getAmount();
    }

    public Product getDefaultProduct() {
        // An empty product list gives null.
        if (!hasProducts()) {
            return null;
        }
        Product defaultProduct = null;
        Iterator<Product> it = this.products.iterator();
        while (it.hasNext()) {
            Product product = it.next();
            // Keeps the lowest sort order, and the strict less-than means that on a tie the
            // earliest product in the list wins.
            if (defaultProduct == null || product.getSortOrder() < defaultProduct.getSortOrder()) {
                defaultProduct = product;
            }
        }
        return defaultProduct;
    }
}
