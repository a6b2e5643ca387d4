/*
 * Picks, for every distinct (product id, sub-product id) pair across all fleets, the cheapest
 * fleet's version of that sub-product. It first flattens every fleet's sub-products into
 * BookingSubProducts, each carrying its fleet's prebooking fee. It then walks that list and keeps
 * one entry per id pair, in order of first appearance. Prices are compared through the given
 * BookingPrice.
 */
package com.landavik.fleet;

import com.landavik.booking.BookingPrice;
import com.landavik.booking.form.FORM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookingSubProductCreator {
    private final List<Fleet> fleets;

    public BookingSubProductCreator(List<Fleet> fleets) {
        this.fleets = fleets;
    }

    public List<BookingSubProduct> filterCheapestSubProducts(BookingPrice bookingPrice) {
        return filterOnCheapestSubProduct(createSubProductList(this.fleets), bookingPrice);
    }

    private List<BookingSubProduct> createSubProductList(List<Fleet> fleets) {
        List<BookingSubProduct> bookingSubProducts = new ArrayList<>();
        Iterator<Fleet> it = fleets.iterator();
        while (it.hasNext()) {
            Fleet fleet = it.next();
            for (Product product : fleet.getProducts()) {
                Iterator<SubProduct> it2 = product.getSubProduct().iterator();
                while (it2.hasNext()) {
                    // The fee depends on the owning fleet and on the global FORM prebooking flag,
                    // which is read when the list is built. A winning entry therefore keeps the
                    // fee of the fleet it came from.
                    bookingSubProducts.add(new BookingSubProduct(product, it2.next(), fleet.getPreBookingFeeAmount(FORM.instance().isPreBooking())));
                }
            }
        }
        return bookingSubProducts;
    }

    private List<BookingSubProduct> filterOnCheapestSubProduct(List<BookingSubProduct> bookingSubProducts, BookingPrice bookingPrice) {
        List<BookingSubProduct> cheapestSubProducts = new ArrayList<>();
        Iterator<BookingSubProduct> it = bookingSubProducts.iterator();
        while (it.hasNext()) {
            BookingSubProduct bookingSubProduct = it.next();
            // Only the first occurrence of an id pair triggers a search, so later duplicates are
            // skipped once that pair is in the result.
            if (!containsSubProductWithSameIds(cheapestSubProducts, bookingSubProduct)) {
                cheapestSubProducts.add(findCheapestSubProduct(bookingSubProducts, bookingSubProduct, bookingPrice));
            }
        }
        return cheapestSubProducts;
    }

    /**
     * Starts from the given entry and scans the whole list, including entries before it. The
     * current best is swapped only when isCheaperThan reports a same-id entry cheaper. The result
     * therefore depends on that method's handling of equal prices.
     */
    private BookingSubProduct findCheapestSubProduct(List<BookingSubProduct> bookingSubProducts, BookingSubProduct cheapestSubProduct, BookingPrice bookingPrice) {
        for (BookingSubProduct subProductWithSameId : bookingSubProducts) {
            if (subProductWithSameId.sameId(cheapestSubProduct)
                    && subProductWithSameId.getSubProduct().isCheaperThan(bookingPrice.toBasePriceExcludingProduct(), cheapestSubProduct.getSubProduct())) {
                cheapestSubProduct = subProductWithSameId;
            }
        }
        return cheapestSubProduct;
    }

    private boolean containsSubProductWithSameIds(List<BookingSubProduct> subProduct, BookingSubProduct subProductWithSameId) {
        Iterator<BookingSubProduct> it = subProduct.iterator();
        while (it.hasNext()) {
            if (it.next().sameId(subProductWithSameId)) {
                return true;
            }
        }
        return false;
    }
}
