/*
 * Combines a day, an hour and a minute spinner into one DateTime in the minimum's zone. init
 * stores the range, fills the day spinner and sets the starting selection; it must come first,
 * since every other method reads minimumDateTime. Each spinner change calls onSpinnerChanged,
 * which reads the three spinners back through getSelectedDateTime, clamps the result to the
 * maximum and passes it to the listener.
 */
package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.landavik.databinding.DatetimepickerLayoutBinding;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

/**
 * Picks a date and time with three spinners (day, hour, minute) between a minimum and a maximum,
 * in the minimum's time zone. Picks after the maximum are set back to the maximum; picks before the
 * minimum are reported as they are, for the listener to correct with {@link #setSelection}.
 */
public class DateTimePicker extends FrameLayout {

    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(DateTime selectedDateTime);
    }

    private final DatetimepickerLayoutBinding binding;
    private DateTime minimumDateTime;
    private DateTime maximumDateTime;
    @Nullable
    private OnDateTimeSelectedListener listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = DatetimepickerLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // One listener serves all three spinners, since a change to any of them alters the whole
        // DateTime.
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> onSpinnerChanged();
        binding.dateSpinner.setOnValueChangedListener(onChange);
        binding.hourSpinner.setOnValueChangedListener(onChange);
        binding.minuteSpinner.setOnValueChangedListener(onChange);
    }

    /**
     * Must be called before the picker is used.
     *
     * @param context      used for the day labels
     * @param is24HourView whether hours are shown 0-23 rather than with AM/PM
     */
    public void init(Context context, DateTime minimumDateTime, DateTime maximumDateTime, DateTime selectedDateTime, boolean is24HourView) {
        this.minimumDateTime = minimumDateTime;
        // The maximum is moved into the minimum's zone so day labels and the selection use one
        // zone; a maximum given in UTC becomes the same instant in the minimum's zone.
        this.maximumDateTime = maximumDateTime.withZone(minimumDateTime.getZone());
        binding.dateSpinner.setDateRange(context, minimumDateTime, this.maximumDateTime);
        binding.hourSpinner.setHourFormat(is24HourView);
        // setSelection reads minimumDateTime, so it must run after the fields are set.
        setSelection(selectedDateTime);
    }

    /**
     * Shows the time on the spinners without telling the listener; minutes between the spinner's
     * steps are shown as the step before.
     */
    public void setSelection(DateTime selection) {
        // Converted to the minimum's zone first, so the hour and day match what the spinners show.
        DateTime local = selection.withZone(minimumDateTime.getZone());
        binding.dateSpinner.setDate(local.toLocalDate());
        binding.hourSpinner.setValue(local.getHourOfDay());
        binding.minuteSpinner.setMinute(local.getMinuteOfHour());
    }

    public void setOnDateTimeSelectedListener(@Nullable OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The time the spinners show.
     */
    public DateTime getSelectedDateTime() {
        DateTimeZone zone = minimumDateTime.getZone();
        // The minute spinner yields only multiples of its step, so the result has a minute such as
        // 0, 5 or 35 and zero seconds.
        LocalTime time = new LocalTime(binding.hourSpinner.getValue(), binding.minuteSpinner.getMinute());
        return binding.dateSpinner.getDate().toDateTime(time, zone);
    }

    private void onSpinnerChanged() {
        DateTime selected = getSelectedDateTime();
        // Worked case: the maximum is 18:07 and the spinners show 18:10. The listener gets 18:07,
        // while the minute spinner shows 05 because setSelection rounds down.
        if (selected.isAfter(maximumDateTime)) {
            selected = maximumDateTime;
            // setSelection moves the spinners without re-entering this method, as
            // NumberPicker.setValue does not fire the value-change listener.
            setSelection(selected);
        }
        if (listener != null) {
            listener.onDateTimeSelected(selected);
        }
    }
}
