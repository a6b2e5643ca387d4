/*
 * Per-activity child graph of the application graph, built through its Builder from an activity
 * module; it injects the activities and fragments it inherits from ActivityInjector, plus the
 * booking use case container.
 */
package com.landavik.di.components;

import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.di.modules.base.BaseActivityModule;
import com.landavik.di.modules.base.RealActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {RealActivityModule.class}
)
public interface ActivityComponent extends ActivityInjector {
    void inject(BookingUseCaseContainer bookingUseCaseContainer);

    @Subcomponent.Builder
    interface Builder {
        Builder activityModule(BaseActivityModule activityModule);

        ActivityComponent build();
    }
}
