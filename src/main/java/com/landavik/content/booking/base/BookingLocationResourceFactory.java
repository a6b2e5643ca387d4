/*
 * Builds and keeps, per booking location type, the strings, colors, pin bitmaps and indicator
 * drawable used to draw that location on the booking screens and map. The constructor resolves
 * every color, decodes every bitmap and draws the dot markers once, then stores them in an
 * EnumMap; getResource only looks them up. BaseResource holds those values and resolves its two
 * strings on each call, and EMPTY stands in for NO_TYPE by returning null or 0 from every getter.
 * PinHelper draws the filled circle used as the coordinate marker for each type.
 */
package com.landavik.content.booking.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.booking.BookingLocation;

import java.util.EnumMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookingLocationResourceFactory {
    /**
     * Radius of the coordinate dot in dp; the dot bitmap is twice this in each dimension after
     * density scaling.
     */
    private static final int MAP_DOT_RADIUS_DP = 4;

    /**
     * One entry per type registered in the constructor; filled there and never changed afterwards.
     */
    private final EnumMap<BookingLocation.Type, Resource> resourceMap;

    /**
     * Returned for NO_TYPE so callers get a Resource object rather than a missing entry, with null
     * for every object getter and 0 for both colors.
     */
    public static final Resource EMPTY = new Resource() {
        @Override
        public String getPickTitle() {
            return null;
        }

        @Override
        public String getPickDetailTitle() {
            return null;
        }

        @Override
        public Bitmap getMapCameraPin() {
            return null;
        }

        @Override
        public Integer getBookingIndicatorResId() {
            return null;
        }

        @Override
        public Bitmap getMapLocationMarker() {
            return null;
        }

        @Override
        public Bitmap getMapCoordinateMarker() {
            return null;
        }

        @Override
        public Bitmap getScaledMapCoordinateMarker(float scale) {
            return null;
        }

        @Override
        public int getColor() {
            return 0;
        }

        @Override
        public int getColorDark() {
            return 0;
        }
    };

    @Inject
    public BookingLocationResourceFactory(Context context) {
        resourceMap = new EnumMap<>(BookingLocation.Type.class);

        // Colors are resolved once against the constructor's context and then reused by every
        // resource and dot.
        final int fromColor = ContextCompat.getColor(context, R.color.cab_pin_from);
        final int fromColorDark = ContextCompat.getColor(context, R.color.cab_pin_from_dark);

        final int toColor = ContextCompat.getColor(context, R.color.cab_pin_to);
        final int toColorDark = ContextCompat.getColor(context, R.color.cab_pin_to_dark);

        final int viaColor = ContextCompat.getColor(context, R.color.cab_pin_via);
        final int viaColorDark = ContextCompat.getColor(context, R.color.cab_pin_via_dark);

        // NO_TYPE maps to EMPTY, so no bitmaps are decoded for it.
        resourceMap.put(BookingLocation.Type.NO_TYPE, EMPTY);
        resourceMap.put(BookingLocation.Type.FROM, new BaseResource(
                        context,
                        R.string.pick_address_from_title,
                        R.string.booking_confirm_from,
                        fromColor,
                        fromColorDark,
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.map_pin_from),
                        R.drawable.booking_indicator_from,
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_from),
                        PinHelper.createDot(context, MAP_DOT_RADIUS_DP, fromColorDark)
                )
        );

        resourceMap.put(BookingLocation.Type.TO, new BaseResource(
                        context,
                        R.string.pick_address_to_title,
                        R.string.booking_confirm_to,
                        toColor,
                        toColorDark,
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.map_pin_to),
                        R.drawable.booking_indicator_to,
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_to),
                        PinHelper.createDot(context, MAP_DOT_RADIUS_DP, toColorDark)
                )
        );

        // Same as TO except the location marker uses the ic_map_from bitmap, while the dot keeps
        // the TO dark color.
        resourceMap.put(BookingLocation.Type.TO_SIMPLE_DOT, new BaseResource(
                        context,
                        R.string.pick_address_to_title,
                        R.string.booking_confirm_to,
                        toColor,
                        toColorDark,
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.map_pin_to),
                        R.drawable.booking_indicator_to,
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_from),
                        PinHelper.createDot(context, MAP_DOT_RADIUS_DP, toColorDark)
                )
        );

        resourceMap.put(BookingLocation.Type.VIA, new BaseResource(
                        context,
                        R.string.pick_address_via_title,
                        R.string.booking_confirm_via,
                        viaColor,
                        viaColorDark,
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.map_pin_via),
                        R.drawable.booking_indicator_via,
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_via),
                        PinHelper.createDot(context, MAP_DOT_RADIUS_DP, viaColorDark)
                )
        );
    }

    /**
     * Returns null for any type without an entry in resourceMap.
     */
    public Resource getResource(BookingLocation.Type type) {
        return resourceMap.get(type);
    }

    public interface Resource {
        String getPickTitle();

        String getPickDetailTitle();

        Bitmap getMapCameraPin();

        Integer getBookingIndicatorResId();

        Bitmap getMapLocationMarker();

        Bitmap getMapCoordinateMarker();

        Bitmap getScaledMapCoordinateMarker(float scale);

        int getColor();

        int getColorDark();
    }

    /**
     * Keeps decoded bitmaps and resolved colors from construction, but keeps the two titles as
     * string resource ids.
     */
    private static class BaseResource implements Resource {
        private final Context context;

        private final int pickTitle;
        private final int pickDetailTitle;
        private final Bitmap mapCameraPin;
        private final Integer bookingIndicator;
        private final Bitmap mapLocationMarker;
        private final Bitmap mapCoordinateMarker;

        private final int color;

        private final int colorDark;

        BaseResource(Context context,
                     int pickTitle,
                     int pickDetailTitle,
                     int color,
                     int colorDark,
                     Bitmap mapCameraPin,
                     Integer bookingIndicator,
                     Bitmap mapLocationMarker,
                     Bitmap mapCoordinateMarker) {

            this.context = context;
            this.pickTitle = pickTitle;
            this.pickDetailTitle = pickDetailTitle;
            this.color = color;
            this.colorDark = colorDark;
            this.mapCameraPin = mapCameraPin;
            this.bookingIndicator = bookingIndicator;
            this.mapLocationMarker = mapLocationMarker;
            this.mapCoordinateMarker = mapCoordinateMarker;
        }

        @Override
        public String getPickTitle() {
            // The string is looked up on each call, so it follows the stored context's current
            // resources.
            return context.getString(pickTitle);
        }

        @Override
        public String getPickDetailTitle() {
            return context.getString(pickDetailTitle);
        }

        @Override
        public Bitmap getMapCameraPin() {
            return mapCameraPin;
        }

        @Override
        public Integer getBookingIndicatorResId() {
            return bookingIndicator;
        }

        @Override
        public Bitmap getMapLocationMarker() {
            return mapLocationMarker;
        }

        @Override
        public Bitmap getMapCoordinateMarker() {
            return mapCoordinateMarker;
        }

        @Override
        public Bitmap getScaledMapCoordinateMarker(float scale) {
            // Each call makes a new bitmap; with a 16x16 dot and scale 0.5 the result is 8x8.
            final int scaledWidth = (int) (mapCoordinateMarker.getWidth() * scale);
            final int scaledHeight = (int) (mapCoordinateMarker.getHeight() * scale);

            return Bitmap.createScaledBitmap(
                    mapCoordinateMarker,
                    Math.max(scaledWidth, 1),
                    Math.max(scaledHeight, 1),
                    false
            );
        }

        @Override
        public int getColor() {
            return color;
        }

        @Override
        public int getColorDark() {
            return colorDark;
        }
    }

    private static class PinHelper {
        /**
         * dpSize is used as the circle radius, so the bitmap side is twice its pixel value.
         */
        static Bitmap createDot(Context context, int dpSize, @ColorInt int color) {
            final float scale = context.getResources().getDisplayMetrics().density;

            // The cast drops the fraction: at density 2.75, 4 dp gives 11 px, so the bitmap is
            // 22x22.
            final int displayCoordinatePixelSize = (int) (dpSize * scale);
            final Bitmap bitmap = Bitmap.createBitmap(
                    displayCoordinatePixelSize * 2,
                    displayCoordinatePixelSize * 2,
                    Bitmap.Config.ARGB_8888
            );

            // Canvas is the interface for the 'painter', allowing us to draw on the bitmap
            final Canvas canvas = new Canvas(bitmap);

            // Paint is the interface for the 'brush' and defines paint properties such as color, alpha, and line thickness
            final Paint paint = new Paint();
            paint.setColor(color);

            // draw a circle in the center of the bitmap
            canvas.drawCircle(
                    displayCoordinatePixelSize,
                    displayCoordinatePixelSize,
                    displayCoordinatePixelSize,
                    paint
            );

            return bitmap;
        }
    }
}
