/*
 * Keeps a list of LocalDates whose index is the spinner value. setDateRange rebuilds the list and
 * labels, getDate reads the date at the current value, and setDate looks up a date's index.
 * setDateRange must run before the other two, which read the list.
 */
package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.landavik.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The day spinner of {@link DateTimePicker}: every day from the first to the last, both included.
 */
public class DateTimePickerDateSpinner extends NumberPicker {
    /**
     * Index i holds the date shown at spinner value i.
     */
    private final List<LocalDate> dates = new ArrayList<>();

    public DateTimePickerDateSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Today and tomorrow (in the first day's zone) are named, other days written out.
     */
    void setDateRange(Context context, DateTime first, DateTime last) {
        LocalDate today = LocalDate.now(first.getZone());
        DateTimeFormatter format = DateTimeFormat.forPattern("EEE d MMM").withLocale(Locale.getDefault());
        dates.clear();
        List<String> labels = new ArrayList<>();
        // Compares local dates, not instants, so a range from Monday 23:00 to Wednesday 01:00
        // gives three days.
        for (LocalDate date = first.toLocalDate(); !date.isAfter(last.toLocalDate()); date = date.plusDays(1)) {
            dates.add(date);
            if (date.equals(today)) {
                labels.add(context.getString(R.string.today));
            } else if (date.equals(today.plusDays(1))) {
                labels.add(context.getString(R.string.generic_tomorrow));
            } else {
                labels.add(format.print(date));
            }
        }
        // The old labels must go before the range changes, as they may be fewer than the new days.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(dates.size() - 1);
        setDisplayedValues(labels.toArray(new String[0]));
        // Comes after the range calls, since changing the minimum or maximum resets wrapping;
        // without it the wheel would jump from the last day to the first.
        setWrapSelectorWheel(false);
    }

    LocalDate getDate() {
        return dates.get(getValue());
    }

    /**
     * A day outside the range selects the nearest end.
     */
    void setDate(LocalDate date) {
        int index = dates.indexOf(date);
        if (index < 0) {
            // A day before the first selects value 0, and any later day not in the list selects
            // the last value.
            index = date.isBefore(dates.get(0)) ? 0 : dates.size() - 1;
        }
        setValue(index);
    }
}
