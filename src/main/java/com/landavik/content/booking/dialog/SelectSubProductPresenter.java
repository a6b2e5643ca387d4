/*
 * Drives a dialog for choosing one booking sub-product. It holds the candidate list, the current
 * choice and the booking price, and pushes view models to whichever View is attached. The
 * constructor resolves the initial choice from an id and in/out pair. updateSubProducts sorts the
 * list in place and renders each entry with a formatted total price and a selected flag, while
 * onItemSelected records the pick and asks the view to dismiss. A no-op view is installed before
 * onAttach and after onDetach, so calls made while detached do nothing.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.BookingPrice;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.fleet.BookingSubProduct;
import com.landavik.fleet.SubProduct;
import com.landavik.fleet.SubProductType;
import com.landavik.util.BookingPriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class SelectSubProductPresenter implements SubProductAdapter.Delegate {

    private BookingPrice bookingPrice;
    private BookingSubProduct selectedSubProduct;
    private List<BookingSubProduct> bookingSubProducts;
    private ClientConfigUseCase clientConfigUseCase;

    @Nonnull
    private View view;

    /**
     * No-op View held whenever no real view is attached, so presenter methods never need a null
     * check on view.
     */
    private static final View EMPTY_VIEW = new View() {
        @Override
        public void updateSubProducts(List<SubProductViewModel> subProductViewModels) {

        }

        @Override
        public void dismissDialog() {

        }
    };

    public interface View {
        void updateSubProducts(List<SubProductViewModel> subProductViewModels);

        void dismissDialog();
    }

    public SelectSubProductPresenter(ClientConfigUseCase clientConfigUseCase, BookingPrice bookingPrice, List<BookingSubProduct> bookingSubProducts, String selectedProductId, String selectedProductUserInOut) {
        this.clientConfigUseCase = clientConfigUseCase;
        this.bookingPrice = bookingPrice;
        this.bookingSubProducts = bookingSubProducts;
        // Must follow the assignment of bookingSubProducts, because findSelectedSubProduct scans
        // that list; the choice stays null when nothing matches.
        this.selectedSubProduct = findSelectedSubProduct(selectedProductId, selectedProductUserInOut);
        view = EMPTY_VIEW;
    }

    public void onAttach(@Nonnull View view) {
        this.view = view;
    }

    public void onDetach() {
        view = EMPTY_VIEW;
    }

    public void updateSubProducts() {
        // Sorts the same list object passed to the constructor, so the caller's list is reordered
        // as well.
        Collections.sort(bookingSubProducts, new BookingSubProduct.BookingSubProductComparator());
        view.updateSubProducts(createSubProductViewModel(bookingSubProducts));
    }

    @Override
    public void onItemSelected(BookingSubProduct bookingSubProduct) {
        selectedSubProduct = bookingSubProduct;
        view.dismissDialog();
    }

    private List<SubProductViewModel> createSubProductViewModel(List<BookingSubProduct> subProducts) {
        List<SubProductViewModel> subProductViewModels = new ArrayList<>(subProducts.size());
        for (BookingSubProduct subProduct : subProducts) {
            subProductViewModels.add(createSubProductViewModel(subProduct));
        }

        return subProductViewModels;
    }

    private SubProductViewModel createSubProductViewModel(BookingSubProduct subProduct) {
        final String price = getFormattedPrice(subProduct);
        final boolean isSelected = isSelected(subProduct);
        // Enum valueOf throws IllegalArgumentException when the sub-product id is not the exact
        // name of a SubProductType constant.
        return new SubProductViewModel(
                SubProductType.valueOf(subProduct.getSubProduct().getId()),
                subProduct,
                price, isSelected);
    }

    @Nonnull
    private String getFormattedPrice(BookingSubProduct subProduct) {
        // The price text is empty when bookingPrice is null or equals NO_BOOKING_PRICE; this check
        // also guards the bookingPrice dereferences in the helpers below.
        return bookingPrice != null && !bookingPrice.equals(BookingPrice.NO_BOOKING_PRICE) ? getCurrencyPriceFormattedString(subProduct.getSubProduct(), subProduct.getPrebookingFeeAmount()) : "";
    }

    @Nonnull
    private String getCurrencyPriceFormattedString(SubProduct subProduct, double prebookingFeeAmount) {
        return BookingPriceFormatter.formatPrice(
                calculateTotalProductPrice(subProduct, prebookingFeeAmount),
                bookingPrice.getCurrency(),
                clientConfigUseCase.requireClientConfig().getDefaultCurrency(),
                false);
    }

    private boolean isSelected(BookingSubProduct subProduct) {
        // Nothing is marked while no choice exists; otherwise entries are matched to the choice by
        // sameId.
        return selectedSubProduct != null && subProduct.sameId(selectedSubProduct);
    }

    private double calculateTotalProductPrice(SubProduct subProduct, double prebookingFeeAmount) {
        // Total = base excluding product + product price derived from that base + prebooking fee −
        // discount; for example 100 + 20 + 5 − 10 = 115.
        return bookingPrice.getBaseExcludingProduct()
                + subProduct.calculatePrice(bookingPrice.toBasePriceExcludingProduct())
                + prebookingFeeAmount
                - bookingPrice.getDiscountAmount();
    }

    private BookingSubProduct findSelectedSubProduct(String productId, String userInOut) {
        // Returns the first entry matching both id and in/out value, so later duplicates are never
        // chosen.
        for (BookingSubProduct subProduct : bookingSubProducts) {
            if (subProduct.sameId(productId, userInOut)) {
                return subProduct;
            }
        }

        return null;
    }

    public BookingSubProduct getSelectedSubProduct() {
        return selectedSubProduct;
    }
}
