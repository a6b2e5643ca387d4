/*
 * Runs an address search screen inside a bottom sheet and returns the chosen address, or the
 * reason it closed, to the caller. onCreate reads the launch extras, hands them to the injected
 * presenter, then builds the loading bar, list, search field and sheet mode. From then on the
 * presenter drives the screen through the View callbacks: it swaps the list between
 * favorites/history and search results, opens dialogs and closes the screen. ResultContract packs
 * the caller's input into the same extras and unpacks the result. MyBottomSheetCallback closes the
 * screen when the sheet is dragged down far enough, but only in the non-fullscreen mode that
 * registers it.
 */
package com.landavik.content.booking;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.arch.BaseActivity;
import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.StreetNumberDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.databinding.ActivitySearchBinding;
import com.landavik.deeplink.DeeplinkEventHandler;
import com.landavik.di.components.ActivityComponent;
import com.landavik.di.components.ActivityInjector;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.loader.LoaderViewManager;
import com.landavik.location.Coordinate;
import com.landavik.network.FavoriteAddress;
import com.landavik.util.LandavikBottomSheetBehavior;
import com.landavik.util.EditTextUtil;
import com.landavik.util.KeyboardUtil;
import com.landavik.util.Translate;
import com.landavik.util.WeakRef;
import com.landavik.vouchers.Voucher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Empty state shown:
 * When list of results is empty it is possible to show favorites and previous locations from the
 * last booking if such exist.
 * <p>
 * Results shown:
 * When a list of non-empty list of results is returned.
 * The result list can be empty for two reasons; because API responded with no addresses or no
 * search has been done yet.
 * <p>
 * Loading state shown:
 * When search response is loading and has not received data yet.
 */
@PerActivity
public class SearchActivity extends BaseActivity implements SearchActivityPresenter.View {

    /**
     * Launch keys; ResultContract.createIntent writes them and onCreate and setupSearchField read
     * them back.
     */
    public static final String EXTRA_INITIAL_SEARCH_QUERY = "com.landavik.extra.EXTRA_INITIAL_SEARCH_QUERY";
    public static final String EXTRA_SEARCH_LOCATION_COORDINATE = "com.landavik.extra.EXTRA_SEARCH_LOCATION_COORDINATE";
    public static final String EXTRA_BOOKING_LOCATION_FROM = "com.landavik.extra.EXTRA_BOOKING_LOCATION_FROM";
    public static final String EXTRA_BOOKING_LOCATION_VIA = "com.landavik.extra.EXTRA_BOOKING_LOCATION_VIA";
    public static final String EXTRA_BOOKING_LOCATION_TO = "com.landavik.extra.EXTRA_BOOKING_LOCATION_TO";
    public static final String EXTRA_FULL_SCREEN = "com.landavik.extra.EXTRA_FULL_SCREEN";
    public static final String EXTRA_FLOW_TYPE = "com.landavik.extra.EXTRA_FLOW_TYPE";
    /**
     * Result keys; finishWithResult writes the address and finishWithCancel writes the closing
     * action, and ResultContract.parseResult reads whichever matches the result code.
     */
    public static final String RESULT_SEARCH_ADDRESS = "com.landavik.extra.RESULT_SEARCH_ADDRESS";
    public static final String RESULT_CLOSING_TYPE = "com.landavik.extra.RESULT_CLOSING_TYPE";
    /**
     * Settle point that decides a drag-down: when a downward settle is at or above 0.7 the sheet
     * snaps back to expanded, and below it the sheet may hide and close the screen. It also
     * switches the drag label to the release hint.
     */
    public static final float HIDE_SHEET_THRESHOLD = 0.7f;
    /**
     * Wait in ms before the drag label fades after the top layout is tapped; the fade itself lasts
     * ANIMATE_DURATION ms.
     */
    public static final int DRAG_DELAY = 3000;
    public static final int ANIMATE_DURATION = 800;
    /**
     * Fade-in time in ms for the top layout in configureForFullScreen.
     */
    private static final long IN_ANIMATION_TIME = 500;
    /**
     * Resting background opacity of the top layout; scaled to 0..255 this gives (int)(0.8 * 255) =
     * 204.
     */
    private static final float DEFAULT_SLIDE_OFFSET = 0.8f;
    private static final float DEFAULT_BUTTON_OFFSET = 1f;
    private static final int DEFAULT_SLIDE_OFFSET_255_INT = (int) (DEFAULT_SLIDE_OFFSET * 255);

    /**
     * Its setup call in onCreate must come before setupSearchField, because an initial query is
     * forwarded to the presenter right away.
     */
    @Inject
    SearchActivityPresenter presenter;
    /**
     * Both adapters take the injected presenter and translate, so they can only be built in
     * onCreate after injection.
     */
    FavoritesAndHistoryAdapter favoritesAndHistoryAdapter;
    SearchAdapter searchAdapter;
    private ActivityComponent activityComponent;
    private BookingLocation.Type bookingLocationType = BookingLocation.Type.NO_TYPE;
    /**
     * loadingTimer fills the bar quickly and then starts slowLoadingTimer; both are built in
     * setupLoadingTimers before anything can call showLoadingBar.
     */
    private CountDownTimer loadingTimer;
    private CountDownTimer slowLoadingTimer;
    /**
     * Animates the loader's progress to 1000 when loading ends; it is reused for every load.
     */
    private final ObjectAnimator loadingCompletionAnimation = new ObjectAnimator();

    @Inject
    Translate translate;

    /**
     * While this is false, showLoadingBar returns at once and the loader timers never start.
     */
    private boolean shouldShowProgressBarFeatureFlag = false;
    /**
     * Holds the activity weakly; it is attached to the sheet only in the non-fullscreen mode.
     */
    private final MyBottomSheetCallback bottomSheetCallback = new MyBottomSheetCallback(this);

    @Override
    public void onInject(@Nonnull ActivityInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    private ActivitySearchBinding binding;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any setup method below, since all of them reach views
        // through it.
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(0x00FFFFFF);


        Intent intent = getIntent();
        final Coordinate coordinate = (Coordinate) intent.getSerializableExtra(EXTRA_SEARCH_LOCATION_COORDINATE);
        boolean fullScreen = intent.getBooleanExtra(EXTRA_FULL_SCREEN, false);
        // Overwrites the NO_TYPE default, which is kept if the caller passed no flow type.
        BookingLocation.Type flowType = (BookingLocation.Type) intent.getSerializableExtra(EXTRA_FLOW_TYPE);
        if (flowType != null) {
            bookingLocationType = flowType;
        }

        favoritesAndHistoryAdapter = new FavoritesAndHistoryAdapter(translate, presenter);
        searchAdapter = new SearchAdapter(presenter, translate);

        BookingLocation from = (BookingLocation) intent.getSerializableExtra(EXTRA_BOOKING_LOCATION_FROM);
        BookingLocation via = (BookingLocation) intent.getSerializableExtra(EXTRA_BOOKING_LOCATION_VIA);
        BookingLocation to = (BookingLocation) intent.getSerializableExtra(EXTRA_BOOKING_LOCATION_TO);

        presenter.setup(
                this,
                coordinate,
                from,
                via,
                to,
                fullScreen,
                fullScreen
        );

        // The order matters: the list gets the favorites adapter first, so an initial query in
        // setupSearchField can then swap in the search adapter without being overwritten.
        setupLoadingTimers();
        setupRecyclerView();
        setupSearchField();
        configureForFullScreen(fullScreen, bookingLocationType);
        // Default result with no data, which parseResult turns into a null Output.
        // finishWithCancel and finishWithResult replace it.
        setResult(RESULT_CANCELED);
        // Turns off the window animation; the slide-in and slide-out are done by hand in
        // configureForFullScreen and finish.
        overridePendingTransition(0, 0);

        if (savedInstanceState != null) {
            // Attach callbacks for dialogs again and dismiss all dialogs that survived from the saved state
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                BaseDialogFragment.attachCallbacks(fragment, presenter);
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, each time with the intent that started the activity.
        handleDeeplinkForVoucher();
    }

    @Override
    public void onFragmentAttachedToFragmentManager(Fragment fragment) {
        // Connects each newly attached dialog fragment to the presenter; the two helpers handle
        // their own dialog types.
        StreetNumberDialog.attachCallbacks(fragment, presenter);
        EditFavoriteDialog.attachCallbacks(fragment, presenter);
    }

    @Override
    protected void onDestroy() {
        activityComponent = null;
        // Stops presenter work before the activity is torn down; activityComponent is cleared as
        // well.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The presenter decides how a back press closes or changes the screen.
        presenter.didClickBackButton();
    }

    @Override
    public void finish() {
        // Slides the sheet down by the top layout's height and fades the top layout out. The real
        // finish happens only in the end action, so the result set earlier is delivered after the
        // animation.
        binding.bottomSheetContainer.animate()
                .translationYBy(binding.searchTopLayout.getHeight())
                .withEndAction(() -> {
                    super.finish();
                    // Called after super.finish so the system's exit animation does not play on
                    // top of the manual one.
                    overridePendingTransition(0, 0);
                })
                .start();
        binding.searchTopLayout.animate().alpha(0).start();
    }

    @Override
    public void finishWithCancel(SearchActivityPresenter.ClosingAction action) {
        Intent data = new Intent();

        // The closing action tells the caller why no address came back; parseResult reads it for
        // any result code other than RESULT_OK.
        data.putExtra(RESULT_CLOSING_TYPE, action);
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void finishWithResult(Address address) {
        Intent data = new Intent();

        data.putExtra(RESULT_SEARCH_ADDRESS, address);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Sets up the search field and its buttons, and applies an initial query passed at launch.
     */
    void setupSearchField() {
        binding.searchField.setClickable(false);

        int hint = 0;

        // A missing or NO_TYPE flow type leaves hint 0. A null extra keeps the NO_TYPE default,
        // so neither this switch nor configureForFullScreen sees null.
        switch (bookingLocationType) {
            case FROM:
                hint = R.string.search_placeholder_pickup_address;
                break;
            case TO:
                hint = R.string.search_placeholder_destination_address;
                break;
            case VIA:
                hint = R.string.search_placeholder_via_address;
                break;
        }

        binding.searchField.setHint(hint);

        String initialSearchQuery = getIntent().getStringExtra(EXTRA_INITIAL_SEARCH_QUERY);
        // The text listener is registered only further down, so setText here does not trigger it.
        // For that reason the results view and searchQueryChanged are called by hand, and the
        // caret is put at the end of the query.
        if (initialSearchQuery != null) {
            binding.searchField.setText(initialSearchQuery);
            binding.searchField.setSelection(initialSearchQuery.length());
            showSearchResults();
            searchQueryChanged(initialSearchQuery);
        }

        binding.backButton.setOnClickListener((v) -> {
            presenter.didClickBackButton();
        });

        binding.searchField.setOnClickListener(v -> {
            presenter.didClickSearchField();
        });

        binding.searchButtonLeft.setOnClickListener(v -> {
            presenter.didClickSearchFieldLeftButton();
        });

        binding.searchButtonRight.setOnClickListener(v -> {
            didClickSearchFieldClearButton();
        });

        // From here on, every text change, including setText, goes through searchQueryChanged.
        EditTextUtil.addAfterTextChangedListener(binding.searchField, this::searchQueryChanged);

        // Gaining focus counts as a tap on the field; losing focus does nothing.
        binding.searchField.setOnFocusChangeListener((v, hasFocus) -> {
            onSearchFieldFocusChange(hasFocus);
        });

    }

    void didClickSearchFieldClearButton() {
        // setText("") also triggers the text listener, which hides the clear button and passes the
        // empty query on, before the direct call below.
        binding.searchField.setText("");
        this.presenter.onSearchTextChanged("");
    }

    void searchQueryChanged(String query) {
        // The clear button shows only while there is text; for example "a" shows it and "" hides
        // it.
        binding.searchButtonRight.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        this.presenter.setSearchToSubject(query);
        this.presenter.onSearchTextChanged(query);
    }

    void onSearchFieldFocusChange(boolean hasFocus) {
        if (hasFocus) {
            presenter.didClickSearchField();
        }
    }


    /**
     * Progress runs on a 0..1000 scale. The fast timer moves it from 0 to 200 in 500 ms, the slow
     * timer creeps from 200 toward 400 over 10 s, and the completion animation jumps to 1000 when
     * loading ends.
     */
    private void setupLoadingTimers() {
        loadingCompletionAnimation.setTarget(binding.bookingLoader);
        loadingCompletionAnimation.setPropertyName("progress");
        loadingCompletionAnimation.setDuration(200);
        loadingCompletionAnimation.setInterpolator(new DecelerateInterpolator());
        // Another animator on the same loader property cancels this one instead of racing it.
        loadingCompletionAnimation.setAutoCancel(true);
        loadingCompletionAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Stops the fast timer if it is still ticking when completion begins.
                loadingTimer.cancel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the loader and makes it invisible through alpha; showLoadingBar sets
                // alpha back to 1 on the next load.
                binding.bookingLoader.setProgress(0);
                binding.bookingLoader.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        loadingTimer = new CountDownTimer(1000 / 2, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts down from 500 ms: at 500 ms left this gives (1000 - 1000) * 0.2 = 0, at
                // 250 left it gives 100, and near 0 left it gives about 200.
                int progress = (int) ((1000 - millisUntilFinished * 2) * 0.2);
                binding.bookingLoader.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Hands over to the slow phase so the bar keeps moving on long loads.
                slowLoadingTimer.start();
            }
        };

        slowLoadingTimer = new CountDownTimer(10000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The integer division slows progress: at 10000 ms left this gives 200 + 0 = 200,
                // at 5000 left 200 + 100 = 300, and near 0 left about 400, where it stays because
                // onFinish does nothing.
                double progress = 200 + (int) ((1000 - millisUntilFinished / 10) * 0.2);
                binding.bookingLoader.setProgress((int) progress);
            }

            @Override
            public void onFinish() {
            }
        };
    }

    /**
     * Launch contract: createIntent maps each Input field onto the matching extra. parseResult
     * returns null when there is no result intent, the address on RESULT_OK, and otherwise the
     * closing action.
     */
    public static class ResultContract extends ActivityResultContract<ResultContract.Input, ResultContract.Output> {

        public static class Input {
            @Nullable
            final String query;
            @Nullable
            final Coordinate closeToCoordinate;
            @Nullable
            final BookingLocation from;
            @Nullable
            final BookingLocation via;
            @Nullable
            final BookingLocation to;
            /**
             * A null flow type leaves the activity at NO_TYPE, with no header change and hint 0.
             */
            @Nullable
            final BookingLocation.Type bookingFlowType;
            final boolean fullScreen;


            public Input(@Nullable String query,
                         @Nullable Coordinate closeToCoordinate,
                         @Nullable BookingLocation from,
                         @Nullable BookingLocation via,
                         @Nullable BookingLocation to,
                         @Nullable BookingLocation.Type bookingFlowType,
                         boolean fullScreen
            ) {
                this.query = query;
                this.closeToCoordinate = closeToCoordinate;
                this.from = from;
                this.via = via;
                this.to = to;
                this.bookingFlowType = bookingFlowType;
                this.fullScreen = fullScreen;
            }
        }

        public static class Output {
            @Nullable
            public final SearchActivityPresenter.ClosingAction closingAction;
            @Nullable
            public final Address address;

            public Output(@Nullable SearchActivityPresenter.ClosingAction closingAction, @Nullable Address address) {
                this.closingAction = closingAction;
                this.address = address;
            }
        }

        public ResultContract() {

        }

        @Override
        public Intent createIntent(@androidx.annotation.NonNull Context context, Input input) {
            Intent intent = new Intent(context, SearchActivity.class);

            intent.putExtra(EXTRA_INITIAL_SEARCH_QUERY, input.query);
            intent.putExtra(EXTRA_SEARCH_LOCATION_COORDINATE, input.closeToCoordinate);
            intent.putExtra(EXTRA_BOOKING_LOCATION_FROM, input.from);
            intent.putExtra(EXTRA_BOOKING_LOCATION_VIA, input.via);
            intent.putExtra(EXTRA_BOOKING_LOCATION_TO, input.to);
            intent.putExtra(EXTRA_FLOW_TYPE, input.bookingFlowType);
            intent.putExtra(EXTRA_FULL_SCREEN, input.fullScreen);

            return intent;
        }

        @Override
        public Output parseResult(int resultCode, Intent intent) {
            // Happens when the activity ends with the default RESULT_CANCELED set in onCreate and
            // no data.
            if (intent == null) {
                return null;
            }
            // Exactly one of the two Output fields is set, depending on the result code.
            if (resultCode == RESULT_OK) {
                return new Output(
                        null,
                        (Address) intent.getSerializableExtra(RESULT_SEARCH_ADDRESS)
                );
            }

            return new Output(
                    (SearchActivityPresenter.ClosingAction) intent.getSerializableExtra(RESULT_CLOSING_TYPE),
                    null
            );
        }
    }

    void showSearchResults() {
        // Swaps the adapter only when needed, because setAdapter drops the current views and
        // scroll position.
        if (!searchAdapter.equals(binding.recyclerView.getAdapter())) {
            binding.recyclerView.setAdapter(searchAdapter);
        }
    }

    void showFavoritesAndHistory() {
        if (!favoritesAndHistoryAdapter.equals(binding.recyclerView.getAdapter())) {
            binding.recyclerView.setAdapter(favoritesAndHistoryAdapter);
        }
    }

    private void setupRecyclerView() {
        // The list starts on favorites and history; showSearch or an initial query switches it.
        binding.recyclerView.setEnabled(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(favoritesAndHistoryAdapter);
        // Hides the keyboard on any touch in the list. It returns the default value, so the touch
        // is not taken and the items still get it.
        binding.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@Nonnull RecyclerView rv, @Nonnull MotionEvent event) {
                if (getCurrentFocus() != null) {
                    KeyboardUtil.hideKeyboard(getCurrentFocus());
                }
                return super.onInterceptTouchEvent(rv, event);
            }
        });
    }



    /**
     * Sets the header for VIA and TO flows, applies the sheet mode, and fades the top layout in.
     */
    private void configureForFullScreen(boolean fullScreen, BookingLocation.Type flowType) {


        switch (flowType) {

            case VIA:
            // VIA and TO share one case and pick their text inside it; the fall-through into the
            // empty default has no effect. FROM and NO_TYPE keep the layout's own header.
            case TO:
                if (flowType.equals(BookingLocation.Type.VIA)) {
                    binding.header.setText(R.string.booking_via_search_field_placeholder);
                } else {
                    binding.header.setText(R.string.booking_to_search_field_placeholder);
                }
            default:
        }

        setFullscreen(fullScreen);
        binding.searchTopLayout.setAlpha(0f);
        binding.searchTopLayout.animate().alpha(1f).setDuration(IN_ANIMATION_TIME).start();
        // Posted so that the space view is removed only after the sheet container has been laid
        // out.
        binding.bottomSheetContainer.post(() -> {
            binding.searchAnimationSpace.setVisibility(View.GONE);
        });
    }


    private void setExpandedLockedBottomSheet() {
        // The cast assumes the layout sets a LandavikBottomSheetBehavior on bottomSheet.
        LandavikBottomSheetBehavior behavior = (LandavikBottomSheetBehavior<?>) BottomSheetBehavior.from(binding.bottomSheet);
        // The callback is removed so that dragging cannot close the screen in fullscreen mode.
        // Combined with setHideable(false), the sheet cannot reach STATE_HIDDEN.
        behavior.removeBottomSheetCallback(bottomSheetCallback);
        behavior.lock();
        binding.searchButtonLeft.setImageResource(R.drawable.search_field_back_icon);
        behavior.setSkipCollapsed(true);
        behavior.setHideable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Uses the container's current height, which is 0 if it has not been laid out yet.
        behavior.setPeekHeight(binding.bottomSheetContainer.getHeight());
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.bottomSheet.requestLayout();
    }

    private void setCollapsedUnlockedBottomSheet() {
        LandavikBottomSheetBehavior behavior = (LandavikBottomSheetBehavior<?>) BottomSheetBehavior.from(binding.bottomSheet);

        if ( getIntent() != null ) {
            // The callback is what turns a drag to STATE_HIDDEN into finishWithCancel(DRAG_DOWN),
            // and setHideable(true) below makes that state reachable.
            behavior.addBottomSheetCallback(bottomSheetCallback);
        } else {
            behavior.removeBottomSheetCallback(bottomSheetCallback);
        }

        behavior.lock();
        binding.searchButtonLeft.setImageResource(R.drawable.search_field_search_icon);
        behavior.setSkipCollapsed(true);
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // MATCH_PARENT is -1, the same value BottomSheetBehavior treats as PEEK_HEIGHT_AUTO.
        behavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.bottomSheet.requestLayout();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            // Waits for the top layout's layout transition to end before focusing the field and
            // showing the keyboard. The listener then removes itself, so it runs once per call.
            LayoutTransition.TransitionListener listener = new LayoutTransition.TransitionListener() {
                @Override
                public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

                }

                @Override
                public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                    binding.searchField.requestFocus();
                    KeyboardUtil.showKeyboard(binding.searchField);
                    transition.removeTransitionListener(this);
                }
            };
            // This assumes the top layout has a LayoutTransition; getLayoutTransition returns null
            // otherwise.
            binding.searchTopLayout.getLayoutTransition().addTransitionListener(listener);
            setExpandedLockedBottomSheet();

        } else {
            binding.recyclerView.requestFocus();
            setCollapsedUnlockedBottomSheet();
            // Hides the keyboard only if the input method is active for this window.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if ( imm.isActive() ) {
                imm.hideSoftInputFromWindow(binding.searchField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // Restores the resting look that onSlide changes: full opacity for the header and back
            // button, and background alpha 204.
            binding.header.setAlpha(DEFAULT_BUTTON_OFFSET);
            binding.backButton.setAlpha(DEFAULT_BUTTON_OFFSET);
            binding.searchTopLayout.getBackground().setAlpha(DEFAULT_SLIDE_OFFSET_255_INT);


            // A tap shows the drag hint, waits 3000 ms, fades it out over 800 ms, and then resets
            // alpha to 1 and visibility to INVISIBLE so the next tap starts clean.
            binding.searchTopLayout.setOnClickListener((v) -> {
                binding.dragDownLabel.setVisibility(View.VISIBLE);
                binding.dragDownLabel.animate()
                        .alpha(0f)
                        .setStartDelay(DRAG_DELAY)
                        .setDuration(ANIMATE_DURATION)
                        .withEndAction(() -> {
                            binding.bookingLoader.setVisibility(View.INVISIBLE);
                            binding.bookingLoader.setAlpha(1f);
                            binding.dragDownLabel.setAlpha(1f);
                            binding.dragDownLabel.setVisibility(View.INVISIBLE);
                        }).start();
            });
        }
        binding.dragDownLabel.setText("\u2193" + translate.fromId(R.string.search_drag_hint));
        binding.header.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.backButton.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        // Outside fullscreen the label is INVISIBLE rather than GONE, so it keeps its space in the
        // layout until a tap or a slide shows it.
        binding.dragDownLabel.setVisibility(fullscreen ? View.GONE : View.INVISIBLE);
    }

    @Override
    public void editFavorite(FavoriteAddress address) {
        // Both edit paths use the same dialog tag; onFragmentAttachedToFragmentManager attaches
        // its callbacks.
        EditFavoriteDialog.Companion.newInstance(address).show(getSupportFragmentManager(), "EditFavoriteDialog");
    }

    @Override
    public void editAddress(Address address) {
        EditFavoriteDialog.Companion.newInstance(address).show(getSupportFragmentManager(), "EditFavoriteDialog");
    }

    @Override
    public void setFavoriteIsUpdating(Address address) {
        // Shows a per-row spinner for the given address while the presenter updates it, until
        // setFavoriteIsNotUpdating hides it.
        favoritesAndHistoryAdapter.showLoaderForAddressItem(address);
    }

    @Override
    public void setFavoriteIsNotUpdating(Address address) {
        favoritesAndHistoryAdapter.hideLoaderForAddressItem(address);
    }

    @Override
    public void setShowAllFavorites(boolean expand) {
        favoritesAndHistoryAdapter.showAllFavorites(expand);
    }

    @Override
    public void presentGeneralError(Throwable throwable) {
        // The throwable is not used; the user always sees the same generic message, anchored to
        // the top layout.
        Snackbar.make(binding.searchTopLayout, R.string.error_api_other, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkLoader() {
        // Puts a full-screen loader over the activity's content root; hideNetworkLoader removes
        // it.
        LoaderViewManager.show(this.findViewById(android.R.id.content));
    }

    @Override
    public void hideNetworkLoader() {
        LoaderViewManager.hide();
    }

    @Override
    public void showLoadingBar(boolean show) {
        if (!shouldShowProgressBarFeatureFlag) {
            return;
        }
        // A new load restarts from 0: it cancels a running completion and the slow phase, then
        // starts the fast timer.
        if (show) {
            binding.bookingLoader.setVisibility(View.VISIBLE);
            binding.bookingLoader.setAlpha(1f);
            loadingCompletionAnimation.cancel();
            slowLoadingTimer.cancel();
            loadingTimer.start();
        } else {
            loadingTimer.cancel();
            slowLoadingTimer.cancel();
            // Finishes from wherever the bar stopped. For example, ending at 300 animates 300→1000
            // in 200 ms, then the end listener resets the bar to 0.
            loadingCompletionAnimation.setIntValues(binding.bookingLoader.getProgress(), 1000);
            loadingCompletionAnimation.start();
        }
    }

    @Override
    public void setFavoritesData(List<FavoriteAddress> data) {
        favoritesAndHistoryAdapter.updateFavorites(data);
    }

    @Override
    public void setHistoryData(List<Address> data) {
        favoritesAndHistoryAdapter.updateHistory(data);
    }

    @Override
    public void showSearch(boolean showSearchList) {
        // true shows search results and false shows favorites and history; both calls skip
        // setAdapter when that adapter is already set.
        if ( showSearchList ) {
            showSearchResults();
        } else {
            showFavoritesAndHistory();
        }
    }

    @Override
    public void setSearchResults(List<FavoriteAddress> favorites, List<Address> locations) {
        searchAdapter.updateAddresses(favorites, locations);
    }

    @Override
    public void showStreetNumberDialog(Address address) {
        StreetNumberDialog.newInstance(address).show(getSupportFragmentManager(), StreetNumberDialog.DIALOG_TAG);
    }

    public void setDragLabelText(float slideOffset) {
        // Below 0.7 the release hint shows, because letting go there leaves canCancel true and the
        // sheet may hide and close the screen.
        if ( slideOffset < HIDE_SHEET_THRESHOLD ) {
            binding.dragDownLabel.setText(translate.fromId(R.string.search_release_hint));
        } else {
            binding.dragDownLabel.setText("\u2193 " + translate.fromId(R.string.search_drag_hint));
        }
    }

    /**
     * Turns sheet drags into visual feedback and a drag-down close. It is static and holds the
     * activity through WeakRef, so the behavior does not keep the activity alive, and updates are
     * skipped once the activity is gone.
     */
    public static class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        /**
         * The drag label is hidden only above 0.99, which means when the sheet is effectively
         * fully expanded.
         */
        public static final double SLIDE_OFFSET_DRAG_LABEL_HIDE_THRESHOLD = 0.99;
        private static final float COLLAPSED_OFFSET = 0.0f;
        /**
         * -1 until the first state change; it is compared with BottomSheetBehavior state constants
         * in onSlide.
         */
        int currentBottomSheetState = -1;
        /**
         * Controls whether reaching STATE_HIDDEN closes the screen; onSlide clears it when a
         * downward settle stays at or above the threshold.
         */
        boolean canCancel = true;
        /**
         * The last offset seen while dragging; it stays fixed during settling so each settling
         * offset is compared with the release point.
         */
        float lastOffset = COLLAPSED_OFFSET;

        private final WeakRef<SearchActivity> outerRef;

        MyBottomSheetCallback(@Nonnull SearchActivity activity) {
            this.outerRef = new WeakRef<>(activity);
        }

        @Override
        public void onStateChanged(@Nonnull View bottomSheet, int newState) {
            currentBottomSheetState = newState;
            // A hide while canCancel is false does not close the screen and only re-arms the flag,
            // so just one hide is skipped.
            if ( newState == BottomSheetBehavior.STATE_HIDDEN ) {

                if ( canCancel  ) {
                    outerRef.with((activity) -> {
                        activity.finishWithCancel(SearchActivityPresenter.ClosingAction.DRAG_DOWN);
                    });
                } else {
                    canCancel = true;
                }
            }
        }

        @Override
        public void onSlide(@Nonnull View bottomSheet, float slideOffset) {

            // Offsets below 0 (between collapsed and hidden) clamp to 0. For example, offset 1
            // gives (int)(0.8 * 255) = 204, offset 0.5 gives 102, and offset -0.3 gives 0.
            final int alpha = (int) (Math.max(slideOffset * DEFAULT_SLIDE_OFFSET, COLLAPSED_OFFSET) * 255);
            final float buttonOffset = Math.max(slideOffset * DEFAULT_BUTTON_OFFSET, COLLAPSED_OFFSET);

            outerRef.with((activity) -> {

                activity.binding.header.setAlpha(buttonOffset);
                activity.binding.backButton.setAlpha(buttonOffset);
                activity.binding.searchTopLayout.getBackground().setAlpha(alpha);

                // Hide from screen
                if ( slideOffset > SLIDE_OFFSET_DRAG_LABEL_HIDE_THRESHOLD ) {
                    activity.binding.dragDownLabel.setVisibility(View.INVISIBLE);
                } else {
                    activity.binding.dragDownLabel.setVisibility(View.VISIBLE);
                }
                activity.setDragLabelText(slideOffset);
            });


            // Dragging handling
            if (currentBottomSheetState == BottomSheetBehavior.STATE_DRAGGING) {
                lastOffset = slideOffset;
            }

            // Only listen after drag is detected
            if (currentBottomSheetState != BottomSheetBehavior.STATE_SETTLING) {
                return;
            }

            // Only listen after drag down is detected
            if (lastOffset - slideOffset <= 0) {
                return;
            }

            // Drag down threshold
            if (slideOffset >= HIDE_SHEET_THRESHOLD) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                canCancel = false;
            } else {
                canCancel = true;
            }
        }
    }

    @Override
    public BookingLocation.Type getBookingLocationType() {
        // NO_TYPE unless the launch intent carried a flow type.
        return bookingLocationType;
    }

    private void handleDeeplinkForVoucher() {
        // Any code the handler takes from the activity's intent goes to the presenter to be
        // applied.
        DeeplinkEventHandler.handleVoucherIntent(getIntent(), (code) -> {
            presenter.handleVoucherCode(code);
        });
    }

    @Override
    public void onVoucherAddedSuccess(Voucher voucher) {
        ViewGroup container = findViewById(R.id.voucher_added_success_screen);
        CheckMarkAnimationScreen checkMarkAnimationScreen = new CheckMarkAnimationScreen(container);
        // The top layout is hidden during the check-mark animation and shown again in its
        // completion callback.
        binding.searchTopLayout.setVisibility(View.GONE);
        checkMarkAnimationScreen.animate(
                translate.fromId(R.string.voucher_add_code_success),
                (x) -> {
                    binding.searchTopLayout.setVisibility(View.VISIBLE);
                }
        );
    }
}
