/*
 * Keeps the booking form as process-wide static state that is read and written while a trip is
 * filled in. Fields collect in a shared builder, and instance() builds an order from it on demand.
 * reset starts a new form from payment and contact data. The current-location getters prefer the
 * single location being edited over the built order's address.
 */
package com.landavik.booking.form;

import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingTime;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.ImmutableBookingOrder;
import com.landavik.booking.presenter.ConfirmBookingPresenter;
import com.landavik.fleet.Fleets;
import com.landavik.network.CoordinateModel;
import com.landavik.network.booking.model.CampaignRegionTripModel;
import com.landavik.payment.Payment;
import com.landavik.user.CampaignRegion;
import com.landavik.vouchers.Voucher;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class FORM {
	@Nonnull
	public static ImmutableBookingOrder.Builder builder = ImmutableBookingOrder.builder();
	public static String prefilledSearchQuery;
	/**
	 * The one location being picked right now, tagged FROM, TO or VIA; the location getters return
	 * it only when its type matches.
	 */
	public static BookingLocation currentBookingLocation;
	public static BookingTime currentBookingTime;

	/**
	 * Not touched by reset, like happyHourCampaignRegion and appliedVoucherFromBooking, so these
	 * keep their values across forms.
	 */
	public static List<CoordinateModel> routeCoordinates;
	public static CampaignRegionTripModel campaignRegionTripCalculation;
	public static Voucher currentSelectedVoucher;
	public static boolean hasVoucherDialogShown;

	public static CampaignRegion happyHourCampaignRegion;
	public static Voucher appliedVoucherFromBooking;

	public static BookingLocation prevFromLocation;

	@Nonnull
	public static ContactInfo otherTravellerContactInfo = ContactInfo.EMPTY;

	@Nonnull
	public static Fleets fleets = Fleets.createEmptyFleet();

	private static ConfirmBookingPresenter.CarOptionDialogType showVerifyCarOptionsDialogType = ConfirmBookingPresenter.CarOptionDialogType.NONE;

	@Nonnull
	public static BookingOrder instance() {
		return builder.build();
	}

	public static void reset(Payment selectedPayment, ContactInfo contactInfo, boolean isFixedPrice,
	                         boolean isPassengerOptionRequired, @Nullable Integer passengerOption,
	                         Map<Integer, String> requiredPaymentInfo) {

		// A fresh builder drops every field of the last order before the given values are set on
		// it below.
		builder = ImmutableBookingOrder.builder();
		prefilledSearchQuery = null;
		currentBookingLocation = null;
		prevFromLocation = null;
		currentBookingTime = null;

		campaignRegionTripCalculation = null;
		currentSelectedVoucher = null;
		hasVoucherDialogShown = false;
		showVerifyCarOptionsDialogType = ConfirmBookingPresenter.CarOptionDialogType.NONE;

		otherTravellerContactInfo = ContactInfo.EMPTY;
		fleets = Fleets.createEmptyFleet();

		// These six values are the only ones carried into the new order builder.
		builder.setSelectedPayment(selectedPayment)
				.setContactInfo(contactInfo)
				.setFixedPrice(isFixedPrice)
				.setPassengerOptionRequired(isPassengerOptionRequired)
				.setPassengerOption(passengerOption)
				.setRequiredPaymentInfo(requiredPaymentInfo);

	}

	public static BookingLocation getCurrentFromLocation() {
		// Example: while the destination is being chosen, currentBookingLocation has type TO, so
		// this falls back to the built order's from address while getCurrentToLocation returns the
		// pending location. Each fallback builds a new order through instance().
		if (currentBookingLocation != null && currentBookingLocation.getType() == BookingLocation.Type.FROM) {
			return currentBookingLocation;
		} else {
			return instance().getFromAddress();
		}
	}

	public static BookingLocation getCurrentToLocation() {
		if (currentBookingLocation != null && currentBookingLocation.getType() == BookingLocation.Type.TO) {
			return currentBookingLocation;
		} else {
			return instance().getToAddress();
		}
	}

	public static BookingLocation getCurrentViaLocation() {
		if (currentBookingLocation != null && currentBookingLocation.getType() == BookingLocation.Type.VIA) {
			return currentBookingLocation;
		} else {
			return instance().getViaAddress();
		}
	}

	public static CampaignRegionTripModel getCampaignRegionTripCalculation() {
		return campaignRegionTripCalculation;
	}

	public static void setCampaignRegionFromTripCalculation(CampaignRegionTripModel campaignRegionTripCalculation) {
		FORM.campaignRegionTripCalculation = campaignRegionTripCalculation;
	}

	public static Voucher getCurrentSelectedVoucher() {
		return currentSelectedVoucher;
	}

	public static void setCurrentSelectedVoucher(Voucher currentSelectedVoucher) {
		FORM.currentSelectedVoucher = currentSelectedVoucher;
	}

	/**
	 * Resets only the fleets, leaving the rest of the form as it is.
	 */
	public static void resetFleets() {
		fleets = Fleets.createEmptyFleet();
	}

	public static ConfirmBookingPresenter.CarOptionDialogType getVerifyCarOptionsDialogType() {
		return showVerifyCarOptionsDialogType;
	}

	public static void setShowVerifyCarOptionsDialogType(ConfirmBookingPresenter.CarOptionDialogType showVerifyCarOptionsDialogType) {
		FORM.showVerifyCarOptionsDialogType = showVerifyCarOptionsDialogType;
	}

}
