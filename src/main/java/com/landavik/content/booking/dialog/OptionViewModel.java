/*
 * Holds the state of one booking-option row: the option, its type, the selected and available
 * flags, and a preformatted price string. equals and hashCode cover all five fields. The adapter's
 * diff uses them to decide whether a row's contents changed, and it uses optionType alone to
 * decide whether two entries are the same row.
 */
package com.landavik.content.booking.dialog;

import com.landavik.fleet.BookingOption;
import com.landavik.fleet.OptionType;

import java.util.Objects;

public class OptionViewModel {
  private final BookingOption bookingOption;
  private final OptionType optionType;
  private final boolean isSelected;
  private final boolean isOptionAvailable;
  /**
   * Shown as-is. It is compared with Objects.equals, so two null prices count as equal.
   */
  private final String price;

  public OptionViewModel(BookingOption bookingOption, OptionType optionType, boolean isSelected, boolean isOptionAvailable, String price) {
    this.bookingOption = bookingOption;
    this.optionType = optionType;
    this.isSelected = isSelected;
    this.isOptionAvailable = isOptionAvailable;
    this.price = price;
  }

  public BookingOption getBookingOption() {
    return bookingOption;
  }

  public OptionType getOptionType() {
    return optionType;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public boolean isOptionAvailable() {
    return isOptionAvailable;
  }

  public String getPrice() {
    return price;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OptionViewModel)) return false;
    OptionViewModel that = (OptionViewModel) o;
    return isSelected == that.isSelected &&
      isOptionAvailable == that.isOptionAvailable &&
      Objects.equals(bookingOption, that.bookingOption) &&
      optionType == that.optionType &&
      Objects.equals(price, that.price);
  }

  @Override
  public int hashCode() {
    return Objects.hash(bookingOption, optionType, isSelected, isOptionAvailable, price);
  }
}
