/*
 * A 0-23 NumberPicker whose formatter changes only how each hour is written, so the value read
 * back is always the 24-hour hour.
 */
package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

import java.util.Locale;

/**
 * The hour spinner of {@link DateTimePicker}: its value is the hour of day, 0 to 23.
 */
public class DateTimePickerHourSpinner extends NumberPicker {

    public DateTimePickerHourSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(23);
        setHourFormat(true);
    }

    /**
     * Shows hours as 00-23, or as 12 AM-11 PM.
     */
    void setHourFormat(boolean is24HourView) {
        if (is24HourView) {
            setFormatter(hour -> String.format(Locale.getDefault(), "%02d", hour));
        } else {
            // Each value is printed as a whole hour, e.g. 0 as "12 AM" and 13 as "1 PM" in an
            // English locale.
            setFormatter(hour -> DateTimeFormat.forPattern("h a").withLocale(Locale.getDefault()).print(new LocalTime(hour, 0)));
        }
    }
}
