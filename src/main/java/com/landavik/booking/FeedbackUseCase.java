/*
 * Contract for sending a trip rating with chosen tags and a comment, plus the user's name and
 * Android version. The send is represented as a Completable.
 */
package com.landavik.booking;

import io.reactivex.Completable;

import java.util.List;

import javax.annotation.Nonnull;

public interface FeedbackUseCase {
    Completable sendFeedback(@Nonnull String tripUid,
                                    int rating,
                                    List<String> selectedTags,
                                    @Nonnull String comment,
                                    @Nonnull String firstName,
                                    @Nonnull String lastName,
                                    @Nonnull String androidVersion);
}
