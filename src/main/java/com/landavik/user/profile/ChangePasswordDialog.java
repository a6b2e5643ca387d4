/*
 * Shows a dialog with old- and new-password fields and one save button. It forwards each text edit
 * to an injected ChangePasswordPresenter and renders the errors, loading state or success
 * animation that the presenter asks for. The presenter is attached in onViewCreated and detached
 * in onDestroyView. Analytics events are recorded on open, confirm and cancel, and pressing the
 * button hands control to presenter.save().
 */
package com.landavik.user.profile;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogChangePasswordBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.CheckMarkAnimationManager;
import com.landavik.loader.LoaderViewManager;
import com.landavik.util.KeyboardUtil;
import com.landavik.util.TextInputLayoutExtKt;
import com.landavik.util.TextWatcherAdapter;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class ChangePasswordDialog extends StandardDialogFragment implements InjectableFragment, ChangePasswordPresenter.View {

  /**
   * Fully qualified class name, returned by getDialogTag and used as this dialog's fragment tag.
   */
  public static final String DIALOG_TAG = "com.landavik.user.profile.ChangePasswordDialog";

  /**
   * Set by injector.inject(this) in onInject; onViewCreated and every callback dereference it
   * without a null check, so injection must have run first.
   */
  @Inject
  ChangePasswordPresenter presenter;

  /**
   * Non-null only between onCreateCustomView and onDestroyView; every View callback below writes
   * through it.
   */
  private DialogChangePasswordBinding binding;

  /**
   * The arguments carry only the header title and the label of the primary save button, so every
   * instance is identical.
   */
  public static ChangePasswordDialog newInstance() {
    Bundle bundle = new BundleBuilder()
            .addHeader(R.string.change_password_dialog_title)
            .addPrimaryButton(R.string.save)
            .build();
    ChangePasswordDialog dialog = new ChangePasswordDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AnalyticsManager.track(AnalyticsKey.CHANGE_PASSWORD_OPEN);
  }

  @Override
  protected android.view.View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DialogChangePasswordBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The view is registered before the text listeners are added, because those listeners call
    // presenter methods that report back through it.
    presenter.setView(this);
    binding.dialogChangePasswordOldText.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Each edit overwrites the presenter's stored old password and clears the old-field error,
        // so an error from a failed save disappears as soon as the user types.
        presenter.onOldPasswordFieldChanged(s.toString());
      }
    });
    binding.dialogChangePasswordNewText.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        presenter.onNewPasswordFieldChanged(s.toString());
      }
    });
    // Shows the password rule hint under the new-password field only while it has focus; the same
    // string is reused as the invalid-password error.
    TextInputLayoutExtKt.helperTextOnFocus(binding.dialogChangePasswordNewLayout, R.string.password_character_validation_hint);
    TextInputLayoutExtKt.automaticErrorIconSwitch(binding.dialogChangePasswordOldLayout);
    TextInputLayoutExtKt.automaticErrorIconSwitch(binding.dialogChangePasswordNewLayout);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Swaps the presenter back to its no-op view and disposes any pending change-password request,
    // so a late response no longer reaches this dialog after binding is cleared.
    presenter.destroy();
    binding = null;
  }

  @Override
  protected boolean attachCallback(Object dialogFragment) {
    return false;
  }

  @Override
  protected void onButtonClicked(@Nonnull android.view.View view, int buttonId) {
    // Runs for any buttonId. Validation and the network call happen in presenter.save(), which may
    // stop early and only show field errors.
    KeyboardUtil.hideKeyboard(view);
    AnalyticsManager.track(AnalyticsKey.CHANGE_PASSWORD_CONFIRM);
    presenter.save();
  }

  @Override
  protected void onCancel() {
    AnalyticsManager.track(AnalyticsKey.CHANGE_PASSWORD_CANCEL);
  }

  @Override
  protected void onDismiss() {
    // ignore
  }

  @Override
  public String getDialogTag() {
    return DIALOG_TAG;
  }

  @Override
  public void onInject(@Nonnull FragmentInjector injector) {
    super.onInject(injector);
    injector.inject(this);
  }

  @Override
  public void showOldPasswordIncorrectError() {
    binding.dialogChangePasswordOldLayout.setError(getString(R.string.error_password_mismatch));
  }

  @Override
  public void showOldPasswordRequiredError() {
    binding.dialogChangePasswordOldLayout.setError(getString(R.string.required));
  }

  @Override
  public void hideOldPasswordError() {
    binding.dialogChangePasswordOldLayout.setError(null);
  }

  @Override
  public void showNewPasswordRequiredError() {
    binding.dialogChangePasswordNewLayout.setError(getString(R.string.required));
  }

  @Override
  public void showNewPasswordInvalidError() {
    binding.dialogChangePasswordNewLayout.setError(getString(R.string.password_character_validation_hint));
  }

  @Override
  public void hideNewPasswordError() {
    binding.dialogChangePasswordNewLayout.setError(null);
  }

  @Override
  public void displayLoadingView(boolean loading) {
    // true shows the loader over this dialog's root view; false hides it without needing a view.
    if (loading) {
      LoaderViewManager.show(getView());
    }
    else {
      LoaderViewManager.hide();
    }
  }

  @Override
  public void displayGenericErrorMessage() {
    Toast.makeText(requireContext(), R.string.error_api_other, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showSuccessCheckMarkAndDismissView() {
    // getView() is cast to ViewGroup, and the lambda passed last calls dismiss() when
    // CheckMarkAnimationManager invokes it.
    CheckMarkAnimationManager.show((ViewGroup) getView(), null, __ -> dismiss());
  }
}
