/*
 * Declares the @PerActivity bindings: the hosting activity itself, a navigator, a
 * supported-country lookup, three form validators, and the booking and Braintree payment use
 * cases. The activity passed to the constructor is the module's one piece of shared state. The
 * activity getters, the navigator and the Braintree use case each return it or wrap it, so every
 * object a module instance builds from it is tied to that single activity. ClientApi, Context and
 * the use cases taken by providesCreateBookingUseCase come from bindings declared outside this
 * module.
 */
package com.landavik.di.modules.base;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.booking.usecases.CreateBookingUseCaseImpl;
import com.landavik.content.booking.dialog.SupportedCountries;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.legacy.validators.NameValidator;
import com.landavik.legacy.validators.PasswordValidator;
import com.landavik.location.Coordinate;
import com.landavik.navigation.IntentNavigator;
import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.braintree.BraintreeUseCase;
import com.landavik.payment.braintree.BraintreeUseCaseImpl;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.Provides;

@dagger.Module
public class BaseActivityModule {
    /**
     * One AppCompatActivity serves both the Activity binding and the FragmentActivity binding,
     * because AppCompatActivity extends FragmentActivity, which extends Activity.
     */
    private final AppCompatActivity activity;

    //Hard coded corners of a bounding box
    private final Coordinate TOP_LEFT = Coordinate.create(51.58007483926644, 4.7562167420983315);
    private final Coordinate BOTTOM_RIGHT = Coordinate.create(65.25741711993739, 22.836574651300907);


    public BaseActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        // This returns the same object as provideFragmentActivity, only under the broader Activity
        // type.
        return activity;
    }

    @Provides
    @PerActivity
    public FragmentActivity provideFragmentActivity() {
        return activity;
    }

    @Provides
    @PerActivity
    public Navigator providesNavigator() {
        // The IntentNavigator holds the activity, so navigation runs from that activity's context.
        return new IntentNavigator(activity);
    }

    @Provides
    @PerActivity
    public SupportedCountriesUseCase providesSupportedCountriesUseCase(Context context) {
        // The Context here is injected from outside this module rather than taken from the stored
        // activity.
        return new SupportedCountries(context);
    }

    @Provides
    @PerActivity
    public EmailValidator providesEmailValidator() {
        return new EmailValidator();
    }

    @Provides
    @PerActivity
    public PasswordValidator providesPasswordValidator() {
        return new PasswordValidator(false);
    }

    @Provides
    @PerActivity
    public NameValidator providesNameValidator() {
        return new NameValidator();
    }

    @Provides
    @PerActivity
    public CreateBookingUseCase providesCreateBookingUseCase(
            ClientApi clientApi,
            PaymentUseCase paymentUseCase,
            CustomFieldsUseCase customFieldsUseCase,
            TripUseCase tripUseCase,
            ClientConfigUseCase clientConfigUseCase,
            UserUseCase userUseCase,
            BraintreeUseCase braintreeUseCase) {
        // The BraintreeUseCase argument is resolved by the graph rather than by calling
        // providesBraintreeUseCase directly, so whatever binding the component supplies for that
        // type is the one used here.
        return new CreateBookingUseCaseImpl(clientApi, paymentUseCase, customFieldsUseCase, tripUseCase, clientConfigUseCase, userUseCase, braintreeUseCase);
    }

    @Provides
    @PerActivity
    public BraintreeUseCase providesBraintreeUseCase(ClientApi clientApi) {
        // The stored activity is passed along with the ClientApi, so this use case is bound to the
        // same activity as the module.
        return new BraintreeUseCaseImpl(activity, clientApi);
    }


}
