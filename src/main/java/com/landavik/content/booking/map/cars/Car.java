/*
 * Mutable model of one car on the map. CarsOnMapController creates it with the car's first
 * position and direction and builds each new pin from it.
 */
package com.landavik.content.booking.map.cars;

import com.landavik.location.Coordinate;

/**
 * A car shown on the map: where it is and which way it points (degrees clockwise from north).
 */
public class Car {
    private Coordinate position;
    /**
     * In degrees; for example, 90 points east and 180 points south.
     */
    private float direction;

    public Car(Coordinate position, float direction) {
        this.position = position;
        this.direction = direction;
    }

    public Coordinate getPosition() {
        return position;
    }

    public void setPosition(Coordinate position) {
        this.position = position;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}
