/*
 * Holds the two passwords typed into the change-password form, validates them on save and, if they
 * pass, sends them through UserUseCase.changePassword, mapping the outcome onto View callbacks. A
 * no-op EMPTY_VIEW stands in whenever no real view is attached, so calls made before setView or
 * after destroy are dropped. Shared state is the current view, the two field values and the
 * disposable of the running request.
 */
package com.landavik.user.profile;

import com.landavik.legacy.validators.PasswordValidator;
import com.landavik.user.UserUseCase;
import com.landavik.user.WrongCurrentPasswordException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class ChangePasswordPresenter {

  private final UserUseCase userUseCase;
  /**
   * Starts as EMPTY_VIEW so field and result callbacks never need a null check.
   */
  private View view = EMPTY_VIEW;
  private PasswordValidator passwordValidator = new PasswordValidator(false);

  /**
   * Both fields stay null until the matching field listener first fires; StringUtils.isEmpty
   * treats null and "" alike, so an untouched field fails as required.
   */
  private String oldPassword;
  private String newPassword;

  /**
   * Starts as an already disposed Disposable, so destroy() can call dispose() without a null check
   * even if save never ran.
   */
  private Disposable changePasswordDisposable = Disposables.disposed();

  @Inject
  public ChangePasswordPresenter(UserUseCase userUseCase) {
    this.userUseCase = userUseCase;
  }

  public void setView(View view) {
    this.view = view;
  }

  public void destroy() {
    this.view = EMPTY_VIEW;
    this.changePasswordDisposable.dispose();
  }

  /**
   * Clears both errors first, then checks every rule without stopping at the first failure, so
   * both fields can show errors at once. Example: an empty old password and a new password that
   * fails the validator produce "required" on the old field and the invalid hint on the new field,
   * and the result is false. The new field gets only one error, and the empty check takes
   * precedence over the format check.
   */
  private boolean validate() {
    view.hideOldPasswordError();
    view.hideNewPasswordError();

    boolean valid = true;
    if (StringUtils.isEmpty(oldPassword)) {
      view.showOldPasswordRequiredError();
      valid = false;
    }

    if (StringUtils.isEmpty(newPassword)) {
      view.showNewPasswordRequiredError();
      valid = false;
    }
    else if (!passwordValidator.textIsValid(newPassword)) {
      view.showNewPasswordInvalidError();
      valid = false;
    }

    return valid;
  }

  public void save() {
    if (!validate()) return;

    // The loader is shown before subscribing; doFinally hides it after success, after error and
    // also on disposal.
    view.displayLoadingView(true);
    // Results are observed on the Android main thread, so the View callbacks touch widgets on the
    // UI thread.
    changePasswordDisposable = userUseCase.changePassword(oldPassword, newPassword)
      .observeOn(AndroidSchedulers.mainThread())
      .doFinally(() -> view.displayLoadingView(false))
      .subscribe(
        () -> view.showSuccessCheckMarkAndDismissView(),
        this::onChangePasswordFailed
      );
  }

  private void onChangePasswordFailed(Throwable throwable) {
    // A WrongCurrentPasswordException becomes an error on the old-password field; any other
    // failure becomes the generic error message.
    if (throwable instanceof WrongCurrentPasswordException) {
      view.showOldPasswordIncorrectError();
    }
    else {
      view.displayGenericErrorMessage();
    }
  }

  public void onOldPasswordFieldChanged(String oldPassword) {
    this.oldPassword = oldPassword;
    view.hideOldPasswordError();
  }

  public void onNewPasswordFieldChanged(String newPassword) {
    this.newPassword = newPassword;
    view.hideNewPasswordError();
  }

  /**
   * A single static no-op implementation shared by all presenters, used before setView and after
   * destroy.
   */
  private final static View EMPTY_VIEW = new View() {
    @Override
    public void showOldPasswordIncorrectError() {
    }

    @Override
    public void showOldPasswordRequiredError() {
    }

    @Override
    public void hideOldPasswordError() {
    }

    @Override
    public void showNewPasswordRequiredError() {
    }

    @Override
    public void showNewPasswordInvalidError() {
    }

    @Override
    public void hideNewPasswordError() {
    }

    @Override
    public void displayLoadingView(boolean loading) {
    }

    @Override
    public void displayGenericErrorMessage() {
    }

    @Override
    public void showSuccessCheckMarkAndDismissView() {
    }
  };

  /**
   * Callbacks the presenter drives, covering field errors, the loader and the final outcome;
   * ChangePasswordDialog implements them.
   */
  public interface View {

    void showOldPasswordIncorrectError();
    void showOldPasswordRequiredError();
    void hideOldPasswordError();
    void showNewPasswordRequiredError();
    void showNewPasswordInvalidError();
    void hideNewPasswordError();
    void displayLoadingView(boolean loading);
    void displayGenericErrorMessage();
    void showSuccessCheckMarkAndDismissView();
  }
}
