/*
 * Dagger factory for EmailReceiptDialog.EmailReceiptPresenter that builds a new presenter from the
 * EmailValidator provider on each get. The create and newInstance methods let callers build the
 * factory or the presenter directly.
 */
package com.landavik.content.booking.dialog;

import com.landavik.legacy.validators.EmailValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailReceiptDialog_EmailReceiptPresenter_Factory implements Factory<EmailReceiptDialog.EmailReceiptPresenter> {
  private final Provider<EmailValidator> emailValidatorProvider;

  public EmailReceiptDialog_EmailReceiptPresenter_Factory(
      Provider<EmailValidator> emailValidatorProvider) {
    this.emailValidatorProvider = emailValidatorProvider;
  }

  @Override
  public EmailReceiptDialog.EmailReceiptPresenter get() {
    // The validator is fetched from the provider on each call, so any sharing depends on that
    // provider.
    return newInstance(emailValidatorProvider.get());
  }

  public static EmailReceiptDialog_EmailReceiptPresenter_Factory create(
      Provider<EmailValidator> emailValidatorProvider) {
    return new EmailReceiptDialog_EmailReceiptPresenter_Factory(emailValidatorProvider);
  }

  public static EmailReceiptDialog.EmailReceiptPresenter newInstance(
      EmailValidator emailValidator) {
    return new EmailReceiptDialog.EmailReceiptPresenter(emailValidator);
  }
}
