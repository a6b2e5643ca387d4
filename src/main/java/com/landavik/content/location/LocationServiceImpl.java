/*
 * Wraps the Android permission API and the Play Services location settings and updates, reached
 * through RxLocation, behind reactive calls. Permission and settings dialogs finish outside this
 * class: the activity must forward onRequestPermissionsResult and onActivityResult here, and these
 * push the outcome into two PublishSubjects. requestLocationPermission and requestLocationSettings
 * return Singles that take the next value from those subjects. Settings checks try the lowest
 * priority request first and fall back to the high priority one, while updates use the balanced or
 * high priority request. Permission results also drive analytics events and a first-request flag
 * kept in AppRepository.
 */
package com.landavik.content.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.landavik.LandavikNewApplication;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.AppRepository;
import com.landavik.location.LocationPermissionResult;
import com.landavik.location.LocationService;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.patloew.rxlocation.RxLocation;
import com.patloew.rxlocation.StatusException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

public class LocationServiceImpl implements LocationService {

    /**
     * Distinct request codes let the two result callbacks ignore results meant for other requests.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 1001;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 1002;

    @Nonnull
    private final LandavikNewApplication application;
    @Nonnull
    private final LocationRequest lowestPriorityLocationRequest;
    @Nonnull
    private final LocationRequest balancedPriorityLocationRequest;
    @Nonnull
    private final LocationRequest highPriorityLocationRequest;
    @Nonnull
    private final RxLocation rxLocation;

    /**
     * These subjects do not replay, so a result emitted while nothing is subscribed is dropped. A
     * waiting Single must be subscribed before the answer arrives.
     */
    @Nonnull private Subject<LocationPermissionResult> locationPermissionChangedSubject = PublishSubject.create();
    @Nonnull private Subject<Boolean> locationSettingChangedSubject = PublishSubject.create();

    private final AppRepository appRepository;

    public LocationServiceImpl(@Nonnull LandavikNewApplication application,
                               @Nonnull LocationRequest lowestPriorityLocationRequest,
                               @Nonnull LocationRequest balancedPriorityLocationRequest,
                               @Nonnull LocationRequest highPriorityLocationRequest,
                               @Nonnull RxLocation rxLocation,
                               AppRepository appRepository) {
        this.application = application;
        this.lowestPriorityLocationRequest = lowestPriorityLocationRequest;
        this.balancedPriorityLocationRequest = balancedPriorityLocationRequest;
        this.highPriorityLocationRequest = highPriorityLocationRequest;
        this.rxLocation = rxLocation;
        this.appRepository = appRepository;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings resolution code is handled. Any result other than RESULT_OK, such as
        // the user cancelling, is emitted as false.
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    locationSettingChangedSubject.onNext(true);
                } else {
                    locationSettingChangedSubject.onNext(false);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode != REQUEST_CODE_LOCATION_PERMISSION) return;

        // Only the first grant result is read because a single permission is requested. A null or
        // empty array counts as not granted.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationPermissionChangedSubject.onNext(LocationPermissionResult.GRANTED);
        } else {
            // After a refusal, the rationale flag separates a denial that may still be explained
            // and asked again (SHOW_EXPLANATION) from one where the system no longer offers the
            // prompt (DENIED).
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    application.getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationPermissionChangedSubject.onNext(LocationPermissionResult.SHOW_EXPLANATION);
            } else {
                locationPermissionChangedSubject.onNext(LocationPermissionResult.DENIED);
            }
        }
    }

    @Override
    public boolean isLocationPermissionGranted() {
        // Checks against the application context synchronously and needs no activity. The Single
        // variant below waits for an activity from getActivitySingle instead.
        return ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Single<Boolean> isLocationPermissionGrantedSingle() {
        return application.getActivitySingle()
                .map(activity -> ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks if device can find a location
     */
    @Override
    public Single<Boolean> isLocationAvailable() {
        // Without permission the settings check is skipped and false is emitted directly.
        if (isLocationPermissionGranted()) {
            return hasUsableLocation();
        } else {
            return Single.just(false);
        }
    }

    /**
     * Checks whether location settings allow a usable location.
     * <p>
     * We do this in two steps: first the minimal required settings, and if those are not
     * usable, the fully supported (high priority) settings.
     */
    @Override
    public Single<Boolean> hasUsableLocation() {
        // Example: if the lowest priority request is already usable, the result is true and no
        // second check runs. Otherwise the high priority check decides. An error from either check
        // becomes false.
        return hasUsableNoImpactLocation()
                .flatMap(hasUsableLowImpactLocation -> {
                    if (!hasUsableLowImpactLocation) {
                        return hasUsableHighImpactLocation();
                    } else {
                        return Single.just(true);
                    }
                })
                .onErrorResumeNext(throwable -> Single.just(false));
    }

    @Override
    public boolean canShowSystemPermissionDialog() {
        // True before the first request has been recorded. After that it is true only while the
        // platform reports that a rationale may be shown, meaning the system dialog would still
        // appear.
        if (!appRepository.isFirstLocationPermissionRequested()) {
            return true;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                application.getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            return true;
        }

        return false;
    }

    /**
     * Will call {@link ActivityCompat#requestPermissions} and emit the first result delivered
     * through {@link #onRequestPermissionsResult}.
     */
    @Nonnull
    @Override
    public Single<LocationPermissionResult> requestLocationPermission() {

        // Captured before requestPermissions runs. The analytics below then reflect whether a
        // dialog could appear when asking, not the rationale state the answer leaves behind.
        final boolean canShowSystemPermissionDialog = canShowSystemPermissionDialog();

        // take(1).singleOrError turns the subject into a Single of the next permission result
        // only.
        final Single<LocationPermissionResult> permissionResultSingle = locationPermissionChangedSubject.take(1)
                .singleOrError()
                .doOnError(Timber::e)
                .doOnSuccess(result -> {
                    switch (result) {
                        case SHOW_EXPLANATION:
                        case DENIED: {
                            // Results from a request that could show no dialog are not tracked.
                            // The FIRST_* event fires once, because the flag is set on the first
                            // tracked result and later results return before reaching it.
                            if (!canShowSystemPermissionDialog) return;

                            AnalyticsManager.track(AnalyticsKey.OPEN_REJECT_LOCATION);

                            if (appRepository.isFirstLocationPermissionRequested()) return;
                            appRepository.setFirstLocationPermissionRequested();

                            AnalyticsManager.track(AnalyticsKey.FIRST_LOCATION_REJECT);

                            break;
                        }
                        case GRANTED: {
                            if (!canShowSystemPermissionDialog) return;

                            AnalyticsManager.track(AnalyticsKey.OPEN_ALLOW_LOCATION);

                            if (appRepository.isFirstLocationPermissionRequested()) return;
                            appRepository.setFirstLocationPermissionRequested();

                            AnalyticsManager.track(AnalyticsKey.FIRST_LOCATION_ALLOW);

                            break;
                        }
                    }
                });

        // The system request starts when this method is called, not on subscription. Below API 23
        // permissions are granted at install time, so GRANTED is returned at once, with no dialog
        // and no analytics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(
                    application.getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_CODE_LOCATION_PERMISSION);

            return permissionResultSingle;
        } else {
            return Single.just(LocationPermissionResult.GRANTED);
        }
    }

    @Override
    public Single<Boolean> requestLocationSettings() {
        // Checks the high priority settings. A failure is turned into a Status so that a
        // StatusException's resolution can still be offered.
        return rxLocation.settings()
                .check(fullySupportedSettingsRequest())
                .map(LocationSettingsResult::getStatus)
                .onErrorResumeNext(throwable -> {
                    // Errors other than StatusException fall back to a generic internal-error
                    // status, which then goes through the same success and resolution checks.
                    Status errorStatus = Status.RESULT_INTERNAL_ERROR;

                    if (throwable instanceof StatusException) {
                        StatusException statusException = (StatusException) throwable;
                        errorStatus = statusException.getStatus();
                    }

                    return Single.just(errorStatus);
                })
                .flatMap(this::handleLocationSettingResolution);
    }

    /**
     * Starts a system dialog showing location resolutions.
     * <p>
     * Emits true if the dialog returns {@link Activity#RESULT_OK}, false otherwise.
     */
    private Single<Boolean> handleLocationSettingResolution(Status status) {

        // Success needs no dialog, and a failing status without a resolution cannot be fixed
        // through one, so both return at once.
        if (status.isSuccess()) {
            return Single.just(true);
        } else if (!status.hasResolution()) {
            return Single.just(false);
        }

        // This Single takes only the next value emitted after it is subscribed, which happens when
        // the flatMap in requestLocationSettings subscribes to the returned value. The dialog's
        // answer then arrives through onActivityResult with REQUEST_CODE_LOCATION_SETTINGS.
        final Single<Boolean> locationSettingsResultSingle = locationSettingChangedSubject.take(1)
                .singleOrError()
                .doOnSuccess(hasEnabledLocationSettings -> {
                    if (hasEnabledLocationSettings) {
                        AnalyticsManager.track(AnalyticsKey.LOCATION_SETTING_ALLOW);
                    } else {
                        AnalyticsManager.track(AnalyticsKey.LOCATION_SETTING_CANCEL);
                    }
                });

        try {
            AnalyticsManager.track(AnalyticsKey.LOCATION_SETTING_OPEN);
            // If the resolution intent cannot be sent, the error is logged and false is returned.
            // LOCATION_SETTING_OPEN has already been tracked at that point.
            status.startResolutionForResult(application.getActivity(), REQUEST_CODE_LOCATION_SETTINGS);
            return locationSettingsResultSingle;
        } catch (IntentSender.SendIntentException e) {
            Timber.e(e);
            return Single.just(false);
        }
    }

    /**
     * Will subscribe to location updates and emit them, with the given priority.
     * For updates to stop, dispose the subscription.
     */
    @Nonnull
    @Override
    public Flowable<Location> getLocationStream(LocationPriority locationPriority) {
        // BUFFER keeps every update when the subscriber is slower than the update rate, so the
        // buffer grows until it catches up.
        return rxLocation.location().updates(getPrioritizedLocationRequest(locationPriority), BackpressureStrategy.BUFFER);
    }

    /**
     * Returns a single location update from the location stream. if until timeout has passed the
     * stream has yet to emit a value, an error, TimeoutException, will be emitted instead.
     */
    @Nonnull
    @Override
    public Maybe<Location> refreshLocation(long timeoutInMilliseconds) {
        // Without permission this completes empty instead of failing or timing out.
        if (!isLocationPermissionGranted()) return Maybe.empty();

        // take(1) ends the update subscription after the first fix. The timeout bounds the wait
        // for that fix, and singleElement turns it into a Maybe.
        return rxLocation.location().updates(highPriorityLocationRequest)
                .take(1)
                .timeout(timeoutInMilliseconds, TimeUnit.MILLISECONDS)
                .singleElement();
    }

    private Single<Boolean> hasUsableNoImpactLocation() {
        return hasUsableLocation(minimalRequiredSettingsRequest());
    }

    private Single<Boolean> hasUsableHighImpactLocation() {
        return hasUsableLocation(fullySupportedSettingsRequest());
    }

    /**
     * True only when the returned states report location both present and usable. Errors from the
     * check pass through to the caller.
     */
    private Single<Boolean> hasUsableLocation(LocationSettingsRequest locationSettingsRequest) {
        return rxLocation.settings()
                .check(locationSettingsRequest)
                .map(settingsResult -> {
                    LocationSettingsStates state = settingsResult.getLocationSettingsStates();
                    return state.isLocationPresent() && state.isLocationUsable();
                });
    }

    private LocationRequest getPrioritizedLocationRequest(@Nullable LocationPriority locationPriority) {
        // Null and every value other than BALANCED fall back to the high priority request.
        LocationRequest locationRequest = highPriorityLocationRequest;

        if (locationPriority != null && locationPriority == LocationPriority.BALANCED) {
            locationRequest = balancedPriorityLocationRequest;
        }

        return locationRequest;
    }

    /**
     * A new settings request is built on each call from the injected LocationRequest, so the two
     * checks differ only in priority.
     */
    private LocationSettingsRequest minimalRequiredSettingsRequest() {
        return new LocationSettingsRequest.Builder()
                .addLocationRequest(lowestPriorityLocationRequest)
                .build();
    }

    private LocationSettingsRequest fullySupportedSettingsRequest() {
        return new LocationSettingsRequest.Builder()
                .addLocationRequest(highPriorityLocationRequest)
                .build();
    }
}
