/*
 * Holds the data for one sub-product row in the adapter. The type supplies the title, description
 * and icon, and the price string is shown exactly as given. The booking sub-product is the value
 * reported when the row is checked. Only the selected flag can change after construction.
 */
package com.landavik.content.booking.dialog;

import com.landavik.fleet.BookingSubProduct;
import com.landavik.fleet.SubProductType;

import javax.annotation.Nonnull;

public class SubProductViewModel {

    private final SubProductType subProductType;

    private BookingSubProduct bookingSubProduct;

    private boolean isSelected;

    @Nonnull
    private String newPrice;

    public SubProductViewModel(SubProductType subProductType, BookingSubProduct bookingSubProduct, String newPrice, boolean isSelected) {
        this.subProductType = subProductType;
        this.bookingSubProduct = bookingSubProduct;
        this.isSelected = isSelected;
        this.newPrice = newPrice;
    }

    public BookingSubProduct getBookingSubProduct() {
        return bookingSubProduct;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public SubProductType getSubProductType() {
        return subProductType;
    }
}
