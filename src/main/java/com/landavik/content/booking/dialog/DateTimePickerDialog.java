/*
 * Booking dialog where the user picks a pickup or arrival date and time, or chooses to travel now.
 * The newInstance overloads store the initial time, location time zone, blocking flag and travel
 * time in the fragment arguments, and the injected DateTimePickerPresenter reads them back through
 * the View getters. Lifecycle calls drive the presenter: onCreate starts it with this view,
 * onViewCreated wires holders and the picker to presenter methods before calling
 * presenter.onViewCreated, and onDestroy stops it. The chosen time flows back through
 * onDateTimePicked to a Delegate taken from the attaching context.
 */
package com.landavik.content.booking.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingTimeType;
import com.landavik.content.booking.map.viewholder.RegionDataViewHolder;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogDatetimeItemBinding;
import com.landavik.databinding.DialogDatetimePickerBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimePickerDialog extends StandardDialogFragment implements InjectableFragment,
    DateTimePickerPresenter.View {

  /**
   * Minutes used when an overload gets no travel time and when the argument is missing.
   */
  private static final int DEFAULT_TRAVEL_TIME = 30;
  private static final String BUNDLE_KEY_DATE_TIME = "BUNDLE_KEY_DATE_TIME";
  private static final String BUNDLE_KEY_DATE_TIME_ZONE = "BUNDLE_KEY_DATE_TIME_ZONE";
  private static final String BUNDLE_KEY_IS_BLOCKING = "BUNDLE_KEY_IS_BLOCKING";
  private static final String BUNDLE_KEY_TRAVEL_TIME = "BUNDLE_KEY_TRAVEL_TIME";

  public static final String DIALOG_TAG = DateTimePickerDialog.class.getName();
  /**
   * Latch used by showPrebookHintMessage.
   */
  private boolean messageShowing;

  /**
   * Base instance with only buttons and background set. With no date-time arguments,
   * getInitialTime and getLocationTimeZone return null, isBlockingDateTime returns false and
   * getTravelTime returns 30.
   */
  public static DateTimePickerDialog newInstance() {
    final Bundle args = new StandardDialogFragment.BundleBuilder()
        .addPrimaryButton(R.string.booking_timepicker_dialog_select_time)
        .addSecondaryButton(R.string.booking_timepicker_dialog_travel_now)
        .setContentBackground(R.color.transparent)
        .build();

    final DateTimePickerDialog dialog = new DateTimePickerDialog();
    dialog.setArguments(args);
    return dialog;
  }

  public static DateTimePickerDialog newInstance(@Nullable final DateTime initialTime, int travelTimeInMinutes) {
    return newInstance(initialTime, null, false, travelTimeInMinutes);
  }

  public static DateTimePickerDialog newInstance(@Nullable final DateTime initialTime, boolean isBlockingDateTime, int travelTimeInMinutes) {
    return newInstance(initialTime, null, isBlockingDateTime, travelTimeInMinutes);
  }

  public static DateTimePickerDialog newInstance(DateTimeZone dateTimeZone) {
    return newInstance(null, dateTimeZone, false, DEFAULT_TRAVEL_TIME);
  }

  public static DateTimePickerDialog newInstance(DateTimeZone dateTimeZone, int travelTimeInMinutes) {
    return newInstance(null, dateTimeZone, false, travelTimeInMinutes);
  }

  public static DateTimePickerDialog newInstance(@Nullable final DateTime initialTime, DateTimeZone dateTimeZone, boolean isBlockingDateTime) {
    return newInstance(initialTime, dateTimeZone, isBlockingDateTime, DEFAULT_TRAVEL_TIME);
  }

  /**
   * Every overload ends here. It adds to the arguments built by newInstance(), so a null
   * initialTime or zone is stored and later read back as null.
   */
  public static DateTimePickerDialog newInstance(@Nullable final DateTime initialTime, DateTimeZone dateTimeZone,
                                                 boolean isBlockingDateTime, int travelTimeInMinutes) {
    final DateTimePickerDialog dialog = newInstance();
    dialog.getArguments().putSerializable(BUNDLE_KEY_DATE_TIME, initialTime);
    dialog.getArguments().putSerializable(BUNDLE_KEY_DATE_TIME_ZONE, dateTimeZone);
    dialog.getArguments().putBoolean(BUNDLE_KEY_IS_BLOCKING, isBlockingDateTime);
    dialog.getArguments().putInt(BUNDLE_KEY_TRAVEL_TIME, travelTimeInMinutes);
    return dialog;
  }

  /**
   * Callback contract that the attaching context must implement to receive results.
   */
  public interface Delegate {
    void onDateTimeDialogCanceled();

    void onDateTimeDialogDismissed();

    void onDateTimeDialogTimeSelected(DateTime dateTime, BookingTimeType type);
  }

  /**
   * Stays null when the context is not a Delegate, so every callback below checks it first.
   */
  @Nullable
  Delegate delegate;
  @Inject
  DateTimePickerPresenter presenter;
  /**
   * Usable only between onCreateCustomView and onDestroyView, where it is set to null.
   */
  private DialogDatetimePickerBinding binding;
  DateTimeTypeViewHolder dateTimeTypeViewHolderPickup;
  DateTimeTypeViewHolder dateTimeTypeViewHolderArrival;
  RegionDataViewHolder regionDataViewHolder;

  @Override
  public void onInject(@Nonnull FragmentInjector injector) {
    super.onInject(injector);
    injector.inject(this);
  }

  /**
   * Keeps the context as delegate only if it implements Delegate; the boolean reports whether it
   * did.
   */
  @Override
  protected boolean attachCallback(Object context) {
    if (context instanceof Delegate) {
      this.delegate = (Delegate)context;
      return true;
    } else {
      return false;
    }
  }

  /**
   * The positive button confirms the picked time and the negative button means travel now, each
   * tracked before the presenter call; any other button index is ignored.
   */
  @Override
  protected void onButtonClicked(@Nonnull View button, int which) {
    if (which == Dialog.BUTTON_POSITIVE) {
      AnalyticsManager.track(AnalyticsKey.TP_CONFIRM);
      presenter.onSelectTimePressed();
    } else if (which == Dialog.BUTTON_NEGATIVE) {
      AnalyticsManager.track(AnalyticsKey.TP_CONFIRM_NOW);
      presenter.onSelectTravelNowPressed();
    }
  }

  @Override
  protected void onCancel() {
    if (delegate != null) {
      delegate.onDateTimeDialogCanceled();
    }
  }

  @Override
  protected void onDismiss() {
    if (delegate != null) {
      delegate.onDateTimeDialogDismissed();
    }
  }

  @Override
  public String getDialogTag() {
    return DIALOG_TAG;
  }

  /**
   * presenter.start runs after super.onCreate. Injection must already have set presenter, or this
   * call throws NullPointerException.
   */
  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter.start(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // stop swaps the presenter back to its no-op view, so later presenter calls no longer reach
    // this fragment.
    presenter.stop();
  }

  @Nullable
  @Override
  protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
    binding = DialogDatetimePickerBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // Holders and listeners are built before presenter.onViewCreated, because that call reads the
    // region holder and sets the selected state of both item holders.
    super.onViewCreated(view, savedInstanceState);

    dateTimeTypeViewHolderPickup = new DateTimeTypeViewHolder(
        DialogDatetimeItemBinding.bind(binding.dialogDatetimeItemDeparture),
        getString(R.string.booking_timepicker_dialog_pickup_time));
    dateTimeTypeViewHolderPickup.setOnClickListener(view1 -> presenter.onPickupPressed());

    dateTimeTypeViewHolderArrival = new DateTimeTypeViewHolder(
        DialogDatetimeItemBinding.bind(binding.dialogDatetimeItemArrival),
        getString(R.string.booking_timepicker_dialog_arrival_time));
    dateTimeTypeViewHolderArrival.setOnClickListener(view12 -> presenter.onArrivalPressed());

    // Each picker change goes to the presenter, which may clamp it to the current minimum and push
    // the corrected value back through setDateTimeSelection.
    binding.dialogDatetimePicker.setOnDateTimeSelectedListener(selectedDateTime -> {
      presenter.onUpdateSelectedDateTime(selectedDateTime);
    });

    regionDataViewHolder = new RegionDataViewHolder(binding.regionDataViewMessage);

    presenter.onViewCreated();
  }

  @Override
  public void onDestroyView() {
    // Listeners are detached and holders dropped here, so View methods that touch binding or
    // holders work only between onViewCreated and this point.
    dateTimeTypeViewHolderPickup.setOnClickListener(null);
    dateTimeTypeViewHolderPickup = null;

    dateTimeTypeViewHolderArrival.setOnClickListener(null);
    dateTimeTypeViewHolderArrival = null;

    regionDataViewHolder = null;

    binding.dialogDatetimePicker.setOnDateTimeSelectedListener(null);
    super.onDestroyView();
    // Cleared after super.onDestroyView, so the binding still exists while the base class tears
    // down the view.
    binding = null;
  }

  @Override
  public void initDateTimePicker(@Nonnull DateTime selectedDateTime, @Nonnull DateTime minimumDateTime,
                                 @Nonnull DateTime currentMaximumDate) {
    // Called from presenter.onViewCreated with the clamped selection, the rounded pickup minimum
    // and the 45-day maximum.
    binding.dialogDatetimePicker.init(getActivity(), minimumDateTime, currentMaximumDate, selectedDateTime, true);
  }

  @Override
  public void setDateTimeSelection(@Nonnull DateTime selection) {
    binding.dialogDatetimePicker.setSelection(selection);
  }

  @Override
  public void setDepartureSelected(boolean shouldBeSelected) {
    dateTimeTypeViewHolderPickup.setSelected(shouldBeSelected);
  }

  @Override
  public void setArrivalSelected(boolean shouldBeSelected) {
    dateTimeTypeViewHolderArrival.setSelected(shouldBeSelected);
  }

  @Override
  public void onDateTimePicked(@Nonnull DateTime selectedDateTime, BookingTimeType type) {
    // The delegate is notified only when there was no initial time, the pick is a different
    // instant, or the dialog is blocking; the dialog dismisses in every case. For example, opening
    // with 10:00 and confirming 10:00 unchanged just closes without a callback, unless blocking is
    // set.
    DateTime initialOrderTime = getInitialTime();
    if (initialOrderTime == null || selectedDateTime.compareTo(initialOrderTime) != 0 || isBlockingDateTime()) {
      if (delegate != null) {
        delegate.onDateTimeDialogTimeSelected(selectedDateTime, type);
      }
    }
    dismiss();
  }

  @Override
  protected void cancel() {
    super.cancel();
    // The cancel event is tracked after the base cancel has run.
    AnalyticsManager.track(AnalyticsKey.TP_CANCEL);
  }

  @Override
  public void setSelectButtonEnabled(boolean shouldBeEnabled) {
    setPrimaryButtonEnabled(shouldBeEnabled);
  }

  @Override
  public void setShowLocalTimeLabel(boolean shouldShow) {
    // GONE rather than INVISIBLE, so the hidden label takes no space.
    binding.dialogDatetimeLocalTimeLabel.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
  }

  @Nullable
  @Override
  public DateTime getInitialTime() {
    // Null when no initial time was passed, as with the no-argument newInstance.
    return (DateTime) requireArguments().getSerializable(BUNDLE_KEY_DATE_TIME);
  }

  @Nullable
  @Override
  public DateTimeZone getLocationTimeZone() {
    return (DateTimeZone) requireArguments().getSerializable(BUNDLE_KEY_DATE_TIME_ZONE);
  }

  @Override
  public boolean isBlockingDateTime() {
    // Defaults to false when the argument was never stored.
    return requireArguments().getBoolean(BUNDLE_KEY_IS_BLOCKING, false);
  }

  @Override
  public RegionDataViewHolder getRegionDataViewholder() {
    return regionDataViewHolder;
  }

  @Override
  public void showPrebookHintMessage(String message) {
    // At most one toast per dialog instance, because messageShowing is never reset; later hints
    // are dropped.
    if(!messageShowing) {
      Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
      messageShowing = true;
    }
  }

  @Override
  public int getTravelTime() {
    // Falls back to 30 minutes when the argument is absent.
    return requireArguments().getInt(BUNDLE_KEY_TRAVEL_TIME, DEFAULT_TRAVEL_TIME);
  }

}
