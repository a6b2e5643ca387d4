/*
 * Lists the sub-product ids the app accepts and maps each one to its title string, description
 * string and image resource. Mapping uses validValue to drop unknown ids, and each getter switches
 * over the constant; some constants share a resource, such as TAXI_DEFAULT and TAXI_B for title
 * and description.
 */
package com.landavik.fleet;

import com.landavik.R;

public enum SubProductType {
    TAXI_DEFAULT("TAXI_DEFAULT"),
    TAXI_B("TAXI_B"),
    LARGE_VEHICLE_E("LARGE_VEHICLE_E"),
    LARGE_VEHICLE_F("LARGE_VEHICLE_F"),
    PREMIUM_B("PREMIUM_B"),
    LARGE_VEHICLE_PREMIUM_B("LARGE_VEHICLE_PREMIUM_B");

    private final String id;

    SubProductType(String id) {
        this.id = id;
    }

    /**
     * valueOf matches the constant name, not the id field, though the two coincide here; it throws
     * for an unknown name and for null, and both exceptions are caught and reported as false.
     */
    public static boolean validValue(String mystring) {
        try {
            SubProductType.valueOf(mystring);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public int getTitle() {
        switch (this) {
            case TAXI_DEFAULT:
            case TAXI_B:
                return R.string.booking_product_1_4_title;
            case LARGE_VEHICLE_E:
                return R.string.booking_product_5_6_title;
            case LARGE_VEHICLE_F:
                return R.string.booking_product_7_8_title;
            case PREMIUM_B:
                return R.string.booking_product_1_4_premium_title;
            case LARGE_VEHICLE_PREMIUM_B:
                return R.string.booking_product_5_8_premium_title;
            // No current constant reaches this branch; a constant added without a case here fails
            // at this call, as it does in the other two getters.
            default:
                throw new IllegalStateException("Fatal error in order attributes");
        }
    }

    public int getDescription() {
        switch (this) {
            case TAXI_DEFAULT:
            case TAXI_B:
                return R.string.booking_product_1_4_description;
            case LARGE_VEHICLE_E:
                return R.string.booking_product_5_6_description;
            case LARGE_VEHICLE_F:
                return R.string.booking_product_7_8_description;
            case PREMIUM_B:
                return R.string.booking_product_1_4_premium_description;
            case LARGE_VEHICLE_PREMIUM_B:
                return R.string.booking_product_5_8_premium_description;
            default:
                throw new IllegalStateException("Fatal error in order attributes");
        }
    }

    public int getImage() {
        switch (this) {
            case TAXI_DEFAULT:
            case TAXI_B:
            // PREMIUM_B uses the same image as the taxi constants, while LARGE_VEHICLE_PREMIUM_B
            // shares the image of LARGE_VEHICLE_F.
            case PREMIUM_B:
                return R.drawable.attribute_regular;
            case LARGE_VEHICLE_E:
                return R.drawable.attribute_5_6;
            case LARGE_VEHICLE_F:
            case LARGE_VEHICLE_PREMIUM_B:
                return R.drawable.attribute_van;
            default:
                throw new IllegalStateException("Fatal error in order attributes");
        }
    }

    /**
     * Returns the string given to the constructor, which equals the constant's name for every
     * constant.
     */
    public String getId() {
        return id;
    }
}
