/*
 * Wraps a list of fleets and answers questions that span all of them: whether any fleet exists,
 * whether more than one product/sub-product pair exists, and which options a product/sub-product
 * pair offers. It also finds a product/sub-product pair by id and picks the overall default
 * product. Searches run in fleet order and return the first match, so earlier fleets take
 * precedence.
 */
package com.landavik.fleet;

import com.landavik.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;

public class Fleets {
    private final List<Fleet> fleets = new ArrayList();

    private Fleets(@Nonnull List<Fleet> fleets) {
        // addAll copies the elements into this object's own list, so later changes to the caller's
        // list do not affect it. The Fleet objects themselves are shared.
        this.fleets.addAll(fleets);
    }

    public static Fleets createEmptyFleet() {
        return new Fleets(Collections.emptyList());
    }

    public static Fleets create(List<Fleet> fleets) {
        return new Fleets(fleets);
    }

    public List<Fleet> getFleets() {
        // Returns a copy, so callers can add or remove fleets in it without altering this
        // instance.
        return new ArrayList(this.fleets);
    }

    public boolean hasFleets() {
        return !this.fleets.isEmpty();
    }

    /**
     * Counts distinct (product id, sub-product id) pairs across all fleets, ignoring repeats
     * between fleets. For example, fleet A with P1/S1 and fleet B with P1/S1 and P1/S2 yield two
     * pairs, so the result is true.
     */
    public boolean hasMultipleSubProducts() {
        List<Pair<String, String>> productAndSubProducts = new ArrayList<>();
        Iterator<Fleet> it = this.fleets.iterator();
        while (it.hasNext()) {
            for (Product product : it.next().getProducts()) {
                for (SubProduct subProduct : product.getSubProduct()) {
                    if (!containsProductAndSubProductPair(productAndSubProducts, product, subProduct)) {
                        productAndSubProducts.add(new Pair<>(product.getId(), subProduct.getId()));
                    }
                }
            }
        }
        if (productAndSubProducts.size() > 1) {
            return true;
        }
        return false;
    }

    private boolean containsProductAndSubProductPair(List<Pair<String, String>> productAndSubProducts, Product product, SubProduct subProduct) {
        for (Pair<String, String> productAndSubProduct : productAndSubProducts) {
            // Calls equals on the stored ids, so ids stored here must be non-null.
            if (productAndSubProduct.first.equals(product.getId()) && productAndSubProduct.second.equals(subProduct.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any fleet has a matching product and sub-product whose option list is non-empty.
     * Matches with empty option lists are passed over and the search continues.
     */
    public boolean hasOptions(@Nonnull String productId, @Nonnull String subProductId) {
        Iterator<Fleet> it = this.fleets.iterator();
        while (it.hasNext()) {
            for (Product product : it.next().getProducts()) {
                if (product.getId().equals(productId)) {
                    for (SubProduct subProduct : product.getSubProduct()) {
                        if (subProduct.getId().equals(subProductId) && !subProduct.getOptions().isEmpty()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Nullable
    public Pair<Product, SubProduct> findProductAndSubProduct(String productId, String subProductId) {
        // A null or empty id on either side returns null without searching.
        if (StringUtils.isEmpty(productId) || StringUtils.isEmpty(subProductId)) {
            return null;
        }
        Iterator<Fleet> it = this.fleets.iterator();
        while (it.hasNext()) {
            for (Product product : it.next().getProducts()) {
                if (product.getId().equals(productId)) {
                    for (SubProduct subProduct : product.getSubProduct()) {
                        if (subProduct.getId().equals(subProductId)) {
                            // Returns the first match in fleet, then product, then sub-product
                            // order; later fleets with the same ids are not looked at.
                            return new Pair<>(product, subProduct);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public Product getDefaultProduct() {
        if (!hasFleets()) {
            return null;
        }
        Product overallDefaultProduct = null;
        for (Fleet fleet : this.fleets) {
            Product defaultProduct = fleet.getDefaultProduct();
            // Compares each fleet's own default and keeps the lowest sort order. Fleets without
            // products are skipped, and on a tie the earlier fleet wins.
            if (defaultProduct != null && (overallDefaultProduct == null || defaultProduct.getSortOrder() < overallDefaultProduct.getSortOrder())) {
                overallDefaultProduct = defaultProduct;
            }
        }
        return overallDefaultProduct;
    }

    public boolean hasProducts() {
        for (Fleet fleet : this.fleets) {
            if (fleet.hasProducts()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects option ids across fleets without duplicates, keeping first-seen order. A null or
     * empty id on either side gives an empty list.
     */
    public List<String> getDistinctOptionIds(@Nullable String productId, @Nullable String subProductId) {
        if (StringUtils.isEmpty(productId) || StringUtils.isEmpty(subProductId)) {
            return Collections.emptyList();
        }
        Set<String> distinctOptions = new LinkedHashSet<>();
        Iterator<Fleet> it = this.fleets.iterator();
        while (it.hasNext()) {
            for (Option option : getOptions(it.next(), productId, subProductId)) {
                distinctOptions.add(option.getId());
            }
        }
        // The result is an unmodifiable snapshot, so callers cannot add to it.
        return Collections.unmodifiableList(new ArrayList(distinctOptions));
    }

    @Nonnull
    private List<Option> getOptions(Fleet fleet, String productId, String subProductId) {
        Product product = getProduct(fleet, productId);
        if (product == null) {
            return Collections.emptyList();
        }
        SubProduct subProduct = getSubProduct(product, subProductId);
        if (subProduct == null) {
            return Collections.emptyList();
        }
        return subProduct.getOptions();
    }

    @Nullable
    private Product getProduct(Fleet fleet, String productId) {
        for (Product product : fleet.getProducts()) {
            if (product.getId().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    @Nullable
    private SubProduct getSubProduct(@Nonnull Product product, @Nonnull String subProductId) {
        for (SubProduct subProduct : product.getSubProduct()) {
            if (subProduct.getId().equals(subProductId)) {
                return subProduct;
            }
        }
        return null;
    }
}
