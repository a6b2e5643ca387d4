/*
 * Dagger module that lists every presenter built with a SavedStateHandle. Each method binds a
 * presenter's nested Factory as an AssistedSavedStateViewModelFactory. @IntoMap with @ClassKey
 * then adds it, keyed by the presenter class, to the map InjectingSavedStateViewModelFactory
 * reads. Including BaseActivityModule installs its bindings in the same component.
 */
package com.landavik.di.modules.base;

import androidx.lifecycle.ViewModel;

import com.landavik.arch.ExamplePresenter;
import com.landavik.booking.onboarding.BookingOnboardingPresenter;
import com.landavik.booking.onboarding.CreateBookingUserDetailsPresenter;
import com.landavik.cancellationreason.CancelTripPresenter;
import com.landavik.cancellationreason.CancellationReasonPresenter;
import com.landavik.content.booking.dialog.SelectPaymentPresenter;
import com.landavik.menu.MenuInitialPresenter;
import com.landavik.menu.about.MenuAboutPresenter;
import com.landavik.menu.favorites.MenuFavoritesAddPresenter;
import com.landavik.menu.favorites.MenuFavoritesPresenter;
import com.landavik.menu.licenses.LicensesListPresenter;
import com.landavik.menu.logout.LogoutAddPasswordPresenter;
import com.landavik.menu.payments.MenuPaymentsPresenter;
import com.landavik.menu.trips.MenuTripDetailPresenter;
import com.landavik.menu.trips.MenuTripsPresenter;
import com.landavik.splash.SplashPresenter;
import com.landavik.start.StartCreateAccountPresenter;
import com.landavik.start.StartEmailLoginPresenter;
import com.landavik.start.StartInitialPresenter;
import com.landavik.start.StartPickupTutorialPresenter;
import com.landavik.user.email.AddEmailPresenter;
import com.landavik.user.terms.BaseTermsConditionPresenter;
import com.landavik.user.verification.BasePhoneVerificationPresenter;
import com.landavik.vouchers.dialogs.AddVoucherPresenter;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentPresenter;
import com.landavik.vouchers.dialogs.SelectVoucherPresenter;
import com.landavik.di.AssistedSavedStateViewModelFactory;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The activity component's module: the activity's own bindings, and each presenter's assisted
 * factory in the map that InjectingSavedStateViewModelFactory creates presenters from.
 */
@Module(includes = BaseActivityModule.class)
public abstract class RealActivityModule {
  @Binds @IntoMap @ClassKey(ExamplePresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindExamplePresenter(ExamplePresenter.Factory factory);

  @Binds @IntoMap @ClassKey(LogoutAddPasswordPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindLogoutAddPasswordPresenter(LogoutAddPasswordPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(StartInitialPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindStartInitialPresenter(StartInitialPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(StartCreateAccountPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindStartCreateAccountPresenter(StartCreateAccountPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(StartEmailLoginPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindStartEmailLoginPresenter(StartEmailLoginPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(StartPickupTutorialPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindStartPickupTutorialPresenter(StartPickupTutorialPresenter.Factory factory);

  /**
   * Keyed by BasePhoneVerificationPresenter itself, so a screen must ask ViewModelProvider for
   * exactly this class. A request for a subclass misses this entry and falls through to the
   * provider map.
   */
  @Binds @IntoMap @ClassKey(BasePhoneVerificationPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindBasePhoneVerificationPresenter(BasePhoneVerificationPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(BookingOnboardingPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindBookingOnboardingPresenter(BookingOnboardingPresenter.Factory factory);

  /**
   * As with phone verification, the lookup matches only BaseTermsConditionPresenter, not classes
   * derived from it.
   */
  @Binds @IntoMap @ClassKey(BaseTermsConditionPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindBaseTermsConditionPresenter(BaseTermsConditionPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(CreateBookingUserDetailsPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindCreateBookingUserDetailsPresenter(CreateBookingUserDetailsPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(AddEmailPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindAddEmailPresenter(AddEmailPresenter.Factory factory);

  /**
   * CancellationReasonPresenter and CancelTripPresenter are separate keys, each with its own
   * Factory, so one presenter never stands in for the other.
   */
  @Binds @IntoMap @ClassKey(CancellationReasonPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindCancellationReasonPresenter(CancellationReasonPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(LicensesListPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindLicensesListPresenter(LicensesListPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(MenuInitialPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindMenuInitialPresenter(MenuInitialPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(MenuTripsPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindMenuTripsPresenter(MenuTripsPresenter.Factory factory);

  /**
   * MenuTripsPresenter and MenuTripDetailPresenter are distinct keys, so each is created by its
   * own Factory with its own SavedStateHandle.
   */
  @Binds @IntoMap @ClassKey(MenuTripDetailPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindMenuTripDetailPresenter(MenuTripDetailPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(MenuPaymentsPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindMenuPaymentsPresenter(MenuPaymentsPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(MenuFavoritesPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindMenuFavoritesPresenter(MenuFavoritesPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(MenuFavoritesAddPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindMenuFavoritesAddPresenter(MenuFavoritesAddPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(MenuAboutPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindMenuAboutPresenter(MenuAboutPresenter.Factory factory);

  /**
   * SelectPaymentPresenter comes from the booking dialog package while the others come from
   * several other packages. The map does not care where a key class lives.
   */
  @Binds @IntoMap @ClassKey(SelectPaymentPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindSelectPaymentPresenter(SelectPaymentPresenter.Factory factory);

  /**
   * A presenter left out of this module gets no SavedStateHandle. It must be in the provider map
   * instead, or InjectingSavedStateViewModelFactory throws IllegalArgumentException for it.
   */
  @Binds @IntoMap @ClassKey(SplashPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindSplashPresenter(SplashPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(AddVoucherPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindAddVoucherPresenter(AddVoucherPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(SelectVoucherPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindSelectVoucherPresenter(SelectVoucherPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(SelectVoucherPaymentPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindSelectVoucherPaymentPresenter(SelectVoucherPaymentPresenter.Factory factory);

  @Binds @IntoMap @ClassKey(CancelTripPresenter.class)
  abstract AssistedSavedStateViewModelFactory<? extends ViewModel> bindCancelTripPresenter(CancelTripPresenter.Factory factory);
}
