/*
 * Turns a Payment into the values a payment row shows: a title, subtitle, icon, and flags for
 * editing, deleting and extra data. The constructor copies the raw fields and passes the raw type
 * and brand to PaymentMethodDisplayModel, whose type then drives every switch here. It also wraps
 * the payment's notification for expiry checks. Special ids mark states with no real data: -1 for
 * no payment, -2 for no default chosen and 0 for pay in car. toPayment rebuilds a Payment from the
 * copied raw fields, and equals and hashCode cover the same field set.
 */
package com.landavik.payment.model;

import com.landavik.R;
import com.landavik.nullability.Nullability;
import com.landavik.payment.Payment;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PaymentDisplayModel {

  /**
   * Starts at -1, which isEmpty treats as having no payment.
   */
  public int id = -1;

  @Nullable
  private String label;

  @Nullable
  private String lastFour;

  @Nullable
  private String emailAddress;

  @Nullable
  private String rawType;

  @Nullable
  private String rawBrand;

  private boolean isDefaultPayment;

  /**
   * Starts as a wrapper around no notification, so isExpired and hashCode never meet a null, even
   * on the sentinel paths that return early.
   */
  @Nonnull
  public PaymentNotificationDisplayModel notification = new PaymentNotificationDisplayModel(null);

  /**
   * payInCar gives type CASH, so the private constructor alone yields a pay-in-car model.
   */
  @Nonnull
  private PaymentMethodDisplayModel method = PaymentMethodDisplayModel.payInCar();

  private PaymentDisplayModel() {
    // Default values
  }

  public PaymentDisplayModel(@Nullable Payment payment) {
    // A null payment leaves every raw field null and sets type NONE, so getTitle returns the
    // add-payment-types string.
    if (payment == null) {
      id = -1;
      method = PaymentMethodDisplayModel.none();
      return;
    }

    // Id -2 is taken as no default selected. Like the null case, it keeps only the id and skips
    // the raw fields and the notification.
    if (payment.getId() == -2) {
      id = -2;
      method = PaymentMethodDisplayModel.noDefault();
      return;
    }

    id = payment.getId();
    label = payment.getLabel();
    lastFour = payment.getLastFour();
    emailAddress = payment.getEmailAddress();
    rawType = payment.getType();
    rawBrand = payment.getBrand();

    isDefaultPayment = payment.isDefault();

    method = new PaymentMethodDisplayModel(rawType, rawBrand);
    notification = new PaymentNotificationDisplayModel(payment.getNotification());
  }

  public static PaymentDisplayModel payInCar() {
    PaymentDisplayModel pdm = new PaymentDisplayModel();
    pdm.id = 0;
    return pdm;
  }

  /**
   * Classifies a payment without keeping the model. For example, a Payment with type "invoice"
   * gives true, and null gives false because its type is NONE.
   */
  public static boolean requiresPaymentInfo(Payment payment) {
    return new PaymentDisplayModel(payment).requiresPaymentInfo();
  }

  public String getTitle(Translate translate) {
    switch (method.type) {
      case CASH:
        return translate.fromId(R.string.payment_type_pay_in_car);
      case CARD:
        // For a card the label is tried first, with the brand title nested as its default.
        // UNKNOWN's title is null, so an unrecognised brand falls through to the generic
        // credit-card string.
        return Nullability.valueOrDefault(label,
            Nullability.valueOrDefault(method.brand.title(), translate.fromId(R.string.payment_type_credit_card)));
      case INVOICE:
        return translate.fromId(R.string.payment_type_invoice);
      case TRAVEL_ACCOUNT:
        return translate.fromId(R.string.payment_type_travel_account);
      case PAYPAL:
        return translate.fromId(R.string.paypal);
      case NONE:
        return translate.fromId(R.string.add_payment_types);
      case NO_DEFAULT:
        return translate.fromId(R.string.bt_select_payment_method);
      default:
        return null;
    }
  }

    public String getSubTitle(Translate translate) {
        switch (method.type) {
            case CARD:
                // lastFour "1234" gives "**** 1234". A card without it gets an empty string rather
                // than null.
                return lastFour != null ? "**** " + lastFour : "";
            case INVOICE:
            case TRAVEL_ACCOUNT:
                // Shows the label only when it adds something. If the label matches the translated
                // title, null is returned so the same text is not shown twice.
                return !getTitle(translate).equals(label) ? label : null;
            case PAYPAL:
                return emailAddress;
            default:
                return null;
        }
    }

  public int getImageResource() {
    return method.imageResource();
  }

  public boolean isEmpty() {
    return id == -1;
  }

  public boolean requiresPaymentInfo() {
    return method.type == PaymentMethodDisplayModel.Type.INVOICE
        || method.type == PaymentMethodDisplayModel.Type.TRAVEL_ACCOUNT;
  }

  public boolean requiresAntiFraudData() {
    return method.type == PaymentMethodDisplayModel.Type.CARD
        || method.type == PaymentMethodDisplayModel.Type.PAYPAL;
  }

  public boolean isCreditCard() {
    return method.type.equals(PaymentMethodDisplayModel.Type.CARD);
  }

  public boolean isPayPal() {
    return method.type.equals(PaymentMethodDisplayModel.Type.PAYPAL);
  }

  public boolean isNameEditable() {
    switch (method.type) {
      case CARD:
        return true;
      default:
        return false;
    }
  }

  public boolean isDeletable() {
    switch (method.type) {
      case PAYPAL:
        return true;
      case CARD:
        return true;
      default:
        return false;
    }
  }

  public boolean isExpired() {
    return notification.isExpired();
  }

  public boolean isDefaultPayment() {
    return isDefaultPayment;
  }

  /**
   * For the -1 and -2 sentinels this yields a Payment with only the id set and a null
   * notification, because those paths never fill the raw fields.
   */
  public Payment toPayment() {
    Payment payment = new Payment();
    payment.setId(id);
    payment.setLabel(label);
    payment.setLastFour(lastFour);
    payment.setEmailAddress(emailAddress);
    payment.setType(rawType);
    payment.setBrand(rawBrand);
    payment.setNotification(notification.toNotification());
    payment.setIsDefault(isDefaultPayment);
    return payment;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentDisplayModel)) {
      return false;
    }

    PaymentDisplayModel that = (PaymentDisplayModel) o;

    if (id != that.id) {
      return false;
    }
    if (label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    if (lastFour != null ? !lastFour.equals(that.lastFour) : that.lastFour != null) {
      return false;
    }
    if (rawType != null ? !rawType.equals(that.rawType) : that.rawType != null) {
      return false;
    }
    if (rawBrand != null ? !rawBrand.equals(that.rawBrand) : that.rawBrand != null) {
      return false;
    }
    if (emailAddress != null ? !emailAddress.equals(that.emailAddress) : that.emailAddress != null) {
      return false;
    }
    if (isDefaultPayment != that.isDefaultPayment) {
      return false;
    }
    if (method.type != that.method.type) {
      return false;
    }
    if (method.brand != null ? !method.brand.equals(that.method.brand) : that.method.brand != null) {
      return false;
    }
    return notification.equals(that.notification);
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold over the same fields that equals compares, so equal models give
    // equal hashes.
    int result = id;
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (lastFour != null ? lastFour.hashCode() : 0);
    result = 31 * result + (rawType != null ? rawType.hashCode() : 0);
    result = 31 * result + (rawBrand != null ? rawBrand.hashCode() : 0);
    result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
    result = 31 * result + (isDefaultPayment ? 1 : 0);
    result = 31 * result + (method.type != null ? method.type.hashCode() : 0);
    result = 31 * result + (method.brand != null ? method.brand.hashCode() : 0);
    result = 31 * result + notification.hashCode();
    return result;
  }
}
