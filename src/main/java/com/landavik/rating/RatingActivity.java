/*
 * Lets the user rate an order with stars, category chips and an optional comment, then returns the
 * outcome to the caller. ResultContract writes the order id and preselected rating into the
 * intent; onCreate reads them back before the title and stars are set up. RatingPresenter gets
 * star taps, chip taps and the save click, and calls back through the View methods to show
 * categories, progress, success or error. On success the result carries the order id and whether
 * the store-rating dialog should appear.
 */
package com.landavik.rating;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.arch.BaseActivity;
import com.landavik.arch.ViewState;
import com.landavik.content.booking.CheckMarkAnimationScreen;
import com.landavik.databinding.ActivityRatingBinding;
import com.landavik.di.components.ActivityInjector;
import com.landavik.loader.LoaderViewManager;
import com.landavik.resource.StringKey;
import com.landavik.user.CategoryRating;
import com.landavik.util.CrashUtil;
import com.landavik.util.EditTextExtKt;
import com.landavik.util.KeyboardUtil;
import com.landavik.util.StringUtil;
import com.landavik.util.ViewExtKt;

import java.util.List;

import javax.inject.Inject;

public class RatingActivity extends BaseActivity implements RatingPresenter.View {

    /**
     * Star count at or above which the caller is told to show the store-rating dialog, so four or
     * five stars give true.
     */
    private static final int MINIMUM_RATING = 4;

    private static final String ARGUMENT_SELECTED_RATING = "ARGUMENT_SELECTED_RATING";
    private static final String ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID";

    private static final String RESULT_SHOW_PLAY_STORE_RATE_DIALOG = "RESULT_SHOW_PLAY_STORE_RATE_DIALOG";
    private static final String RESULT_ORDER_ID = "RESULT_ORDER_ID";

    @Inject
    RatingPresenter presenter;

    private String orderId;
    /**
     * Rating passed in by the caller; -1 means none was preselected.
     */
    private int rating = -1;

    private CheckMarkAnimationScreen checkMarkAnimationScreen;

    private ActivityRatingBinding binding;

    private boolean isRatingCommentAnimationRunning = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Draws behind the system bars. The insets listener then applies keyboard, system bar and
        // navigation bar insets to the root so content stays clear of them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) ->
                ViewExtKt.applyInsets(v, WindowInsetsCompat.Type.ime() |
                        WindowInsetsCompat.Type.systemBars() |
                        WindowInsetsCompat.Type.navigationBars(), insets));
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRatingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The enter transition is postponed here and started again only at the end of onCreate, so
        // it runs after the views are inflated and filled.
        getWindow().getSharedElementEnterTransition().setDuration(getResources().getInteger(R.integer.rating_slide_transition_duration));
        postponeEnterTransition();
        AnalyticsManager.track(AnalyticsKey.RATE_OPEN);

        // Extras must be read first, because setUpTitle and setUpSelectedRating both use orderId
        // and rating.
        readExtras();
        setUpTitle();
        setUpSendRatingClickListener();

        presenter.init(this);
        setUpSelectedRating();
        binding.ratingBar.setOnClickCallback(presenter);

        binding.closeButton.setOnClickListener(v -> onBackPressed());
        setUpCommentSizeListener();
        addTransitionListener();
        clearCommentFocus();
        startPostponedEnterTransition();
    }

    private void readExtras() {
        // Assumes the activity is started with extras, as createIntent does; without them
        // getExtras returns null and this line throws.
        orderId = getIntent().getExtras().getString(ARGUMENT_ORDER_ID);
        rating = getIntent().getExtras().getInt(ARGUMENT_SELECTED_RATING, -1);
    }

    private void addTransitionListener() {
        getWindow().getEnterTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                binding.closeButton.setVisibility(View.VISIBLE);
                // The preselected star is applied again once the enter transition ends, after it
                // was already applied in onCreate.
                setUpSelectedRating();
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    private void setUpSendRatingClickListener() {
        binding.sendButton.setOnClickListener(v -> {
            // The click is ignored until at least one star is chosen. The button is then disabled
            // so a double tap cannot send the rating twice.
            if (binding.ratingBar.getRating() > 0) {
                hideKeyboard();
                presenter.onSaveButtonClicked(orderId, getString(R.string.app_name), getComment());
                binding.sendButton.setEnabled(false);
            }
        });
    }

    private void setUpSelectedRating() {
        if (rating > 0) {
            // Star indexes start at zero, so a rating of 3 activates index 2.
            binding.ratingBar.setActiveStar(rating - 1);
        }
    }

    @Override
    public void onInject(ActivityInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    private void setUpTitle() {
        StringKey ratingTitle = presenter.getRatingTitle(orderId);
        String toRating = presenter.getTranslatedString(ratingTitle);
        binding.ratingTitle.setText(toRating);
    }

    private String getComment() {
        return EditTextExtKt.toStringOrEmpty(binding.ratingCommentText);
    }

    private void setUpCommentSizeListener() {
        binding.ratingCommentText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.ratingCommentLayout.setCounterEnabled(true);
                // The target is the content child's full height, or the scroll view's bottom if it
                // has no child. The 300 ms delay gives the layout time to settle first.
                binding.ratingScroll.postDelayed(() -> { // scroll to the end of the content after a short delay
                    View childAt = binding.ratingScroll.getChildAt(0);
                    int toY = childAt != null ? childAt.getHeight() : binding.ratingScroll.getBottom();
                    smoothScrollToY(toY);
                }, 300);
            } else {
                binding.ratingCommentLayout.setCounterEnabled(false);
            }
        });
    }

    private void smoothScrollToY(int y) {
        ObjectAnimator.ofInt(binding.ratingScroll, "scrollY", y).setDuration(300).start();
    }

    @Override
    public void onBackPressed() {
        // The rating bar callback is detached so taps during the exit transition no longer reach
        // the presenter.
        binding.ratingBar.setOnClickCallback(null);
        binding.closeButton.setVisibility(View.GONE);
        clearCommentFocus();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
        if (checkMarkAnimationScreen != null) {
            checkMarkAnimationScreen.cancel();
        }
    }

    @Override
    public void setRatingSpecificCategories(List<CategoryRating> ratingCategories) {
        setVisibility();
        binding.ratingCategory.removeAllViews();
        // Chips are rebuilt from scratch on each call, because removeAllViews ran above. Each
        // chip's selected state is read back from the presenter after a click, so the presenter
        // alone holds the selection.
        for (CategoryRating rating : ratingCategories) {
            View view = getLayoutInflater().inflate(R.layout.grey_chip_item, binding.ratingCategory, false);
            TextView chip = view.findViewById(R.id.chip);
            chip.setText(rating.getName());
            chip.setOnClickListener((v) -> {
                presenter.onCategoryClicked(rating);
                chip.setSelected(presenter.isSelected(rating));
                clearCommentFocus();
            });

            binding.ratingCategory.addView(chip);
            chip.setSelected(presenter.isSelected(rating));
        }
    }

    public void setVisibility() {
        binding.ratingCommentText.clearFocus();
        binding.ratingBar.requestFocus();
        binding.ratingLayout.setVisibility(View.VISIBLE);
        binding.ratingCommentText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRatingCategoryQuestion(int ratingValue) {
        // Ratings 1–2 get the low question, 3–4 the medium one, and 5 the high one. Any other
        // value leaves the current text unchanged.
        switch (ratingValue) {
            case 1:
            case 2:
                binding.ratingQuestion.setText(R.string.rating_low_rated_question);
                break;
            case 3:
            case 4:
                binding.ratingQuestion.setText(R.string.rating_medium_rated_question);
                break;
            case 5:
                binding.ratingQuestion.setText(R.string.rating_highly_rated_question);
                break;
        }
    }

    @Override
    public void onFeedbackSuccess() {
        // Closing from the thanks state goes through onBackPressed, so the same cleanup runs as
        // for the close button.
        binding.closeBigButton.setOnClickListener(v -> onBackPressed());
        binding.motionLayout.transitionToState(R.id.thanks);
        binding.sendButtonProgress.setAlpha(0);

        Intent intent = new Intent();
        intent.putExtra(RESULT_ORDER_ID, getIntent().getExtras().getString(ARGUMENT_ORDER_ID));
        // The flag comes from the rating bar's current value, not from the preselected rating. For
        // example, a preselected 3 raised to 5 gives true.
        intent.putExtra(RESULT_SHOW_PLAY_STORE_RATE_DIALOG, shouldDisplayRateOnPlayStoreDialog());
        setResult(RESULT_OK, intent);
    }

    private boolean shouldDisplayRateOnPlayStoreDialog() {
        return binding.ratingBar.getRating() >= MINIMUM_RATING;
    }

    @Override
    public void onFeedbackError(Throwable throwable) {
        CrashUtil.reportNonFatal(throwable);
        Toast.makeText(this, R.string.error_api_other, Toast.LENGTH_SHORT).show();
        setSendButtonState(new ViewState.Default.Res(R.string.send));
    }

    @Override
    public void setSendButtonState(ViewState viewState) {
        viewState.decorate(binding.sendButton, binding.sendButtonProgress);
        // Compared by identity with the Progress singleton; any other state hides the progress
        // indicator.
        if (viewState == ViewState.Progress.INSTANCE) {
            binding.sendButtonProgress.setAlpha(1);
        } else {
            binding.sendButtonProgress.setAlpha(0);
        }
    }

    @Override
    public void showLoader() {
        setSendButtonState(ViewState.Progress.INSTANCE);
    }

    @Override
    public void hideLoader() {
        LoaderViewManager.hideNow();
    }

    @Override
    public void clearCommentFocus() {
        binding.ratingCommentText.clearFocus();
        binding.ratingQuestion.requestFocus();
    }

    @Override
    public void hideKeyboard() {
        binding.ratingCommentLayout.setCounterEnabled(false);
        KeyboardUtil.hideKeyboard(findViewById(android.R.id.content));
    }

    @Override
    public void toRatedTransition() {
        binding.motionLayout.transitionToState(R.id.rated);
    }

    /**
     * Launch contract for this activity. parseResult returns null when the result is not OK or
     * carries no intent, so callers must handle null for a cancelled rating.
     */
    public static class ResultContract extends ActivityResultContract<ResultContract.Input, ResultContract.Output> {

        @Override
        public Intent createIntent(Context context, Input input) {
            Intent intent = new Intent(context, RatingActivity.class);
            intent.putExtra(ARGUMENT_ORDER_ID, input.orderId);
            intent.putExtra(ARGUMENT_SELECTED_RATING, input.rating);
            return intent;
        }

        @Override
        public ResultContract.Output parseResult(int resultCode, Intent intent) {
            if (resultCode == RESULT_OK && intent != null) {
                // A missing order id is turned into an empty string. The dialog flag defaults to
                // false.
                return new ResultContract.Output(
                        StringUtil.emptyIfNull(intent.getStringExtra(RESULT_ORDER_ID)),
                        intent.getBooleanExtra(RESULT_SHOW_PLAY_STORE_RATE_DIALOG, false)
                );
            } else {
                return null;
            }
        }

        public static class Input {
            public final String orderId;
            public final int rating;

            public Input(String orderId, int rating) {
                this.orderId = orderId;
                this.rating = rating;
            }
        }

        public static class Output {
            public final String orderId;
            public final boolean showPayStoreRateDialog;

            Output(String orderId, boolean showPayStoreRateDialog) {
                this.orderId = orderId;
                this.showPayStoreRateDialog = showPayStoreRateDialog;
            }
        }
    }
}
