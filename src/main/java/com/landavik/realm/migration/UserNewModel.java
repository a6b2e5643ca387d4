/*
 * User model that is Java-serializable, so MigrationSupportedInputStream can read stored data into
 * it, and mapped to JSON keys through Gson annotations. It is built from a User by copying
 * identity, contact and payment fields, applying fixed notification and car preferences,
 * normalizing the email and converting the custom fields; clone gives a shallow copy.
 */
package com.landavik.realm.migration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserNewModel implements Cloneable, Serializable {

    /**
     * Fixed so streams written with this id keep matching the class.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("Id")
    private Integer id;
    @SerializedName("Email")
    private String emailAddress;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Password")
    private String password;
    @SerializedName(value =  "LoginToken")
    private String loginToken;
    @SerializedName(value =  "MobilePhoneNumber")
    private String mobilePhoneNumber;
    @SerializedName("CanPayInCar")
    private Boolean canPayInCar;
    @SerializedName(value = "PushNotification1")
    private Boolean wantPushNotification1;
    @SerializedName(value = "PushNotification2")
    private Boolean wantPushNotification2;
    @SerializedName(value = "PushNotificationFeedback")
    private Boolean wantPushNotificationFeedback;
    @SerializedName(value = "SMSNotification")
    private Boolean wantSMSNotification;
    @SerializedName(value = "EnvironmentallyFriendlyCar")
    private Boolean wantEnvironmentallyFriendlyCar;
    @SerializedName(value = "StationWagon")
    private Boolean wantStationWagon;
    @SerializedName(value = "DefaultPaymentId")
    private Integer defaultPaymentId;
    @SerializedName(value = "DiscountLevel")
    private Integer discountLevel;
    @SerializedName("CustomFields")
    private CustomField[] customFields;
    /**
     * Has no SerializedName, so Gson uses the field name as its key.
     */
    private Boolean allowSendPosition;

    /**
     * Login token and discount level are not copied and stay null; the email goes through
     * setEmailAddress so whitespace is stripped.
     */
    public UserNewModel(User userModel) {
        this.id = userModel.getId();
        setEmailAddress(userModel.getEmailAddress());
        this.firstName = userModel.getFirstName();
        this.lastName = userModel.getLastName();
        this.password = userModel.getPassword();
        this.mobilePhoneNumber = userModel.getMobilePhoneNumber();
        this.canPayInCar = userModel.getCanPayInCar();
        setDefaultWants();

        // Only a non-null payment id is copied, leaving the field null otherwise.
        if (userModel.getDefaultPaymentId() != null) {
            defaultPaymentId = userModel.getDefaultPaymentId();
        }

        // A null or empty source array leaves customFields null rather than an empty array;
        // otherwise each entry is wrapped in a local CustomField in the same order.
        if (userModel.getCustomFields() != null && userModel.getCustomFields().length > 0) {
            final ArrayList<CustomField> customFiledList = new ArrayList<>();
            for (User.CustomField customField : userModel.getCustomFields()) {
                customFiledList.add(new CustomField(customField));
            }
            customFields = new CustomField[customFiledList.size()];
            customFields = customFiledList.toArray(customFields);
        }
    }

    /**
     * Defaults: no eco car or station wagon, all push and SMS notifications on, position sharing
     * off.
     */
    private void setDefaultWants() {
        wantEnvironmentallyFriendlyCar = false;
        wantStationWagon = false;
        wantPushNotification1 = true;
        wantPushNotification2 = true;
        wantPushNotificationFeedback = true;
        wantSMSNotification = true;
        allowSendPosition = false;
    }

    public void setEmailAddress(String emailAddress) {
        if (emailAddress == null) {
            this.emailAddress = null;
        } else {
            //replace all spaces, tabs...
            this.emailAddress = emailAddress.replaceAll("\\s*", "");
        }
    }

    public Integer getId() {
        return id;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPassword() {
        return password;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    /**
     * Object.clone copies fields only, so the clone shares the customFields array; the catch
     * cannot fire because the class implements Cloneable.
     */
    @Override
    public UserNewModel clone() {
        try {
            return (UserNewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException("Clone is not supported.");
        }
    }
}
