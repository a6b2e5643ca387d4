/*
 * Holds the picker's state and rules: it computes the earliest pickup and arrival times and a
 * 45-day maximum, clamps user selections to the minimum for the current time type, and reports the
 * final pick to its view. start attaches a View, and stop replaces it with the no-op EMPTY_VIEW,
 * so calls outside that window reach no screen. onViewCreated must run before the selection,
 * button and time-type handlers, because it sets the minimum and selected times they read.
 */
package com.landavik.content.booking.dialog;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingTimeType;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.booking.map.viewholder.RegionDataViewHolder;
import com.landavik.resource.StringKey;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimePickerPresenter {
  /**
   * Days after the unrounded earliest pickup time that bound the picker's maximum.
   */
  private static final int MAX_DAYS_PRE_BOOKING = 45;
  /**
   * Serves both as the rounding step for minimum times and as extra minutes added to the travel
   * time for the arrival minimum.
   */
  private static final int SWAP_TIME_TYPE_MINUTES = 5;

  public interface View {
    void initDateTimePicker(@Nonnull DateTime selectedDateTime, @Nonnull DateTime minimumDateTime, @Nonnull DateTime maximumDateTime);

    void setDateTimeSelection(@Nonnull DateTime selectedDateTime);

    void showPrebookHintMessage(String message);

    void setSelectButtonEnabled(boolean shouldBeEnabled);

    void setShowLocalTimeLabel(boolean shouldShow);

    void setDepartureSelected(boolean shouldBeSelected);

    void setArrivalSelected(boolean shouldBeSelected);

    void onDateTimePicked(@Nonnull DateTime selectedDateTime, BookingTimeType type);

    DateTime getInitialTime();

    DateTimeZone getLocationTimeZone();

    boolean isBlockingDateTime();

    RegionDataViewHolder getRegionDataViewholder();

    int getTravelTime();
  }

  /**
   * No-op view in place before start and after stop. Its getters return null, false or 0, so the
   * presenter never needs a null check on view.
   */
  private static final View EMPTY_VIEW = new View() {
    @Override
    public void initDateTimePicker(@Nonnull DateTime selectedDateTime, @Nonnull DateTime minimumDateTime, @Nonnull DateTime maximumDateTime) { }

    @Override
    public void setDateTimeSelection(@Nonnull DateTime selectedDateTime) { }

    @Override
    public void showPrebookHintMessage(String message) { }

    @Override
    public void setSelectButtonEnabled(boolean shouldBeEnabled) { }

    @Override
    public void setShowLocalTimeLabel(boolean shouldShow) { }

    @Override
    public void setDepartureSelected(boolean shouldBeSelected) { }

    @Override
    public void setArrivalSelected(boolean shouldBeSelected) { }

    @Override
    public void onDateTimePicked(@Nonnull DateTime selectedDateTime, BookingTimeType type) { }

    @Nullable
    @Override
    public DateTime getInitialTime() {
      return null;
    }

    @Nullable
    @Override
    public DateTimeZone getLocationTimeZone() {
      return null;
    }

    @Override
    public boolean isBlockingDateTime() {
      return false;
    }

    @Override
    public RegionDataViewHolder getRegionDataViewholder() {
      return null;
    }

    @Override
    public int getTravelTime() {
      return 0;
    }
  };

  @Inject
  Translate translate;
  @Nonnull
  private View view = EMPTY_VIEW;
  @Nonnull
  private BookingTimeType currentTimeType = BookingTimeType.Pickup;
  //calculated minimum pickup time
  private DateTime minimumPickUpTime;
  //calculated minimum arrival time
  private DateTime minimumArrivalTime;
  // Dynamically changed minimum time allowed to be selected. It depends on the current time type
  private DateTime currentMinimumDate;
  // Maximum date can go up to 45 days in advance
  private DateTime maxDate;
  // Current date of DatePicker
  @Nonnull
  private DateTime selectedDateTime;

  @Inject
  DateTimePickerPresenter() {
    // Left empty for injection
  }

  public void start(@Nonnull View view) {
    AnalyticsManager.track(AnalyticsKey.TP_OPEN);
    this.view = view;
  }

  public void stop() {
    this.view = EMPTY_VIEW;
  }

  public void onViewCreated() {
    // Worked example: at now 10:07:42, now plus 30 gives 10:37:42, which rounds to a 10:40 pickup
    // minimum. With a travel time of 30, the arrival minimum is 10:40 plus 35, which is 11:15.
    // maxDate is taken before rounding, 45 days after 10:37:42.
    minimumPickUpTime = getCurrentTime(view.getLocationTimeZone());
    minimumPickUpTime = minimumPickUpTime.plusMinutes(30);
    maxDate = minimumPickUpTime.plusDays(MAX_DAYS_PRE_BOOKING);
    selectedDateTime = getCurrentTime(view.getLocationTimeZone());
    selectedDateTime = selectedDateTime.plusMinutes(30);

    // An initial time moves the minimum and maximum into its zone and becomes the selection.
    if (view.getInitialTime() != null) {
      DateTime userSelectedTime = view.getInitialTime();
      // Localize dates with the date time zone
      minimumPickUpTime = minimumPickUpTime.withZone(userSelectedTime.getZone());
      maxDate = maxDate.withZone(userSelectedTime.getZone());

      // When blocking, the initial time becomes the pickup minimum and is shown in the region
      // message. getRegionDataViewholder must be non-null here, which holds only after the dialog
      // has built its holders.
      if (view.isBlockingDateTime()) {
        AnalyticsManager.track(AnalyticsKey.TP_PRESENT_MESSAGE);
        view.getRegionDataViewholder().setTitle(translate.fromId(R.string.error_dialog_button_primary_time_restriction));
        view.getRegionDataViewholder().setMessage(getFormattedTime(userSelectedTime).toString(translate));
        view.getRegionDataViewholder().setShouldShow(true);
        minimumPickUpTime = userSelectedTime;
      }
      selectedDateTime = userSelectedTime;
    }

    // Rounding runs after the blocking override, so a blocked 10:02 becomes a 10:05 minimum.
    minimumPickUpTime = roundUpTime(minimumPickUpTime);
    currentMinimumDate = minimumPickUpTime;
    minimumArrivalTime = minimumPickUpTime.plusMinutes(view.getTravelTime() + SWAP_TIME_TYPE_MINUTES);

    // Ensure time selection is not earlier than minimum time allowed
    if (selectedDateTime.isBefore(minimumPickUpTime)) {
      selectedDateTime = minimumPickUpTime;
    }

    // The picker is bounded from the pickup minimum even after a switch to arrival, so the arrival
    // limit is enforced only in onUpdateSelectedDateTime.
    view.initDateTimePicker(selectedDateTime, minimumPickUpTime, maxDate);
    view.setSelectButtonEnabled(true);
    validateShowLocalTimeLabel(selectedDateTime);
    updateTimeTypeLabels();
  }

  /**
   * Adds 1 to 5 minutes to reach the next multiple of 5 and drops the seconds, keeping any
   * milliseconds. For example, 10:37:42 becomes 10:40:00, and 10:35:10 also becomes 10:40:00,
   * because an exact multiple still gains 5.
   */
  private DateTime roundUpTime(DateTime dateTime) {
    int minute = dateTime.getMinuteOfHour();
    int seconds = dateTime.getSecondOfMinute();
    return dateTime.plusMinutes(SWAP_TIME_TYPE_MINUTES - (minute % SWAP_TIME_TYPE_MINUTES)).minusSeconds(seconds);
  }

  /**
   * A value earlier than the current minimum snaps the selection to that minimum, shows a hint and
   * moves the picker back. Any other value is taken as is, with no upper-bound check here.
   */
  public void onUpdateSelectedDateTime(@Nonnull DateTime dateTime) {
    if (dateTime.isBefore(currentMinimumDate)) {
      selectedDateTime = currentMinimumDate;
      showUserInvalidTimeMessage();
      view.setDateTimeSelection(selectedDateTime);
    } else {
      selectedDateTime = dateTime;
    }
  }

  /**
   * Pickup uses a fixed message, while arrival inserts the current minimum formatted as a time
   * without a date.
   */
  public void showUserInvalidTimeMessage() {
    String message;

    if (currentTimeType.equals(BookingTimeType.Pickup)) {
      message = translate.fromId(R.string.dialog_time_picker_invalid_time_selected_message);
    } else {
      String formattedTime = DateUtil.formatTimeWithOutDate(currentMinimumDate);
      message = translate.fromId(R.string.dialog_time_picker_invalid_arrival_time_selected_message, formattedTime);
    }

    view.showPrebookHintMessage(message);
  }

  public void onSelectTimePressed() {
    // The select button is disabled before reporting, so a repeated press cannot report again.
    view.setSelectButtonEnabled(false);
    view.onDateTimePicked(selectedDateTime, currentTimeType);
  }

  public void onSelectTravelNowPressed() {
    // Reports the current moment in the location zone, not the rounded minimum, with type Now.
    view.onDateTimePicked(getCurrentTime(view.getLocationTimeZone()), BookingTimeType.Now);
  }

  private DateTime getCurrentTime(@Nullable DateTimeZone dateTimeZone) {
    // Falls back to the device default zone when no location zone is known.
    return dateTimeZone != null ? DateTime.now(dateTimeZone) : DateTime.now();
  }

  public void onPickupPressed() {
    // Returns early when Pickup is already active, so the analytics event fires only on a real
    // switch.
    if (currentTimeType == BookingTimeType.Pickup) {
      return;
    }

    AnalyticsManager.track(AnalyticsKey.TP_CHANGE_PICKUP);

    // Switching back to pickup never moves the selection earlier; a later arrival selection is
    // kept because it already satisfies the pickup minimum.
    currentMinimumDate = minimumPickUpTime;
    currentTimeType = BookingTimeType.Pickup;

    if (selectedDateTime.isBefore(currentMinimumDate)) {
      selectedDateTime = currentMinimumDate;
    }

    view.setDateTimeSelection(selectedDateTime);
    updateTimeTypeLabels();
  }

  public void onArrivalPressed() {
    if (currentTimeType == BookingTimeType.Arrival) {
      return;
    }

    AnalyticsManager.track(AnalyticsKey.TP_CHANGE_ARRIVAL);

    currentMinimumDate = minimumArrivalTime;

    // Switching to arrival can push the selection forward, for example from 10:40 to the 11:15
    // arrival minimum.
    if (selectedDateTime.isBefore(currentMinimumDate)) {
      selectedDateTime = currentMinimumDate;
    }
    currentTimeType = BookingTimeType.Arrival;
    view.setDateTimeSelection(selectedDateTime);
    updateTimeTypeLabels();
  }

  private void validateShowLocalTimeLabel(DateTime dateTime) {
    DateTimeZone defaultTimeZone = DateTimeZone.getDefault();
    // The label is shown when the device zone and the selection's zone have different offsets at
    // that instant.
    boolean show = DateUtil.haveDifferentTimeZoneOffset(dateTime.getMillis(),
        defaultTimeZone, dateTime.getZone());
    view.setShowLocalTimeLabel(show);
  }

  private void updateTimeTypeLabels() {
    if (currentTimeType == BookingTimeType.Pickup) {
      view.setDepartureSelected(true);
      view.setArrivalSelected(false);
    } else {
      view.setDepartureSelected(false);
      view.setArrivalSelected(true);
    }
  }

  /**
   * Builds the region message text: only the time for today, a lowercased tomorrow word plus the
   * time for tomorrow, otherwise a compact relative date. Every branch is wrapped in the region
   * time format string.
   */
  private StringKey getFormattedTime(DateTime time) {
    final String hourText = JodaDateTimeFormatter.formatTimeDefaultLocale(time);
    StringKey date;

    if (DateUtil.isToday(time)) {
      date = StringKey.fromValue(hourText);
    } else if (DateUtil.isTomorrow(time)) {
      StringKey tomorrow = StringKey.fromId(R.string.generic_tomorrow);
      String format = tomorrow.toString(translate).toLowerCase() + " %s";
      date = StringKey.fromValue(format, StringKey.fromValue(hourText));
    } else {
      date = DateUtil.formatDefaultRelativeDateTime(LandavikDateTimeFormatter.Formatter.CompactDate, time);
    }
    return StringKey.fromId(R.string.region_message_time_format, date);
  }
}
