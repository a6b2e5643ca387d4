/*
 * Shows a dialog for one payment method, with a header (icon, title, optional description), a name
 * field limited to 30 characters, and a default switch. newInstance is the only place that sets
 * model, isDefault and the delegate, so a dialog built any other way has no model, and onResume
 * closes it. The negative button reports a removal. Cancelling compares the name field and the
 * switch with their starting values and reports an update only when one of them differs.
 */
package com.landavik.payment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogEditPaymentBinding;
import com.landavik.nullability.Nullability;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.util.EditTextExtKt;
import com.landavik.util.WeakRef;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class EditPaymentDialog extends StandardDialogFragment {

  private static final int MAX_LENGTH = 30;

  public static final String DIALOG_TAG = EditPaymentDialog.class.getName();

  private DialogEditPaymentBinding binding;
  private PaymentDisplayModel model;
  private boolean isDefault;
  private WeakRef<Delegate> delegate;

  public static EditPaymentDialog newInstance(
      @Nonnull PaymentDisplayModel model, boolean isDefault, Delegate delegate) {
    final EditPaymentDialog dialog = new EditPaymentDialog();

    // Only deletable payments get arguments with a negative Delete button; other payments get no
    // arguments at all.
    if (model.isDeletable())
      dialog.setArguments(
          new StandardDialogFragment.BundleBuilder().addNegativeButton(R.string.delete).build());

    dialog.model = model;
    dialog.isDefault = isDefault;
    // Every callback below goes through WeakRef.with rather than calling the delegate directly.
    dialog.delegate = new WeakRef<>(delegate);
    return dialog;
  }

  @Override
  protected View onCreateCustomView(
      final LayoutInflater inflater,
      @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    binding = DialogEditPaymentBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // model is held only in this field, so without it there is nothing to show and the dialog
    // dismisses itself.
    if (model == null) {
      dismiss();
      return;
    }
    updateView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared once the view is gone, so any use of binding after this point would throw a
    // NullPointerException.
    binding = null;
  }

  private void updateView() {
    AndroidTranslate translate = new AndroidTranslate(getContext());
    binding.editPaymentHeaderIcon.setImageResource(model.getImageResource());
    binding.editPaymentHeaderTitle.setText(model.getTitle(translate));
    binding.editPaymentHeaderDescription.setText(model.getSubTitle(translate));

    // Reads back the text that was actually set, so a subtitle that resolves to empty hides the
    // description row.
    final String description = binding.editPaymentHeaderDescription.getText().toString();
    binding.editPaymentHeaderDescription.setVisibility(
        description.isEmpty() ? View.GONE : View.VISIBLE);

    binding.editPaymentNameLayout.setVisibility(
        model.isNameEditable() ? View.VISIBLE : View.GONE);

    // The counter and the LengthFilter below share MAX_LENGTH, so typing stops exactly at the
    // limit the counter shows.
    binding.editPaymentNameLayout.setCounterMaxLength(MAX_LENGTH);
    binding.editPaymentNameLayout.setCounterEnabled(true);

    InputFilter[] filters = new InputFilter[1];
    filters[0] = new InputFilter.LengthFilter(MAX_LENGTH);
    binding.editPaymentNameText.setFilters(filters);
    // The field starts from the stored label, which is the same value hasNameChanged compares
    // against.
    binding.editPaymentNameText.setText(model.toPayment().getLabel());
    binding.editPaymentDefaultSwitch.setChecked(isDefault);
  }

  @Override
  protected void onButtonClicked(@Nonnull final View v, int which) {
    // The only button added in newInstance is Delete, so any click is treated as a removal
    // request, whatever the value of which.
    delegate.with(it -> it.didClickRemovePayment(model));
    dismiss();
  }

  @Override
  protected void onDismiss() {}

  @Override
  protected void onCancel() {
    // Cancel works as the save path. With stored label "Work", typed "work" and the switch
    // untouched, equalsIgnoreCase finds no change and nothing is sent. With "Home" typed instead,
    // the name-edit event is tracked and an update is sent.
    boolean hasNameBeenUpdated = hasNameChanged();
    if (hasNameBeenUpdated || isDefault != binding.editPaymentDefaultSwitch.isChecked()) {
      if (hasNameBeenUpdated) {
        AnalyticsManager.track(AnalyticsKey.PAYMENT_EDIT_NAME);
      }
      // An emptied field is sent as a null label rather than an empty string.
      String label = EditTextExtKt.toStringOrEmpty(binding.editPaymentNameText);
      delegate.with(
          it ->
              it.didClickUpdatePayment(
                  model.id,
                  label.isEmpty() ? null : label,
                  binding.editPaymentDefaultSwitch.isChecked()));
    }
  }

  @Override
  protected boolean attachCallback(final Object callback) {
    // Returns false for every callback, because the delegate is supplied only through newInstance.
    return false;
  }

  @Override
  public String getDialogTag() {
    return DIALOG_TAG;
  }

  private boolean hasNameChanged() {
    // A null stored label counts as empty, so a null label with an empty field is unchanged. The
    // comparison ignores case, so an edit that only changes case is not reported.
    return !Nullability.valueOrDefault(model.toPayment().getLabel(), "")
        .equalsIgnoreCase(EditTextExtKt.toStringOrEmpty(binding.editPaymentNameText));
  }

  /**
   * Receives the dialog's outcomes: an update carries the payment id, the label or null, and the
   * switch state.
   */
  public interface Delegate {
    void didClickUpdatePayment(int id, @Nullable String label, boolean isMakeDefault);

    void didClickRemovePayment(PaymentDisplayModel model);
  }
}
