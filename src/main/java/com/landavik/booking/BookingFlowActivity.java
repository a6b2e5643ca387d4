/*
 * Hosts the booking map screen. It builds view holders around the inflated layout, hands them out
 * through the BookingFlowView getters, and sends clicks, lifecycle events and results from
 * launched screens to whichever presenter is connected, by way of presenterDelegateProxy. A
 * presenter arrives through connectPresenter, which makes this activity its view and installs it
 * in the proxy. Flow data such as the active order id, preset booking data, voucher code and the
 * feedback and cancel flags lives in the BookingFlow singleton. That data is filled from intent
 * extras in onCreate and onNewIntent and cleared in onDestroy. IntentBuilder produces the intents
 * whose extras this activity reads.
 */
package com.landavik.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.arch.BaseActivity;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.flowstate.StateMachine;
import com.landavik.booking.interfaces.BookingFlowPresenter;
import com.landavik.booking.interfaces.BookingFlowView;
import com.landavik.booking.models.Booking;
import com.landavik.booking.onboarding.BookingOnboardingActivity;
import com.landavik.booking.presenter.BookedPresenter;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.ui_components.ActiveTripsViewHolder;
import com.landavik.booking.ui_components.HappyHourViewHolder;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.booking.ui_components.MapButtonViewHolder;
import com.landavik.booking.ui_components.RateTripViewHolder;
import com.landavik.cancellationreason.CancelTripActivity;
import com.landavik.content.booking.CheckMarkAnimationScreen;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.details.BookingCardViewHolder;
import com.landavik.content.booking.locationUnavailable.LocationUnavailableViewHolder;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.content.booking.map.viewholder.PinViewHolder;
import com.landavik.content.booking.map.viewholder.ReturnTripMessageViewHolder;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.booking.pick.viewholder.PickAddressViewHolder;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.home.ui.ShouldExitBehaviour;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.customviews.ConnectivityIssuesLabel;
import com.landavik.databinding.ActivityBookingFlowBinding;
import com.landavik.di.components.ActivityInjector;
import com.landavik.dialog.AllowLocationServicesDialog;
import com.landavik.dialog.PlayReviewDialogHelper;
import com.landavik.error.Inform;
import com.landavik.loader.LoaderViewHolder;
import com.landavik.location.Coordinate;
import com.landavik.map.FixedZoomMapFragment;
import com.landavik.map.MapViewHolder;
import com.landavik.menu.MenuActivity;
import com.landavik.payment.AddPaymentEmailActivity;
import com.landavik.payment.braintree.BraintreeActivity;
import com.landavik.rating.RatingActivity;
import com.landavik.splash.SplashActivity;
import com.landavik.start.StartActivity;
import com.landavik.user.UserUseCase;
import com.landavik.util.StringUtil;
import com.landavik.util.ViewExtKt;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.CompletableSubject;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class BookingFlowActivity extends BaseActivity implements BookingFlowView {

    /**
     * Extra keys written by IntentBuilder.build. They are read by handleIntent during onCreate and
     * again by onNewIntent when the running activity receives a new intent.
     */
    public static final String INTENT_EXTRA_ORDER_ID = "INTENT_EXTRA_ORDER_ID";
    public static final String INTENT_EXTRA_SHOW_SPLASH_SCREEN = "INTENT_EXTRA_SHOW_SPLASH_SCREEN";
    public static final String INTENT_EXTRA_FEEDBACK_PUSH = "INTENT_EXTRA_FEEDBACK_PUSH";
    public static final String INTENT_EXTRA_CANCEL_TRIP = "INTENT_EXTRA_CANCEL_TRIP";
    public static final String INTENT_EXTRA_PRESET_BOOKING_DATA = "INTENT_EXTRA_PRESET_BOOKING_DATA";
    public static final String INTENT_EXTRA_VOUCHER_CODE = "INTENT_EXTRA_VOUCHER_CODE";

    /**
     * Every launcher is registered in a field initializer, so registration happens while the
     * activity is being constructed. registerForActivityResult must be called before the activity
     * reaches the STARTED state. Each result callback below mostly hands its output on to the
     * presenter proxy.
     */
    private final ActivityResultLauncher<CancelTripActivity.ResultContract.Input> cancelTripLauncher = registerForActivityResult(new CancelTripActivity.ResultContract(), this::onCancelResult);
    private final ActivityResultLauncher<RatingActivity.ResultContract.Input> ratingLauncher = registerForActivityResult(new RatingActivity.ResultContract(), this::onRatingResult);
    private final ActivityResultLauncher<SearchActivity.ResultContract.Input> searchLauncher = registerForActivityResult(new SearchActivity.ResultContract(), this::onSearchResult);
    private final ActivityResultLauncher<BookingOnboardingActivity.ResultContract.Input> bookingOnboardingLauncher = registerForActivityResult(new BookingOnboardingActivity.ResultContract(), this::onBookingOnboardingResult);
    private final ActivityResultLauncher<BraintreeActivity.ThreeDSecureResultContract.Input> threeDSecureLauncher = registerForActivityResult(new BraintreeActivity.ThreeDSecureResultContract(), this::onThreeDSecureResult);
    private final ActivityResultLauncher<Unit> addPaymentLauncher = registerForActivityResult(new BraintreeActivity.AddPaymentResultContract(), this::onAddPaymentResult);
    private final ActivityResultLauncher<Unit> menuLauncher = registerForActivityResult(new MenuActivity.ResultContract(), this::onMenuResult);

    /**
     * Replaced in onCreate and again in onRestart, so getUseCases can return a different instance
     * after the activity comes back from being stopped.
     */
    private BookingUseCaseContainer useCaseContainer;
    private ActivityBookingFlowBinding binding;
    /**
     * Stays null until the map callback in initMapFragment runs, so getMapViewHolder returns null
     * before the map is ready.
     */
    private MapViewHolder mapViewHolder;
    private BookingCardViewHolder bookingCardViewHolder;
    private PickAddressViewHolder pickAddressViewHolder;
    private ActiveTripsViewHolder activeTripsViewHolder;
    private HappyHourViewHolder happyHourViewHolder;
    private RateTripViewHolder rateTripViewHolder;
    private ReturnTripMessageViewHolder returnTripViewHolder;
    private CarsOnMapController carsOnMapController;
    private PinViewHolder pinViewHolder;
    private LoaderViewHolder loaderViewHolder;
    private LocationUnavailableViewHolder locationUnavailableViewHolder;

    CheckMarkAnimationScreen checkMarkAnimationScreen;

    /**
     * Holds the delayed timers started by startSearch, so that onDestroy can cancel any that have
     * not fired yet.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    @Inject
    UserUseCase userUseCase;

    /**
     * Consulted only in onBackPressed: while shouldExit returns false, back shows a hint toast
     * instead of leaving.
     */
    private final ShouldExitBehaviour shouldExit = new ShouldExitBehaviour(2000);
    /**
     * Holders, buttons and restored dialogs keep this single reference. connectPresenter swaps the
     * presenter behind it through setPresenter, so nothing built in onCreate has to be rebuilt
     * when the presenter changes.
     */
    @Nonnull
    private final BookingFlowPresenterDelegateProxy presenterDelegateProxy = new BookingFlowPresenterDelegateProxy();

    /**
     * Only way to get an IntentBuilder, since its constructor is private.
     */
    public static IntentBuilder intentBuilder() {
        return new IntentBuilder();
    }

    @Override
    public void onInject(@Nonnull ActivityInjector injector) {
        super.onInject(injector);
        // Fills userUseCase, which onCreate reads right after super.onCreate, so it relies on
        // injection having happened by then.
        injector.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any setup step below, because they all reach views through
        // it.
        binding = ActivityBookingFlowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When this branch is taken, the activity finishes without running any setup, so every
        // holder field stays null while onDestroy still runs its teardown.
        if (userUseCase.getUser() == null) {
            // No user available, restart from the splash screen
            Intent intent = new Intent();
            intent.setClass(BookingFlowActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Order matters here. The use case container is created first because
            // setupDevelopmentStatusBar reads the app config from it. handleIntent stores intent
            // data in BookingFlow before setupStateMachine sets the INITIAL state.
            setupUseCaseContainer();
            handleIntent();
            initMapFragment();
            setupButtons();
            setupMapPinViewHolder();
            setupPickAddressView();
            setupBookingCardView();
            setupActiveTripsViewHolder();
            setupHappyHourViewHolder();
            setupRateTripViewHolder();
            setupReturnTripDataView();

            setupDevelopmentStatusBar();
            setupCarsOnMapController();
            setupStateMachine();

            setupLoaderViewHolder();

            setUpCheckmarkAnimation();
            setUpLocationNotAvailable();

            // Non-null only when the activity is recreated. Each restored fragment except the map
            // gets its callbacks bound to the proxy and is then removed.
            if (savedInstanceState != null) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof FixedZoomMapFragment) {
                        // the map fragment is kept as it is
                        continue;
                    }
                    // reattach callbacks to the restored dialogs
                    BaseDialogFragment.attachCallbacks(fragment, presenterDelegateProxy);
                    // remove the dialogs themselves
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are only passed on to the proxy; the activity keeps no state of its own
        // for them.
        presenterDelegateProxy.onActivityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterDelegateProxy.onActivityPaused();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Builds a fresh container each time the activity returns from stopped; presenters that
        // call getUseCases afterwards get the new one.
        setupUseCaseContainer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Logs whether the new intent carries preset booking data before any of it is handled.
        Timber.d("onNewIntent hasBookingExtra: %b", intent.hasExtra(INTENT_EXTRA_PRESET_BOOKING_DATA));

        validateUserLoggedIn();
        // Unlike handleIntent, both flags are written unconditionally, so a new intent without
        // these extras resets them to false in BookingFlow.
        boolean requestedFeedback = intent.getBooleanExtra(INTENT_EXTRA_FEEDBACK_PUSH, false);
        BookingFlow.getInstance().setRequestedFeedbackPush(requestedFeedback);
        boolean requestedCancelTrip = intent.getBooleanExtra(INTENT_EXTRA_CANCEL_TRIP, false);
        BookingFlow.getInstance().setHasRequestedCancelBooking(requestedCancelTrip);
        // A feedback push is tracked and also reported to the presenter right away, because the
        // flow is already running.
        if (requestedFeedback) {
            AnalyticsManager.track(AnalyticsKey.INTERACT_WITH_FEEDBACK_PUSH);
            presenterDelegateProxy.onClickFeedbackPush();
        }
        String orderId = intent.getStringExtra(INTENT_EXTRA_ORDER_ID);
        // A missing order id is ignored rather than cleared, so any order already being shown
        // stays in place.
        if (orderId != null) {
            presenterDelegateProxy.onActiveOrderIdReceived(orderId);
        }

        Serializable object = intent.getSerializableExtra(INTENT_EXTRA_PRESET_BOOKING_DATA);
        // instanceof is false for a null or differently typed extra, so nothing is stored or
        // reported in that case.
        if (object instanceof PresetBookingData) {
            PresetBookingData presetBookingData = (PresetBookingData) object;
            BookingFlow.getInstance().setPresetBookingData(presetBookingData);
            presenterDelegateProxy.onPresetBookingDataReceived(presetBookingData);
        }
    }

    private void validateUserLoggedIn() {
        // A logged-in user returns at once; otherwise the splash screen starts and this activity
        // finishes.
        if (userUseCase.isLoggedIn()) return;
        showSplashScreenActivity();
    }

    @Override
    public void onFragmentAttachedToFragmentManager(@Nullable Fragment fragment) {
        // Fragments attached later receive the presenter that is current at that moment, whereas
        // the restore path in onCreate passes the proxy itself.
        BaseDialogFragment.attachCallbacks(fragment, presenterDelegateProxy.getCurrentPresenter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens started with request codes, rather than through the launchers
        // above, still reach the presenter this way.
        presenterDelegateProxy.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Output of the search screen started by startSearch after its delay.
     */
    private void onSearchResult(SearchActivity.ResultContract.Output output) {
        presenterDelegateProxy.onSearchResult(output);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenterDelegateProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The current presenter gets the first chance; returning true means it consumed the press,
        // for example to step back inside the flow.
        if (presenterDelegateProxy.handleBackPress()) {
            return;
        }

        // With no presenter handling, the first press only shows the toast. A later press for
        // which shouldExit returns true falls through to the default back behaviour, which
        // finishes the activity.
        if (!shouldExit.shouldExit()) {
            showToast(R.string.home_pressback_to_quit, Toast.LENGTH_SHORT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop are passed on so the presenter can react to foreground and background
        // changes.
        presenterDelegateProxy.onActivityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenterDelegateProxy.onActivityEnteredBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Invalidates the proxy and cancels pending search timers, so searchLauncher is never
        // called after destruction. It also clears the BookingFlow singleton, so the next instance
        // starts with empty flow data.
        presenterDelegateProxy.invalidate();
        searchDisposables.dispose();
        BookingFlow.clearInstance();
    }

    // <editor-fold desc="BookingFlowView interface implementation">

    @Override
    public void connectPresenter(@NonNull BookingFlowPresenter presenter) {
        // The presenter gets this view before it becomes the one the proxy calls.
        presenter.setView(this);
        presenterDelegateProxy.setPresenter(presenter);
    }

    @Override
    public MapButton topLeftButton() {
        // Each call wraps the same button view in a new MapButtonViewHolder; nothing is cached.
        return new MapButtonViewHolder(binding.topLeftMapButton);
    }

    @Override
    public MapButton topRightButton() {
        return new MapButtonViewHolder(binding.topRightMapButton);
    }

    @Override
    public void openMenu() {
        // The top-left button is handed to the menu screen as a shared element named
        // "menu_button".
        final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.topLeftMapButton, "menu_button");
        menuLauncher.launch(Unit.INSTANCE, options);
    }

    private void onMenuResult(MenuActivity.ResultContract.Output resultCode) {
        // A null output, when the menu returns nothing, is ignored. OpenTrip reports a planned
        // trip id. BookTrip stores the preset in BookingFlow before notifying the presenter,
        // matching onNewIntent. Any other output type falls through untouched.
        if (resultCode == null) {
            return;
        } else if (resultCode instanceof MenuActivity.ResultContract.Output.OpenTrip) {
            String orderId = ((MenuActivity.ResultContract.Output.OpenTrip) resultCode).getId();
            presenterDelegateProxy.onPlannedTripIdReceived(orderId);
        } else if (resultCode instanceof MenuActivity.ResultContract.Output.BookTrip) {
            PresetBookingData presetBookingData = ((MenuActivity.ResultContract.Output.BookTrip) resultCode).getPresetBookingData();
            BookingFlow.getInstance().setPresetBookingData(presetBookingData);
            presenterDelegateProxy.onPresetBookingDataReceived(presetBookingData);
        }
    }

    @Override
    public void showToast(int stringResource, int toastLength) {
        // Resolves the string resource here, so presenters can pass either an id or ready text.
        showToast(getString(stringResource), toastLength);
    }

    @Override
    public void showToast(String text, int toastLength) {
        Toast.makeText(this, text, toastLength).show();
    }

    @Override
    public void showDialog(@Nonnull BaseDialogFragment fragment) {
        showDialog(fragment, null);
    }

    @Override
    public void showDialog(@Nonnull BaseDialogFragment fragment, String tag) {
        // A null tag falls back to the dialog's own tag. The dialog is shown only if no fragment
        // with that tag is already present, so repeated calls don't stack duplicates.
        if (tag == null) {
            tag = fragment.getDialogTag();
        }

        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            fragment.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void showCancelView(@NonNull TripId orderId, boolean canCancel) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
        // Passes the raw id string and whether cancelling is allowed.
        cancelTripLauncher.launch(new CancelTripActivity.ResultContract.Input(orderId.getId(), canCancel), options);
    }

    @Override
    public void showRatingView(Booking booking) {
        // Without a shared view the rating screen opens with plain scene options, and -1 as the
        // initial rating.
        showRatingViewWithTransition(booking, null, -1);

    }

    @Override
    public void showRatingViewWithTransition(Booking booking, View sharedView, int initialRating) {
        // These default options are replaced when a shared view exists, using that view's
        // transition name. Both branches launch the same input and differ only in the animation
        // options.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
        if (sharedView != null) {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, sharedView.getTransitionName());
            ratingLauncher.launch(new RatingActivity.ResultContract.Input(booking.id().getId(), initialRating), options);
        } else {
            ratingLauncher.launch(new RatingActivity.ResultContract.Input(booking.id().getId(), initialRating), options);
        }
    }

    private void onCancelResult(CancelTripActivity.ResultContract.Output output) {
        // The cancel screen can return no output; in that case nothing happens.
        if (output == null) {
            return;
        }
        // A call-support request is acted on only while the current presenter is a
        // BookedPresenter; otherwise it is dropped.
        if (output.getCallSupport() && presenterDelegateProxy.getCurrentPresenter() instanceof BookedPresenter) {
            ((BookedPresenter) presenterDelegateProxy.getCurrentPresenter()).startCallCustomerSupportIntent();
        }
    }

    private void onRatingResult(RatingActivity.ResultContract.Output output) {
        if (output == null) {
            return;
        }
        // Passes the rated order id and whether the store rating dialog should follow.
        presenterDelegateProxy.onFeedbackSent(output.orderId, output.showPayStoreRateDialog);
    }

    @Override
    public void navigateBack() {
        // Runs the full back logic, including presenter handling and the press-twice exit check,
        // so navigateBack can close the activity.
        onBackPressed();
    }

    @Override
    public void showPlayRatingDialog() {
        PlayReviewDialogHelper.INSTANCE.show(this);
    }

    @Override
    public void dismissDialog(@Nonnull String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast requires that any fragment found under this tag is a DialogFragment; an absent
        // tag simply does nothing.
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dialogFragment != null) {
            // Removes the fragment with a transaction, rather than calling dismiss on it.
            fragmentManager.beginTransaction().remove(dialogFragment).commit();
        }
    }

    @Override
    public void showGenericNetworkError() {
        showToast(R.string.error_api_other, Toast.LENGTH_LONG);
    }

    @Override
    public MapViewHolder getMapViewHolder() {
        // Like the other getters below, this returns the field set during onCreate. The fields are
        // null if onCreate finished early for lack of a user, and this one also until the map is
        // ready.
        return mapViewHolder;
    }

    @Override
    public PinViewHolder getPinViewHolder() {
        return pinViewHolder;
    }

    @Override
    public BookingUseCaseContainer getUseCases() {
        return useCaseContainer;
    }

    @Override
    public BookingCardViewHolder getBookingCard() {
        return bookingCardViewHolder;
    }

    @Override
    public CarsOnMapController getCarsOnMapController() {
        return carsOnMapController;
    }

    @Override
    public LandavikStatusButton getAddTripToCalendarButton() {
        // Binding views are returned directly; no holder wraps them.
        return binding.buttonAddToCalendar;
    }

    @Override
    public ConnectivityIssuesLabel getConnectivityIssuesLabel() {
        return binding.labelConnectivityIssues;
    }

    @Override
    public PickAddressView getPickAddressView() {
        return pickAddressViewHolder;
    }

    @Override
    public ActiveTripsViewHolder getActiveTripsViewHolder() {
        return activeTripsViewHolder;
    }

    @Override
    public HappyHourViewHolder getHappyHourViewHolder() {
        return happyHourViewHolder;
    }

    @Override
    public RateTripViewHolder getRateTripViewHolder() {
        return rateTripViewHolder;
    }

    @Override
    public ReturnTripMessageViewHolder getReturnTripViewHolder() {
        return returnTripViewHolder;
    }

    @Override
    public LoaderViewHolder getLoaderViewHolder() {
        return loaderViewHolder;
    }

    @Override
    public void openAddPayment() {
        // The result arrives in onAddPaymentResult, which ignores it.
        addPaymentLauncher.launch(Unit.INSTANCE);
    }

    private void onAddPaymentResult(BraintreeActivity.ResultStatus status) {
        // Do nothing
    }

    @Override
    public void showSplashScreenActivity() {
        // Finishing keeps back navigation from returning to this screen.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void perform3dSecureVerification(
            @Nonnull String paymentToken,
            @Nonnull String orderId,
            double priceRate
    ) {
        // The verification result comes back through onThreeDSecureResult to the presenter proxy.
        threeDSecureLauncher.launch(new BraintreeActivity.ThreeDSecureResultContract.Input(paymentToken, orderId, priceRate));
    }

    private void onThreeDSecureResult(BraintreeActivity.ThreeDSecureResultContract.Output output) {
        presenterDelegateProxy.onThreeDSecureResult(output);
    }

    @Override
    public LocationUnavailableViewHolder getLocationUnavailableViewHolder() {
        return locationUnavailableViewHolder;
    }

    @Override
    public void startBookingOnboardingFlow(boolean requiresLocationPermission,
                                           boolean requiresPayment,
                                           boolean requiresHomeAddress,
                                           boolean requiresTermsAcceptance) {
        // The four flags go into the input in the same order they arrive.
        BookingOnboardingActivity.ResultContract.Input input =
                new BookingOnboardingActivity.ResultContract.Input(
                        requiresLocationPermission,
                        requiresPayment,
                        requiresHomeAddress,
                        requiresTermsAcceptance
                );
        bookingOnboardingLauncher.launch(input);
    }

    public void onBookingOnboardingResult(boolean completed) {
        // true from the onboarding screen means the steps were finished; anything else is reported
        // as a cancel.
        if (completed) {
            presenterDelegateProxy.onBookingOnboardingDone();
        } else {
            presenterDelegateProxy.onBookingOnboardingCancel();
        }
    }

    @Override
    public void navigateToAddPaymentCreateAccount(boolean isMSL) {
        StartActivity.IntentBuilder intentBuilder = StartActivity.Companion.intentBuilder();
        // isMSL selects the pay-in-app header; otherwise the plain add-payment header is used.
        if (isMSL) {
            intentBuilder.showAddPaymentPayInAppHeader();
        } else {
            intentBuilder.showAddPaymentHeader();
        }
        startActivity(intentBuilder.build(this));
    }

    @Override
    public void showAllowLocationDialog() {
        // Unlike showDialog, this shows the dialog without first checking whether one with the
        // same tag is already present.
        AllowLocationServicesDialog dialog = AllowLocationServicesDialog.Companion.newInstance();
        dialog.show(getSupportFragmentManager(), AllowLocationServicesDialog.Companion.getDIALOG_TAG());
    }

    @Override
    public void navigateToAddPaymentEmail(boolean isMslPayment) {
        // The intent comes from AddPaymentEmailActivity, which receives the isMslPayment flag.
        startActivity(AddPaymentEmailActivity.Companion.createIntent(this, isMslPayment));
    }

    // </editor-fold>

    private void setupUseCaseContainer() {
        // The container is filled by the activity's component right after being created, before
        // anything reads it.
        useCaseContainer = new BookingUseCaseContainer();
        useCaseContainer.inject(getActivityComponent());
    }

    private void setupButtons() {
        // Clicks go through a throttling helper that takes a Kotlin function, hence each lambda
        // returns Unit.INSTANCE. Each button only tells the proxy it was clicked.
        ViewExtKt.setThrottledOnClickListener(binding.topLeftMapButton, view -> {
            presenterDelegateProxy.didClickTopLeftButton();
            return Unit.INSTANCE;
        });
        ViewExtKt.setThrottledOnClickListener(binding.topRightMapButton, view -> {
            presenterDelegateProxy.didClickTopRightButton();
            return Unit.INSTANCE;
        });
        ViewExtKt.setThrottledOnClickListener(binding.buttonAddToCalendar, view -> {
            presenterDelegateProxy.didClickAddTripToCalendar();
            return Unit.INSTANCE;
        });
    }

    private void setupCarsOnMapController() {
        this.carsOnMapController = new CarsOnMapController();
    }

    private void setupStateMachine() {
        // The view is registered on the StateMachine before BookingFlow is put into the INITIAL
        // state.
        StateMachine.getInstance().setView(this);
        BookingFlow.getInstance().setState(BookingFlow.State.INITIAL);
    }

    private void initMapFragment() {
        // The map fragment comes from the layout by id, and the cast assumes it is a
        // FixedZoomMapFragment.
        FixedZoomMapFragment mapFragment = (FixedZoomMapFragment) getSupportFragmentManager().findFragmentById(R.id.booking_flow_map);
        // The callback runs after layout, so the barrier's position is measured.
        // getLocationInWindow writes x and y, and index 1 is the top edge. For example, a barrier
        // 240 px from the window top gives topOfUi = 240.
        mapFragment.getMapAsyncAfterLayout(map -> {
            int[] location = new int[2];
            binding.bookingFlowTopContentBarrier.getLocationInWindow(location);
            int topOfUi = location[1];
            mapViewHolder = new MapViewHolder(BookingFlowActivity.this, map, mapFragment, topOfUi);
            // The presenter learns of the map only here; until then getMapViewHolder returns null.
            presenterDelegateProxy.onMapReady(mapViewHolder);
        });
    }

    private void setupActiveTripsViewHolder() {
        // These holders find their views by id and receive the proxy to report clicks.
        activeTripsViewHolder = new ActiveTripsViewHolder(findViewById(R.id.button_active_trips), presenterDelegateProxy);
    }

    private void setupHappyHourViewHolder() {
        happyHourViewHolder = new HappyHourViewHolder(findViewById(R.id.button_happy_hour), presenterDelegateProxy);
    }

    private void setupRateTripViewHolder() {
        rateTripViewHolder = new RateTripViewHolder(findViewById(R.id.button_rate_trip), presenterDelegateProxy);
    }

    @Override
    public void startSearch(@NonNull BookingLocation.Type type,
                            @NonNull String query,
                            @NonNull Coordinate coordinate,
                            @Nullable BookingLocation origin,
                            @Nullable BookingLocation destination,
                            @Nullable BookingLocation stopover,
                            boolean isReturnTrip
    ) {
        // The search screen opens 500 ms after the request, on the main thread. Errors are
        // ignored, and the subscription is disposed in onDestroy if the activity goes away in the
        // meantime.
        searchDisposables.add(Completable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            // The lambda captures the arguments of this call, so the search screen
                            // opens with the values as they were when the search was requested.
                            searchLauncher.launch(new SearchActivity.ResultContract.Input(
                                    query,
                                    coordinate,
                                    origin,
                                    destination,
                                    stopover,
                                    type,
                                    isReturnTrip
                            ));
                        }, Inform::ignoreError));
    }

    @Override
    public void showSplashScreen() {
        // The overlay is toggled by visibility only; hideSplashScreen sets it back to GONE.
        binding.splashOverlay.setVisibility(View.VISIBLE);
    }

    private void setUpCheckmarkAnimation() {
        checkMarkAnimationScreen = new CheckMarkAnimationScreen((ViewGroup) findViewById(R.id.checkmark_animation));
    }

    @Override
    public Completable showCheckMarkAnimation(String textToDisplay) {
        // The subject completes when the animation callback fires, whatever Boolean it passes. A
        // subscriber that arrives after completion still receives it.
        CompletableSubject completableSubject = CompletableSubject.create();
        checkMarkAnimationScreen.animate(textToDisplay, aBoolean -> completableSubject.onComplete());
        return completableSubject;
    }

    @Override
    public void hideSplashScreen() {
        binding.splashOverlay.setVisibility(View.GONE);
    }

    private void handleIntent() {
        // Login is checked first; on failure the splash screen starts, but the rest of this method
        // still stores the intent data.
        validateUserLoggedIn();
        Intent intent = getIntent();
        boolean showSplashScreen = intent.getBooleanExtra(INTENT_EXTRA_SHOW_SPLASH_SCREEN, false);
        if (showSplashScreen) {
            showSplashScreen();
        }
        String orderId = intent.getStringExtra(INTENT_EXTRA_ORDER_ID);
        // Stored even when null, so the flow always starts from this intent's order id.
        BookingFlow.getInstance().setInitialActiveOrderId(orderId);
        boolean requestedFeedback = intent.getBooleanExtra(INTENT_EXTRA_FEEDBACK_PUSH, false);
        BookingFlow.getInstance().setRequestedFeedbackPush(requestedFeedback);
        if (requestedFeedback) {
            AnalyticsManager.track(AnalyticsKey.INTERACT_WITH_FEEDBACK_PUSH);
            // The consumed extra is removed, so later reads of getIntent no longer report the
            // feedback push.
            intent.removeExtra(BookingFlowActivity.INTENT_EXTRA_FEEDBACK_PUSH);
        }

        // Handle preset booking data
        Serializable object = getIntent().getSerializableExtra(INTENT_EXTRA_PRESET_BOOKING_DATA);
        if (object instanceof PresetBookingData) {
            PresetBookingData presetBookingData = (PresetBookingData) object;
            BookingFlow.getInstance().setPresetBookingData(presetBookingData);
            // The extra is removed once copied into BookingFlow, so later reads of getIntent don't
            // see it again.
            getIntent().removeExtra(INTENT_EXTRA_PRESET_BOOKING_DATA);
        }

        // Handle voucher code
        String voucherCode = getIntent().getStringExtra(INTENT_EXTRA_VOUCHER_CODE);
        // Null or empty voucher codes are skipped and their extra stays on the intent.
        if (!StringUtil.isEmpty(voucherCode)) {
            BookingFlow.getInstance().setVoucherCode(voucherCode);
            getIntent().removeExtra(INTENT_EXTRA_VOUCHER_CODE);
        }

        // Logged after the removals, so a consumed extra reports false. For example, a valid
        // preset is removed above and logs hasBookingExtra false.
        Timber.d("onCreate->handleIntent hasBookingExtra: %b, hasVoucherExtra: %b", intent.hasExtra(INTENT_EXTRA_PRESET_BOOKING_DATA), intent.hasExtra(INTENT_EXTRA_VOUCHER_CODE));
    }

    private void setupMapPinViewHolder() {
        // The pin, return-trip, pick-address, booking-card and location holders each wrap a view
        // from the binding.
        pinViewHolder = new PinViewHolder(binding.selectionPinViewHolder);
    }

    private void setupReturnTripDataView() {
        returnTripViewHolder = new ReturnTripMessageViewHolder(binding.returnTripNext, presenterDelegateProxy);
    }

    private void setupPickAddressView() {
        this.pickAddressViewHolder = new PickAddressViewHolder(binding.pickAddressView);
    }

    private void setupBookingCardView() {
        bookingCardViewHolder = new BookingCardViewHolder(binding.bookingCard);
    }

    private void setUpLocationNotAvailable() {
        locationUnavailableViewHolder = new LocationUnavailableViewHolder(binding.locationNotAvailable);
    }

    public void setupDevelopmentStatusBar() {
        // The layout is drawn edge to edge, so the insets listener below compensates. It pads
        // bookingFlowUi by the top system inset, for example 63 px of status bar gives 63 px top
        // padding. Navigation-bar insets are applied to the root view.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        // Keep the navigation bars visible
        windowInsetsController.show(WindowInsetsCompat.Type.navigationBars());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsets) -> {
            int topInset = windowInsets.toWindowInsets().getSystemWindowInsetTop();
            binding.bookingFlowUi.setPadding(0, topInset, 0, 0);
            return ViewExtKt.applyInsets(v, WindowInsetsCompat.Type.navigationBars(), windowInsets);
        });

        // Production keeps the window's current status bar color, and any other API uses cherry.
        // This reads useCaseContainer, so the container must already exist.
        boolean isProductionApi = useCaseContainer.getAppConfig().useProductionApi();
        int statusBarColor = getWindow().getStatusBarColor();
        int debugStatusBarColor = ResourcesCompat.getColor(getResources(), R.color.cherry, getTheme());
        int alphaStatusBarColor = ResourcesCompat.getColor(getResources(), R.color.cab_statusbar_alpha, getTheme());
        int selectedColor = isProductionApi ? statusBarColor : debugStatusBarColor;
        // Takes the RGB bits of the chosen color and ORs them with the alpha color. For example,
        // 0x80000000 OR (0xFFC41E3A & 0x00ffffff) gives 0x80C41E3A.
        getWindow().setStatusBarColor(alphaStatusBarColor | (selectedColor & 0x00ffffff));
    }

    public void setupLoaderViewHolder() {
        // The loader is attached to the booking_flow_ui container found by id.
        loaderViewHolder = new LoaderViewHolder(findViewById(R.id.booking_flow_ui));
    }

    /**
     * Fields left unset keep their defaults, null strings and false flags, and build writes every
     * one of them as an extra.
     */
    public static class IntentBuilder {
        private String orderId;
        private boolean showSplashScreen;
        private boolean feedbackPush;
        private boolean cancelTrip;
        private String voucherCode;

        private PresetBookingData presetBookingData;

        private IntentBuilder() {
        }

        public IntentBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public IntentBuilder setShowSplashScreen(boolean showSplashScreen) {
            this.showSplashScreen = showSplashScreen;
            return this;
        }

        public IntentBuilder setFeedbackPush(boolean feedbackPush) {
            this.feedbackPush = feedbackPush;
            return this;
        }

        public IntentBuilder setCancelTrip(boolean cancelTrip) {
            this.cancelTrip = cancelTrip;
            return this;
        }

        public IntentBuilder setPresetBookingData(PresetBookingData presetBookingData) {
            this.presetBookingData = presetBookingData;
            return this;
        }

        public IntentBuilder setVoucherCode(String voucherCode) {
            this.voucherCode = voucherCode;
            return this;
        }

        /**
         * Every extra is put, even null values, so hasExtra is true for each key. A null preset
         * still fails the instanceof check in handleIntent and is left in place.
         */
        public Intent build(Context context) {
            Intent intent = new Intent(context, BookingFlowActivity.class);
            intent.putExtra(INTENT_EXTRA_ORDER_ID, orderId);
            intent.putExtra(INTENT_EXTRA_SHOW_SPLASH_SCREEN, showSplashScreen);
            intent.putExtra(INTENT_EXTRA_FEEDBACK_PUSH, feedbackPush);
            intent.putExtra(INTENT_EXTRA_CANCEL_TRIP, cancelTrip);
            intent.putExtra(INTENT_EXTRA_PRESET_BOOKING_DATA, presetBookingData);
            intent.putExtra(INTENT_EXTRA_VOUCHER_CODE, voucherCode);
            return intent;
        }
    }
}
