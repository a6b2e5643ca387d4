/*
 * Tracks map cars by id in one HashMap, pairing each Car model with an optional pin handler from
 * the factory. A car has a pin only while a factory is set and mapZoomLevel is at least
 * minAcceptedMapZoomLevel. setFactory, setMinAcceptedMapZoomLevel and onMapZoomLevelUpdated each
 * re-check every car. animateCarTo handles all position updates, while stop and reset remove cars.
 */
package com.landavik.content.booking.map.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;

import com.landavik.content.booking.map.cars.Car;
import com.landavik.location.Coordinate;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Keeps the cars shown on the map, by id: adds, moves and removes them with animations, and hides
 * them while the map is zoomed out below the accepted level. Pins are made by the factory the map
 * supplies; cars known before it is set get their pins when it arrives.
 */
public class CarsOnMapController {
    /**
     * Moves shorter than this (in metres) are not animated.
     */
    private static final float MIN_MOVE_DISTANCE_METERS = 1f;

    /**
     * A null handler in an entry means no pin: either no factory yet, the zoom is too far out, or
     * the pin was hidden.
     */
    private final Map<String, CarOnMap> cars = new HashMap<>();
    @Nullable
    private CarHandlerFactory factory;
    /**
     * A no-op default, so focusOn can be called without a null check before a controller is set.
     */
    private FocusController focusController = coordinate -> {
    };
    /**
     * Both start at 0, so 0 >= 0 and cars are shown until a higher minimum is set.
     */
    private float minAcceptedMapZoomLevel = 0f;
    private float mapZoomLevel = 0f;

    /**
     * Setting null keeps existing pins; it only stops new ones from being made.
     */
    public void setFactory(@Nullable CarHandlerFactory factory) {
        this.factory = factory;
        for (CarOnMap car : cars.values()) {
            showIfAllowed(car);
        }
    }

    public void setFocusController(@Nonnull FocusController focusController) {
        this.focusController = focusController;
    }

    public void setMinAcceptedMapZoomLevel(float minAcceptedMapZoomLevel) {
        this.minAcceptedMapZoomLevel = minAcceptedMapZoomLevel;
        updateVisibility();
    }

    public void setAllowAnyMapZoomLevel() {
        setMinAcceptedMapZoomLevel(0f);
    }

    public void onMapZoomLevelUpdated(float mapZoomLevel) {
        this.mapZoomLevel = mapZoomLevel;
        updateVisibility();
    }

    /**
     * Adds the car at the position with the given direction, or turns an existing car towards the
     * position and moves it there; onDone runs when the car is in place.
     */
    public void animateCarTo(@Nonnull String carId, float direction, @Nonnull Coordinate position, @Nullable Runnable onDone) {
        CarOnMap carOnMap = cars.get(carId);
        if (carOnMap == null) {
            // A new car appears at once, facing the given direction, with no move animation. The
            // direction argument is used only in this branch.
            carOnMap = new CarOnMap(new Car(position, direction));
            cars.put(carId, carOnMap);
            showIfAllowed(carOnMap);
            focusController.focusOn(position);
            runDone(onDone);
            return;
        }

        final CarHandler handler = carOnMap.handler;
        if (handler == null) {
            // Without a pin only the model moves, so a later pin is built at this position. The
            // Car's direction is left as it was.
            carOnMap.car.setPosition(position);
            runDone(onDone);
            return;
        }
        // Distance is measured from the pin's current spot. A 0.4 m move, for example, finishes at
        // once, with no focus call.
        if (handler.distanceTo(position) < MIN_MOVE_DISTANCE_METERS) {
            runDone(onDone);
            return;
        }
        // Rotation and move start together. Only the move's end calls focus and onDone, so onDone
        // runs at animation end rather than before this method returns.
        handler.createRotateCarAnimation(bearing(handler.getPosition(), position), null);
        handler.createMoveCarAnimation(position, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                focusController.focusOn(position);
                runDone(onDone);
            }
        });
    }

    /**
     * Fades the car out and forgets it.
     */
    public void stop(@Nonnull String carId) {
        // Removed from the map first, so zoom changes during the fade no longer touch this car.
        CarOnMap carOnMap = cars.remove(carId);
        if (carOnMap != null && carOnMap.handler != null) {
            carOnMap.handler.createHideAnimation(null);
        }
    }

    /**
     * Removes every car at once.
     */
    public void reset() {
        for (CarOnMap carOnMap : cars.values()) {
            if (carOnMap.handler != null) {
                // remove drops the pin at once, without the hide animation that stop uses.
                carOnMap.handler.remove();
            }
        }
        cars.clear();
    }

    /**
     * Example: with minimum 14 and zoom 12, every pin is hidden. Zooming to 15 makes new pins,
     * with a show animation, from each Car's stored position and direction.
     */
    private void updateVisibility() {
        for (CarOnMap carOnMap : cars.values()) {
            if (isZoomAccepted()) {
                showIfAllowed(carOnMap);
            } else if (carOnMap.handler != null) {
                // The hide animation removes the pin; a new one is made when the car shows again.
                carOnMap.handler.createHideAnimation(null);
                // Dropping the handler is what lets showIfAllowed build a fresh pin later, since
                // it skips cars that still hold one.
                carOnMap.handler = null;
            }
        }
    }

    private void showIfAllowed(CarOnMap carOnMap) {
        // Creates a pin only for a car that has none, so repeated calls never stack pins.
        if (carOnMap.handler == null && factory != null && isZoomAccepted()) {
            carOnMap.handler = factory.createCarHandler(carOnMap.car);
            carOnMap.handler.createShowAnimator(null);
        }
    }

    private boolean isZoomAccepted() {
        return mapZoomLevel >= minAcceptedMapZoomLevel;
    }

    private static void runDone(@Nullable Runnable onDone) {
        if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * The initial bearing from one point to another, in degrees clockwise from north.
     */
    static float bearing(Coordinate from, Coordinate to) {
        double fromLatitude = Math.toRadians(from.latitude());
        double toLatitude = Math.toRadians(to.latitude());
        double deltaLongitude = Math.toRadians(to.longitude() - from.longitude());
        double y = Math.sin(deltaLongitude) * Math.cos(toLatitude);
        double x = Math.cos(fromLatitude) * Math.sin(toLatitude) - Math.sin(fromLatitude) * Math.cos(toLatitude) * Math.cos(deltaLongitude);
        // atan2 gives -180..180, and adding 360 then taking % 360 maps it to 0..360, so -90
        // becomes 270. From (0,0) to (0,1), y = sin 1° and x = 0, giving 90 (east). From (1,0) to
        // (0,0), y = 0 and x < 0, giving 180 (south).
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /**
     * car stays fixed for the entry's life, while handler changes as pins come and go.
     */
    private static final class CarOnMap {
        final Car car;
        @Nullable
        CarHandler handler;

        CarOnMap(Car car) {
            this.car = car;
        }
    }

    /**
     * Drives the pin of one car.
     */
    public interface CarHandler {
        void setAlpha(float alpha);

        void setPosition(@Nonnull Coordinate position);

        @Nonnull
        Coordinate getPosition();

        void remove();

        boolean isVisible();

        void createShowAnimator(@Nullable AnimatorListenerAdapter listener);

        /**
         * Fades the pin out and removes it.
         */
        void createHideAnimation(@Nullable AnimatorListenerAdapter listener);

        void createRotateCarAnimation(float degrees, @Nullable AnimatorListenerAdapter listener);

        void createMoveCarAnimation(@Nonnull Coordinate endPosition, @Nullable AnimatorListenerAdapter listener);

        /**
         * In metres.
         */
        float distanceTo(@Nonnull Coordinate position);
    }

    public interface CarHandlerFactory {
        @Nonnull
        CarHandler createCarHandler(@Nonnull Car car);
    }

    /**
     * Told where a car has come to, e.g. to keep it in view.
     */
    public interface FocusController {
        void focusOn(@Nonnull Coordinate coordinate);
    }

    /**
     * Interpolates between two coordinates along a straight line in latitude and longitude.
     */
    public static class CoordinateTypeEvaluator implements TypeEvaluator<Coordinate> {
        @Override
        public Coordinate evaluate(float fraction, Coordinate startValue, Coordinate endValue) {
            // A plain linear blend: fraction 0.5 from (59, 18) to (60, 20) gives (59.5, 19).
            // Fractions outside 0..1 extrapolate beyond the ends.
            return Coordinate.create(
                    startValue.latitude() + (endValue.latitude() - startValue.latitude()) * fraction,
                    startValue.longitude() + (endValue.longitude() - startValue.longitude()) * fraction);
        }
    }
}
