/*
 * Combines the user's name and Android version into a single string, wraps it with the rating,
 * comment and tags in a Feedback, and passes that to TripUseCase.rateTrip. The returned
 * Completable is handed back unchanged.
 */
package com.landavik.booking;

import com.landavik.api.entity.Feedback;
import com.landavik.trips.TripUseCase;

import io.reactivex.Completable;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class FeedbackUseCaseImpl implements FeedbackUseCase {
    private final TripUseCase tripUseCase;

    @Inject
    public FeedbackUseCaseImpl(TripUseCase tripUseCase) {
        this.tripUseCase = tripUseCase;
    }

    @Override
    public Completable sendFeedback(@Nonnull String tripUid, int rating, @Nonnull List<String> selectedTags, @Nonnull String comment, @Nonnull String firstName, @Nonnull String lastName, @Nonnull String androidVersion) {
        // Example: firstName "A", lastName "B" and androidVersion "14" give "A B, Android 14".
        String userInformation = String.format("%s %s, Android %s", firstName, lastName, androidVersion);
        Feedback feedback = new Feedback(tripUid, rating, comment, userInformation, selectedTags);

        return tripUseCase.rateTrip(feedback);
    }
}
