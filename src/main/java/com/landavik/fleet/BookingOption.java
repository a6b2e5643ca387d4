/*
 * Pairs one Option with the ids of the fleets that offer it, as built by BookingOptionCreator. It
 * has value equality and a comparator by the option's sort order.
 */
package com.landavik.fleet;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class BookingOption {
    private final List<String> availableOnFleets;
    private final Option option;

    public BookingOption(Option option, List<String> availableOnFleets) {
        this.option = option;
        this.availableOnFleets = availableOnFleets;
    }

    public Option getOption() {
        return this.option;
    }

    public List<String> getAvailableOnFleets() {
        return this.availableOnFleets;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookingOption)) {
            return false;
        }
        BookingOption that = (BookingOption) o;
        // Two booking options are equal only when both the option and the fleet id list are equal,
        // and the list comparison is order-sensitive.
        if (!Objects.equals(this.option, that.option) || !Objects.equals(this.availableOnFleets, that.availableOnFleets)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances hash alike.
        return Objects.hash(this.option, this.availableOnFleets);
    }

    public static class BookingOptionComparator implements Comparator<BookingOption> {
        public int compare(BookingOption bookingOption, BookingOption bookingOption1) {
            // Sorts ascending by the option's sort order, and options with the same sort order
            // compare as equal.
            return Integer.compare(bookingOption.option.getSortOrder(), bookingOption1.option.getSortOrder());
        }
    }
}
