/*
 * Turns spinner indexes into minutes by multiplying by MINUTE_STEP, and minutes back into indexes
 * by integer division.
 */
package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * The minute spinner of {@link DateTimePicker}, in steps of {@link #MINUTE_STEP} minutes.
 */
public class DateTimePickerMinuteSpinner extends NumberPicker {
    static final int MINUTE_STEP = 5;

    /**
     * Labels, not a formatter: the picker's text field drops a formatted value above the highest
     * step ("35" for step 7), which left the selected row blank.
     */
    public DateTimePickerMinuteSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 / 5 gives 12 labels, "00" to "55", for values 0 to 11.
        String[] labels = new String[60 / MINUTE_STEP];
        for (int step = 0; step < labels.length; step++) {
            labels[step] = String.format(Locale.getDefault(), "%02d", step * MINUTE_STEP);
        }
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    int getMinute() {
        // Value 7 gives minute 35.
        return getValue() * MINUTE_STEP;
    }

    /**
     * A minute between two steps selects the step before it.
     */
    void setMinute(int minute) {
        // Integer division rounds down: 37 gives 7, shown as 35, and 59 gives 11, shown as 55.
        setValue(minute / MINUTE_STEP);
    }
}
