/*
 * Enumerates the booking option kinds, each with a string id equal to its constant name. Each kind
 * maps to Android string resources for a title and a description and to a drawable resource for an
 * image. validValue tells whether a name matches a constant.
 */
package com.landavik.fleet;

import com.landavik.R;

public enum OptionType {
    FOSSIL_FREE("FOSSIL_FREE"),
    STATION_WAGON("STATION_WAGON"),
    ANIMAL("ANIMAL"),
    ONE_BOOSTER_SEAT("ONE_BOOSTER_SEAT"),
    TWO_BOOSTER_SEATS("TWO_BOOSTER_SEATS"),
    CHILD_SEAT_A("CHILD_SEAT_A"),
    CHILD_SEAT_B("CHILD_SEAT_B"),
    CHILD_SEAT_C("CHILD_SEAT_C"),
    CHILD_SEAT_D("CHILD_SEAT_D"),
    LARGE_VEHICLE_E_OPTION("LARGE_VEHICLE_E_OPTION"),
    LARGE_VEHICLE_F_OPTION("LARGE_VEHICLE_F_OPTION"),
    BIKE_1("BIKE_1"),
    BIKE_2("BIKE_2");
    
    /**
     * Every constant passes its own name, so valueOf(getId()) returns the same constant.
     */
    private final String id;

    private OptionType(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Matching is exact and case-sensitive against constant names.
     */
    public static boolean validValue(String name) {
        try {
            // valueOf never returns null; it throws for an unknown name or for null, and the catch
            // turns either case into false.
            return valueOf(name) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns an Android string resource id. Every current constant has a case, and the order of
     * cases does not matter.
     */
    public int getTitle() {
        switch (this) {
            case ONE_BOOSTER_SEAT:
                return R.string.booking_option_one_booster_seat_title;
            case TWO_BOOSTER_SEATS:
                return R.string.booking_option_two_booster_seat_title;
            case CHILD_SEAT_A:
                return R.string.booking_option_child_seat_0_to_1_year_title;
            case CHILD_SEAT_B:
                return R.string.booking_option_child_seat_1_to_4_year_title;
            case CHILD_SEAT_C:
                return R.string.booking_option_child_seat_4_to_10_year_title;
            case CHILD_SEAT_D:
                return R.string.booking_option_child_seat_title;
            case LARGE_VEHICLE_E_OPTION:
                return R.string.booking_product_5_6_title;
            case LARGE_VEHICLE_F_OPTION:
                return R.string.booking_product_7_8_title;
            case BIKE_1:
                return R.string.booking_product_bike_1_title;
            case BIKE_2:
                return R.string.booking_product_bike_2_title;
            case FOSSIL_FREE:
                return R.string.booking_option_fossil_free_car_title;
            case STATION_WAGON:
                return R.string.booking_option_stationwagon_title;
            case ANIMAL:
                return R.string.booking_option_animal_friendly_title;
            // Reached only by a constant added without a matching case here.
            default:
                throw new IllegalStateException("Fatal error in order attributes");
        }
    }

    /**
     * Like getTitle, this maps each constant to a string resource, here the description text.
     */
    public int getDescription() {
        switch (this) {
            case ONE_BOOSTER_SEAT:
                return R.string.booking_option_one_booster_seat_description;
            case TWO_BOOSTER_SEATS:
                return R.string.booking_option_two_booster_seat_description;
            case CHILD_SEAT_A:
                return R.string.booking_option_child_seat_0_to_1_year_description;
            case CHILD_SEAT_B:
                return R.string.booking_option_child_seat_1_to_4_year_description;
            case CHILD_SEAT_C:
                return R.string.booking_option_child_seat_4_to_10_year_description;
            case CHILD_SEAT_D:
                return R.string.booking_option_child_seat_description;
            case LARGE_VEHICLE_E_OPTION:
                return R.string.booking_product_5_6_description;
            case LARGE_VEHICLE_F_OPTION:
                return R.string.booking_product_7_8_description;
            case BIKE_1:
                return R.string.booking_product_bike_1_description;
            case BIKE_2:
                return R.string.booking_product_bike_2_description;
            case FOSSIL_FREE:
                return R.string.booking_option_fossil_free_car_description;
            case STATION_WAGON:
                return R.string.booking_option_stationwagon_description;
            case ANIMAL:
                return R.string.booking_option_animal_friendly_car_description;
            default:
                throw new IllegalStateException("Fatal error in order attributes");
        }
    }

    /**
     * Returns an Android drawable resource id.
     */
    public int getImage() {
        switch (this) {
            case FOSSIL_FREE:
                return R.drawable.ic_fossile_free;
            case STATION_WAGON:
                return R.drawable.ic_station_wagon;
            case ANIMAL:
                return R.drawable.ic_animal_friendly;
            case ONE_BOOSTER_SEAT:
                return R.drawable.ic_boosterseat;
            case TWO_BOOSTER_SEATS:
                return R.drawable.ic_two_booster_seats;
            case CHILD_SEAT_A:
            // CHILD_SEAT_A and CHILD_SEAT_D share the same drawable, although their title and
            // description strings differ.
            case CHILD_SEAT_D:
                return R.drawable.ic_child_seat_0_1;
            case CHILD_SEAT_B:
                return R.drawable.ic_child_seat_1_4;
            case CHILD_SEAT_C:
                return R.drawable.ic_child_seat_4_10;
            case LARGE_VEHICLE_E_OPTION:
                return R.drawable.ic_large_vehicle_e_option;
            case LARGE_VEHICLE_F_OPTION:
                return R.drawable.ic_large_vehicle_f_option;
            case BIKE_1:
                return R.drawable.attribute_bike_1;
            case BIKE_2:
                return R.drawable.attribute_bike_2;
            // As in the other lookups, only a constant without a case lands here.
            default:
                throw new IllegalStateException("Fatal error in order attributes");
        }
    }
}
