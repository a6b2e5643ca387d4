/*
 * Lists the activities the per-activity graph can fill with dependencies, and inherits the
 * fragment inject methods, so one component serves both. Dagger picks an inject overload by the
 * argument's declared type and fills only the fields of that declared type and its supertypes.
 */
package com.landavik.di.components;

import com.landavik.arch.BaseActivity;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.onboarding.BookingOnboardingActivity;
import com.landavik.campaign.CampaignFlowActivity;
import com.landavik.cancellationreason.CancelTripActivity;
import com.landavik.content.booking.SearchActivity;
import com.landavik.di.FragmentInjector;
import com.landavik.login.social.SocialLoginActivity;
import com.landavik.menu.logout.LogoutActivity;
import com.landavik.payment.AddPaymentEmailActivity;
import com.landavik.payment.braintree.BraintreeActivity;
import com.landavik.rating.RatingActivity;
import com.landavik.splash.SplashActivity;
import com.landavik.start.StartActivity;

public interface ActivityInjector extends FragmentInjector {

  /**
   * A subclass that has no overload of its own here gets only the fields declared in BaseActivity
   * and above.
   */
  void inject(BaseActivity baseActivity);

  void inject(BookingFlowActivity bookingFlowActivity);

  void inject(BookingOnboardingActivity bookingOnboardingActivity);

  void inject(CampaignFlowActivity campaignFlowActivity);

  void inject(CancelTripActivity cancelTripActivity);

  void inject(SearchActivity searchActivity);

  void inject(SocialLoginActivity socialLoginActivity);

  void inject(LogoutActivity logoutActivity);

  void inject(AddPaymentEmailActivity addPaymentEmailActivity);

  void inject(BraintreeActivity addPaymentCardActivity);

  void inject(RatingActivity rateTripActivity);

  void inject(SplashActivity splashActivity);

  void inject(StartActivity startActivity);


}
