/*
 * Drives the trip rating screen: a star tap loads the client-config categories that apply to that
 * star count, a category tap toggles it in the selection, and the save button sends the rating,
 * the chosen category ids and the comment through the feedback use case. The star count and the
 * selection live in mutable fields shared by these handlers, so onStarClicked must run before
 * categories are tapped or saved. getRatingTitle loads and keeps the booking that a successful
 * save later marks as closed for feedback, so it has to be called before saving. The request is
 * held in a lifecycle container driven by onResume, onPause and invalidate.
 */
package com.landavik.rating;

import android.os.Build;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.arch.ViewState;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.FeedbackUseCase;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.customviews.LandavikRatingBar;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareContainer;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.trips.TripUseCase;
import com.landavik.user.CategoryRating;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class RatingPresenter implements LandavikRatingBar.OnClickCallback {

  private final FeedbackUseCase feedbackUseCase;
  /**
   * Holds the feedback request so it follows the screen lifecycle; invalidate disposes everything
   * in it.
   */
  private final LifeCycleAwareContainer lifeCycleAwareContainer = new LifeCycleAwareContainer();
  private final Translate translate;
  private final TripUseCase tripUseCase;
  private final ClientConfigUseCase clientConfigUseCase;
  /**
   * Categories the user has ticked, matched by id; it is replaced, not just emptied, when the star
   * count changes.
   */
  private List<CategoryRating> selectedCategories = new ArrayList<>();
  private View view;
  private int rating = 0;
  /**
   * Set only by getRatingTitle and read when a save succeeds.
   */
  private Booking booking;

  @Inject
  RatingPresenter(final FeedbackUseCase feedbackUseCase, final Translate translate,
      final TripUseCase tripUseCase, final ClientConfigUseCase clientConfigUseCase) {
    this.feedbackUseCase = feedbackUseCase;
    this.translate = translate;
    this.tripUseCase = tripUseCase;
    this.clientConfigUseCase = clientConfigUseCase;
  }

  public void init(View view) {
    this.view = view;
  }

  public void onResume() {
    lifeCycleAwareContainer.onViewCreated();
  }

  public void onPause() {
    lifeCycleAwareContainer.onViewDestroyed();
  }

  public void invalidate() {
    lifeCycleAwareContainer.disposeAll();
  }

  void onSaveButtonClicked(String tripId, String comment, String tripUuid) {
    AnalyticsManager.track(AnalyticsKey.RATE_CONFIRM);

    String osVersion = Build.VERSION.RELEASE;
    view.showLoader();
    // The result is observed on the main thread; doFinally hides the loader after success or error
    // alike, and on success the booking is updated before the view is told.
    LifeCycleAwareSource.create(lifeCycleAwareContainer, feedbackUseCase
        .sendFeedback(tripId, rating, getSelectedRatings(), tripUuid, comment, "3.15.1",
            osVersion),
        (it) -> it
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> view.hideLoader())
            .doOnComplete(() -> {
              updateCanLeaveFeedbackOnBooking();
              view.onFeedbackSuccess();
            })
            .doOnError(error -> view.onFeedbackError(error))
    );
  }

  /**
   * Collects the id of each selected category whose ratings list contains the current star count,
   * adding it once per matching entry.
   */
  private List<String> getSelectedRatings() {
    List<String> ratings = new ArrayList<>();
    for (CategoryRating c : selectedCategories) {
      for (Integer i : c.getRatings()) {
        if (i == rating) {
          ratings.add(c.getId());
        }
      }
    }
    return ratings;
  }

  @Override
  public void onStarClicked(int rating) {
    this.rating = rating;

    List<CategoryRating> categories = getCategoriesForRating(rating);

    // Pruning before the view update means categories that don't apply to the new rating stop
    // being selected and are not sent.
    evaluateSelectedCategoriesOnStarChanged(categories);

    view.setRatingSpecificCategories(categories);
    view.setRatingCategoryQuestion(rating);

    view.setSendButtonState(new ViewState.Default.Res(R.string.send));
    view.clearCommentFocus();
    view.toRatedTransition();
  }

  /**
   * Keeps only the selected categories whose id is in the new list, keeping the old instances;
   * e.g. selected {A, B} and new list {B, C} leaves {B}.
   */
  private void evaluateSelectedCategoriesOnStarChanged(final List<CategoryRating> categories) {
    final List<CategoryRating> removeList = new ArrayList<>();
    for (final CategoryRating c : selectedCategories) {
      for (final CategoryRating r : categories) {
        if (c.getId().equals(r.getId())) {
          removeList.add(c);
        }
      }
    }
    selectedCategories.clear();
    selectedCategories = removeList;
  }

  /**
   * Toggles by id: a category already selected is removed using the stored instance, otherwise the
   * given one is added.
   */
  public void onCategoryClicked(CategoryRating c) {
    CategoryRating categoryFound = categorySelected(c);
    if (categoryFound != null) {
      selectedCategories.remove(categoryFound);
    } else {
      selectedCategories.add(c);
    }
  }

  /**
   * True when nothing is selected or at least one selected category affects the driver rating;
   * false only when no selected category does.
   */
  public boolean isDriverAffected() {
    if (selectedCategories.size() == 0) {
      return true;
    }

    for (CategoryRating r : selectedCategories) {
      if (r.getAffectsDriverRating()) {
        return true;
      }
    }
    return false;
  }

  private CategoryRating categorySelected(CategoryRating r) {
    for (CategoryRating c : selectedCategories) {
      if (c.getId().equals(r.getId())) {
        return c;
      }
    }
    return null;
  }

  /**
   * Picks each configured category whose ratings list holds this star count, e.g. a category with
   * ratings [1, 2] shows for 1 or 2 stars; comparing intValue avoids comparing Integer objects by
   * identity.
   */
  private List<CategoryRating> getCategoriesForRating(Integer rating) {
    List<CategoryRating> categories = new ArrayList<>();
    for (CategoryRating c : clientConfigUseCase.requireClientConfig().getRatingCategories()) {
      for (Integer r : c.getRatings()) {
        if (r.intValue() == rating.intValue()) {
          categories.add(c);
        }
      }
    }
    return categories;
  }

  boolean isSelected(CategoryRating categoryRating) {
    for (CategoryRating c : selectedCategories) {
      if (c.getId().equals(categoryRating.getId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Loads the cached booking, also storing it for the save path, and picks a title: the date plus
   * the destination when the booking has both a destination and a pickup time, otherwise the
   * pickup address, otherwise a generic message.
   */
  public StringKey getRatingTitle(String bookingId) {
    final DateTime pickupTime;
    booking = tripUseCase.getCachedBooking(TripId.create(bookingId));
    pickupTime = booking.pickupTime();
    StringKey ratingMessageFormat = StringKey.fromValue(getFormattedDate(pickupTime));

    if (booking.hasToAddress() && pickupTime != null) {
      return StringKey.fromId(R.string.rate_trip_message_date_to_destination, ratingMessageFormat,
          StringKey.fromId(R.string.to), StringKey.fromValue(booking.toAddress().getTitle()));
    } else if (booking.hasFromAddress()) {
      return StringKey.fromId(R.string.rate_open_dest_trip_message_format,
          StringKey.fromValue(booking.fromAddress().getTitle()));
    } else {
      return StringKey.fromId(R.string.rate_trip_message);
    }
  }

  public String getFormattedDate(final DateTime date) {
    return getTranslatedString(
        DateUtil.formatDefaultRelativeDate(LandavikDateTimeFormatter.Formatter.ExtendedDate, date));
  }

  public String getTranslatedString(final StringKey stringKey) {
    return stringKey.toString(translate);
  }

  /**
   * Rebuilds the stored booking as a trip with feedback disabled and makes it the active trip in
   * the shared booking flow.
   */
  private void updateCanLeaveFeedbackOnBooking() {
    BookingTrip bookingTrip = BookingTrip.fromBooking(booking)
        .setCanLeaveFeedback(false).build();
    BookingFlow.getInstance().setActiveTrip(bookingTrip);
  }

  /**
   * Screen callbacks; the presenter calls them from click handlers and, for the feedback request,
   * on the main thread.
   */
  public interface View {

    void setRatingCategoryQuestion(int rating);

    void setRatingSpecificCategories(List<CategoryRating> categories);

    void hideKeyboard();

    void clearCommentFocus();

    void toRatedTransition();

    void setSendButtonState(ViewState state);

    void showLoader();

    void hideLoader();

    void onFeedbackSuccess();

    void onFeedbackError(Throwable throwable);
  }
}
