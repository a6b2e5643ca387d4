/*
 * Stores a PartialBooking in Realm as flat fields and rebuilds it from them. The constructor
 * copies the id, flags, route addresses, dates, contact names, price and rating. toPartialBooking
 * reverses this through the PartialBookingTrip builder. Joda date-times are kept as java.util.Date
 * millis plus the pickup time zone id, and that zone is applied to both dates on the way back.
 */
package com.landavik.booking.repository;

import com.landavik.booking.ContactInfo;
import com.landavik.booking.ImmutableTripPrice;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.PartialBookingTrip;
import com.landavik.booking.TripContactInfo;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripStatus;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RealmPartialBooking extends RealmObject {

  /**
   * Trip id string; as primary key it identifies exactly one stored row per trip.
   */
  @PrimaryKey
  public String id;
  public Boolean canModify;
  public Boolean canCancel;
  /**
   * Holds the TripStatus enum name; on read it is mapped back through TripStatus.fromStatus
   * together with isPrebooked.
   */
  public String status;
  public Date orderDate;
  public boolean isPrebooked;
  public RealmAddress fromAddress;
  public RealmAddress toAddress;
  public RealmAddress viaAddress;
  public String firstName;
  public String lastName;
  public Double price;
  public String currency;
  public Date pickupTime;
  public Integer rating;
  /**
   * Set only when a pickup time exists, yet toPartialBooking also uses it to zone the order date.
   */
  public String dateTimeZoneID;
  public Boolean canLeaveFeedback;

  public RealmPartialBooking() {
  }

  public RealmPartialBooking(@Nonnull PartialBooking booking) {
    id = booking.id().getId();
    status = booking.status().name();
    canModify = booking.canModify();
    canCancel = booking.canCancel();
    isPrebooked = booking.isPreBooked();
    // Each route endpoint is cast to StreetLocationAddress before its address is copied; a missing
    // endpoint stays null and is read back as StreetLocation.EMPTY.
    fromAddress = booking.route().hasFrom() ? new RealmAddress(((StreetLocationAddress)booking.route().getFrom()).getAddress()) : null;
    toAddress = booking.route().hasTo() ? new RealmAddress(((StreetLocationAddress)booking.route().getTo()).getAddress()) : null;
    viaAddress = booking.route().hasVia() ? new RealmAddress(((StreetLocationAddress)booking.route().getVia()).getAddress()) : null;

    if (booking.orderDate() != null) {
      orderDate = new Date(booking.orderDate().getMillis());
    }
    if (booking.pickupTime() != null) {
      // A Date keeps only the instant, so the zone id is saved beside it to restore the local wall
      // time.
      pickupTime = new Date(booking.pickupTime().getMillis());
      dateTimeZoneID = booking.pickupTime().getZone().getID();
    }

    ContactInfo contactInfo = booking.contactInfo();
    firstName = contactInfo.getFirstName();
    lastName = contactInfo.getLastName();
    TripPrice tp = booking.price();
    price = tp.getPrice();
    currency = tp.getCurrency();
    rating = booking.rating();
    canLeaveFeedback = booking.canLeaveFeedback();
  }

  PartialBooking toPartialBooking() {
    // Only first and last name are stored, so the third contact field is rebuilt as null.
    TripContactInfo tripContactInfo = TripContactInfo.create(firstName, lastName, null);
    // Only amount and currency are stored, so the first price field is restored as an empty
    // string.
    ImmutableTripPrice tripPrice = new ImmutableTripPrice("", price, currency);
    ImmutableTripRoute route = ImmutableTripRoute.create(
        fromAddress == null ? StreetLocation.EMPTY : StreetLocationAddress.create(fromAddress.toAddress()),
        toAddress == null ? StreetLocation.EMPTY : StreetLocationAddress.create(toAddress.toAddress()),
        viaAddress == null ? StreetLocation.EMPTY : StreetLocationAddress.create(viaAddress.toAddress()));
    // The stored instant is shifted into the saved zone, so a 10:00 pickup at UTC+2 saved as 08:00
    // UTC reads back as 10:00 in that zone.
    DateTime localDateTime = pickupTime == null? null : new DateTime(pickupTime).withZone(DateTimeZone.forID(dateTimeZoneID));
    return PartialBookingTrip.builder()
        .setId(TripId.create(id))
        .setCanModify(canModify)
        .setCanCancel(canCancel)
        .setStatus(TripStatus.fromStatus(status, isPrebooked))
        .setRoute(route)
        .setIsPreBooked(isPrebooked)
        .setOrderDate(orderDate != null ? new DateTime(orderDate).withZone(DateTimeZone.forID(dateTimeZoneID)) : null)
        .setPickupTime(localDateTime)
        .setContactInfo(tripContactInfo)
        .setPrice(tripPrice)
        .setRating(rating)
        .setCanLeaveFeedback(canLeaveFeedback)
        .build();
  }
}
