/*
 * Stand-in for Braintree Drop-in's DropInResult: the payment method picked on the drop-in screen
 * and, when asked for, the device data; travels as an activity-result extra.
 */
package com.braintreepayments.api;

import android.os.Parcel;
import android.os.Parcelable;

public class DropInResult implements Parcelable {

    public static final String EXTRA_DROP_IN_RESULT = "com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT";

    private final PaymentMethodNonce paymentMethodNonce;
    private final String deviceData;

    DropInResult(PaymentMethodNonce paymentMethodNonce, String deviceData) {
        this.paymentMethodNonce = paymentMethodNonce;
        this.deviceData = deviceData;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    public String getDeviceData() {
        return deviceData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the nonce's kind (PayPal or card) and its string cross the parcel, so any other
        // nonce subclass comes back as a CardNonce. Braintree's result parcels the whole nonce
        // object.
        dest.writeInt(paymentMethodNonce instanceof PayPalAccountNonce ? 1 : 0);
        dest.writeString(paymentMethodNonce.getString());
        dest.writeString(deviceData);
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel in) {
            boolean payPal = in.readInt() == 1;
            String nonce = in.readString();
            return new DropInResult(payPal ? new PayPalAccountNonce(nonce) : new CardNonce(nonce), in.readString());
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };
}
