/*
 * Declares one inject overload for each fragment or dialog type that receives dependencies, so
 * callers can pass themselves to a single method name. Java picks the overload from the argument's
 * compile-time type, not its runtime class, so which method runs depends on how the caller's
 * reference is declared. A type with no exact overload resolves to whichever listed supertype
 * fits, if any, and otherwise the call does not compile.
 */
package com.landavik.di;

import com.landavik.AcceptTermsAndConditionsDialog;
import com.landavik.arch.BaseFragment;
import com.landavik.booking.onboarding.BookingOnboardingUserDetailsFragment;
import com.landavik.campaign.CampaignAddEmailFragment;
import com.landavik.cancellationreason.CancellationReasonDialog;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.BookingPriceDetailDialog;
import com.landavik.content.booking.dialog.CallCustomerServiceDialog;
import com.landavik.content.booking.dialog.CarOptionsDialog;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.DeleteExpiredPaymentDialog;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.EmailReceiptDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.HappyHourDialog;
import com.landavik.content.booking.dialog.SelectActiveTripDialog;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog;
import com.landavik.content.booking.dialog.SelectOptionDialog;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.booking.dialog.SelectSubProductDialog;
import com.landavik.content.booking.dialog.SelectTravellerDialog;
import com.landavik.content.booking.dialog.TripDetailsDialog;
import com.landavik.content.booking.dialog.TripEditConfirmationDialog;
import com.landavik.content.booking.dialog.TripEtaInfoDialog;
import com.landavik.content.booking.dialog.TripOptionsDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.dialog.AllowLocationServicesDialog;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.menu.logout.LogoutAddPasswordFragment;
import com.landavik.menu.payments.MenuVoucherFragment;
import com.landavik.menu.trips.MenuTripsFragment;
import com.landavik.start.StartAddPaymentFragment;
import com.landavik.start.StartCreateAccountFragment;
import com.landavik.start.StartEmailLoginFragment;
import com.landavik.start.StartInitialFragment;
import com.landavik.start.StartLoginFragment;
import com.landavik.start.StartPickupTutorialFragment;
import com.landavik.start.StartRegisterUserFragment;
import com.landavik.start.StartSendForgotPasswordDialog;
import com.landavik.start.StartSocialLoginAcceptTermsFragment;
import com.landavik.start.StartTermsDialog;
import com.landavik.start.StartVerifyPhoneNumberFragment;
import com.landavik.user.email.BaseAddEmailFragment;
import com.landavik.user.profile.ChangePasswordDialog;
import com.landavik.user.profile.UpdateUserInfoDialog;
import com.landavik.user.terms.BaseTermsConditionFragment;
import com.landavik.user.verification.BasePhoneVerificationFragment;
import com.landavik.vouchers.dialogs.AddVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog;

public interface FragmentInjector {
	void inject(AcceptTermsAndConditionsDialog dialog);

	/**
	 * Broad overload for any reference typed as BaseFragment; a call whose argument has a more
	 * specific listed type resolves to that type's overload instead, because the most specific
	 * applicable method wins.
	 */
	void inject(BaseFragment fragment);

	void inject(BookingOnboardingUserDetailsFragment bookingOnboardingUserDetailsFragment);

	void inject(CampaignAddEmailFragment campaignAddEmailFragment);

	void inject(CancellationReasonDialog cancellationReasonDialog);

	/**
	 * The booking dialogs from here through VerifyPhoneNumberDialog each have a dedicated
	 * overload, so a call with one of these exact types never falls back to the BaseDialogFragment
	 * overload.
	 */
	void inject(BookTripDialog bookTripDialog);

	void inject(BookingPriceDetailDialog bookingPriceDetailDialog);

	void inject(CallCustomerServiceDialog callCustomerServiceDialog);

	void inject(CarOptionsDialog carOptionsDialog);

	void inject(CustomFieldsDialog customFieldsDialog);

	void inject(DateTimePickerDialog dateTimePickerDialog);

	void inject(DeleteExpiredPaymentDialog deleteExpiredPaymentDialog);

	void inject(EditFavoriteDialog editFavoriteDialog);

	void inject(EditTravellerDialog editTravellerDialog);

	void inject(EmailReceiptDialog emailReceiptDialog);

	void inject(FlightNumberDialog flightNumberDialog);

	void inject(HappyHourDialog happyHourDialog);

	void inject(SelectActiveTripDialog selectActiveTripDialog);

	void inject(SelectCountryCodeDialog selectCountryCodeDialog);

	void inject(SelectOptionDialog selectOptionDialog);

	void inject(SelectPassengerOptionDialog selectPassengerOptionDialog);

	void inject(SelectPaymentDialog selectPaymentDialog);

	void inject(SelectSubProductDialog selectSubProductDialog);

	void inject(SelectTravellerDialog selectTravellerDialog);

	void inject(TripDetailsDialog tripDetailsDialog);

	void inject(TripEditConfirmationDialog tripEditConfirmationDialog);

	void inject(TripEtaInfoDialog tripEtaInfoDialog);

	void inject(TripOptionsDialog tripOptionsDialog);

	void inject(VerifyPhoneNumberDialog verifyPhoneNumberDialog);

	/**
	 * A reference typed as BaseDialogFragment lands here even when the object at runtime is a more
	 * specific dialog.
	 */
	void inject(BaseDialogFragment baseDialogFragment);

	void inject(AllowLocationServicesDialog allowLocationServicesDialog);

	void inject(AddCampaignCodeDialog addCampaignCodeDialog);

	void inject(LogoutAddPasswordFragment logoutAddPasswordFragment);

	void inject(MenuVoucherFragment voucherFragment);

	void inject(MenuTripsFragment menuTripsFragment);

	/**
	 * The start-flow screens from here through StartVerifyPhoneNumberFragment likewise each
	 * resolve to their own overload when passed with their exact type.
	 */
	void inject(StartAddPaymentFragment startAddPaymentFragment);

	void inject(StartCreateAccountFragment startCreateAccountFragment);

	/**
	 * This and the StartLoginFragment overload share a parameter name, but their parameter types
	 * differ, so they are distinct overloads.
	 */
	void inject(StartEmailLoginFragment loginFragment);

	void inject(StartInitialFragment startInitialFragment);

	void inject(StartLoginFragment loginFragment);

	void inject(StartPickupTutorialFragment startPickupTutorialFragment);

	void inject(StartRegisterUserFragment startRegisterUserFragment);

	void inject(StartSendForgotPasswordDialog forgotPasswordDialog);

	void inject(StartSocialLoginAcceptTermsFragment startSocialLoginAcceptTermsFragment);

	void inject(StartTermsDialog termsDialog);

	void inject(StartVerifyPhoneNumberFragment startVerifyPhoneNumberFragment);

	/**
	 * BaseAddEmailFragment, BaseTermsConditionFragment and BasePhoneVerificationFragment each have
	 * their own overload, so a reference declared as one of these types resolves here rather than
	 * to inject(BaseFragment), even where that type also extends BaseFragment.
	 */
	void inject(BaseAddEmailFragment baseAddEmailFragment);

	void inject(ChangePasswordDialog changePasswordDialog);

	void inject(UpdateUserInfoDialog updateUserInfoDialog);

	void inject(BaseTermsConditionFragment baseTermsConditionFragment);

	void inject(BasePhoneVerificationFragment basePhoneVerificationFragment);

	/**
	 * The four voucher dialogs share the parameter name dialog; another fragment or dialog type
	 * needs a new overload here before a call with that exact type can resolve to it.
	 */
	void inject(AddVoucherDialog dialog);
	void inject(SelectVoucherDialog dialog);
	void inject(SelectVoucherPaymentDialog dialog);
	void inject(VoucherAvailableDialog dialog);
}
