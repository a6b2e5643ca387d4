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

    public DateTimePickerMinuteSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(60 / MINUTE_STEP - 1);
        setFormatter(step -> String.format(Locale.getDefault(), "%02d", step * MINUTE_STEP));
    }

    int getMinute() {
        return getValue() * MINUTE_STEP;
    }

    /**
     * A minute between two steps selects the step before it.
     */
    void setMinute(int minute) {
        setValue(minute / MINUTE_STEP);
    }
}
