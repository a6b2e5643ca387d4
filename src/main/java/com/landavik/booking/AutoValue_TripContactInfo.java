/*
 * Immutable contact record of an optional first name, last name and libphonenumber PhoneNumber,
 * with value-based equality. Every field may be null, equals treats two nulls as equal, and
 * hashCode mixes the three fields in order with the multiply-by-1000003-and-XOR scheme, giving 0
 * for a null field.
 */
package com.landavik.booking;

import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nullable;

final class AutoValue_TripContactInfo extends TripContactInfo {

  private final String firstName;
  private final String lastName;
  private final Phonenumber.PhoneNumber phoneNumber;

  /**
   * Package-private and unchecked: any of the three values may be null, including all at once.
   */
  AutoValue_TripContactInfo(
      @Nullable String firstName,
      @Nullable String lastName,
      @Nullable Phonenumber.PhoneNumber phoneNumber) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.phoneNumber = phoneNumber;
  }

  @Nullable
  @Override
  public String getFirstName() {
    return firstName;
  }

  @Nullable
  @Override
  public String getLastName() {
    return lastName;
  }

  @Nullable
  @Override
  public Phonenumber.PhoneNumber getPhoneNumber() {
    return phoneNumber;
  }

  @Override
  public String toString() {
    return "TripContactInfo{"
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "phoneNumber=" + phoneNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TripContactInfo and reads the other object through its getters, so equal values
    // compare equal across implementations.
    if (o instanceof TripContactInfo) {
      TripContactInfo that = (TripContactInfo) o;
      return ((this.firstName == null) ? (that.getFirstName() == null) : this.firstName.equals(that.getFirstName()))
           && ((this.lastName == null) ? (that.getLastName() == null) : this.lastName.equals(that.getLastName()))
           && ((this.phoneNumber == null) ? (that.getPhoneNumber() == null) : this.phoneNumber.equals(that.getPhoneNumber()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (firstName == null) ? 0 : firstName.hashCode();
    h$ *= 1000003;
    h$ ^= (lastName == null) ? 0 : lastName.hashCode();
    h$ *= 1000003;
    h$ ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
    return h$;
  }

}
