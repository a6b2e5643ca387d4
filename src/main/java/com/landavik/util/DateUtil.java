package com.landavik.util;

import static com.landavik.content.base.translate.JodaDateTimeFormatter.formatDateDefaultLocale;
import static com.landavik.content.base.translate.JodaDateTimeFormatter.formatTimeDefaultLocale;

import android.os.SystemClock;

import com.landavik.R;
import com.landavik.resource.StringKey;
import com.landavik.util.LandavikDateTimeFormatter.Formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

public class DateUtil {

    /**
     * Public and mutable so the clock source can be replaced; every now-based helper here reads
     * through it.
     */
    public static DateTimeNowFactory dateTimeNowDateTimeNowFactory = DateTime::now;

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the US locale
     * keeps day and month names in English.
     */
    private static final ThreadLocal<SimpleDateFormat> RFC822_DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // The format of a RFC 822 date-time is defined as: EEE, dd MMM yyyy HH:mm:ss Z.
            // The time zone should be specified as numeric: -0800.
            return new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z", Locale.US);
        }
    };

    public static DateTime now() {
        return dateTimeNowDateTimeNowFactory.now();
    }

    public static DateTime now(DateTimeZone timeZone) {
        // Same instant as now(), only shown in the given zone.
        return dateTimeNowDateTimeNowFactory.now().withZone(timeZone);
    }

    public static String getRFC822String(Date date) {
        return RFC822_DATE_FORMAT.get().format(date);
    }

    /**
     * Create a Joda DateTime from a WebApi date structure.
     * <p>
     * Keeps the time zone offset given in the string.
     */
    public static DateTime createFromApi(@Nonnull String timeString) {
        // The parsed DateTime keeps the offset from the string instead of converting to the
        // default zone.
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").withOffsetParsed().parseDateTime(timeString);
    }

    /**
     * Create a Joda DateTime from an ISO 8601 date string.
     */
    public static DateTime createFromCoreApi(@Nonnull String coreApiTimeString) {
        return ISODateTimeFormat.dateTimeParser().parseDateTime(coreApiTimeString);
    }

    /**
     * Create a Joda DateTime from a WebApi date structure.
     * <p>
     * Uses a format without a time zone.
     */
    public static DateTime createFromApiWithoutTimeZone(@Nonnull String timeString) {
        // The string carries no offset, so the result is in the default time zone.
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withOffsetParsed().parseDateTime(timeString);
    }

    /**
     * Check if two distinct time zones have different offset considering an instant.
     *
     * @param instant   Instant used to calculate the offsets.
     *                  See {@link DateTimeZone#getOffset(long)} for an explanation about what an instant represents.
     *                  Use {@link org.joda.time.DateTimeUtils#currentTimeMillis()} to use the system time when calling this method.
     * @param timeZone1 First time zone to check.
     * @param timeZone2 Second time zone to check.
     */
    public static boolean haveDifferentTimeZoneOffset(long instant, DateTimeZone timeZone1, DateTimeZone timeZone2) {
        // Offsets are compared at one instant because daylight saving can make zones match at some
        // times and differ at others.
        final int offset1 = timeZone1.getOffset(instant);
        final int offset2 = timeZone2.getOffset(instant);
        return offset1 != offset2;
    }

    /**
     * Checks if the date happens today.
     */
    public static boolean isToday(DateTime dateTime) {
        // Compares year and day of year in the zone of now() while dateTime keeps its own zone, so
        // values in other zones can land on a different day.
        final DateTime now = now();

        if (dateTime.getYear() != now.getYear()) {
            return false;
        }

        if (dateTime.getDayOfYear() != now.getDayOfYear()) {
            return false;
        }

        return true;
    }

    /**
     * Checks if the date happens tomorrow.
     */
    public static boolean isTomorrow(DateTime dateTime) {
        // Shifts dateTime back one day and tests for today, e.g. noon tomorrow minus one day is
        // noon today.
        return isToday(dateTime.minusDays(1));
    }

    /**
     * Checks if the date happened yesterday.
     */
    public static boolean isYesterday(DateTime dateTime) {
        return isToday(dateTime.plusDays(1));
    }

    /**
     * Checks if the given {@link DateTime} is within the same year.
     *
     * @param dateTime The {@link DateTime} to check.
     *
     * @return True if this is the same year.
     */
    public static boolean isSameYear(DateTime dateTime) {
        final DateTime now = now();

        return dateTime.getYear() == now.getYear();
    }

    public static long getNowInMilli() {
        return now().toInstant().getMillis();
    }

    public static boolean durationHasPassed(DateTime start, Duration duration) {
        // Uses the system clock through isBeforeNow, not the replaceable factory.
        return start.plus(duration).isBeforeNow();
    }

    public static boolean durationHasPassed(long start, Duration duration) {
        return durationHasPassed(new DateTime(start), duration);
    }

    /**
     * Returns if the given duration has passed based on Android System values.
     *
     * @param systemTime Relative to system timer
     * @param duration   to compare
     */
    public static boolean systemTimeDurationHasPassed(long systemTime, Duration duration) {
        long nowSystemTime = SystemClock.elapsedRealtime();
        // Both values come from elapsedRealtime, which keeps counting through deep sleep and is
        // unaffected by wall-clock changes.
        long systemTimeDelta = nowSystemTime - systemTime;
        long systemTimeLeft = duration.getMillis() - systemTimeDelta;
        // Exactly at the duration the time left is zero, so this returns false; only strictly
        // later counts as passed.
        return systemTimeLeft < 0;
    }

    /**
     * Formats the date to a relative string like 'Today', 'Tomorrow' or 'Yesterday'.
     * <p>
     * Any other date is formatted with the given formatter.
     *
     * @param timeType the formatter used for dates that are not relative.
     * @param dateTime to format.
     *
     * @return the formatted string but relative.
     */
    public static StringKey formatDefaultRelativeDate(@Nonnull Formatter timeType,
                                                      @Nonnull DateTime dateTime) {
        if (isToday(dateTime)) {
            return StringKey.fromId(R.string.today);
        } else if (isTomorrow(dateTime)) {
            return StringKey.fromId(R.string.generic_tomorrow);
        } else if (isYesterday(dateTime)) {
            return StringKey.fromId(R.string.generic_yesterday);
        }

        final String formattedDate = formatDateDefaultLocale(timeType, dateTime);
        return StringKey.fromValue(formattedDate);
    }

    public static StringKey formatDefaultRelativeDateTime(@Nonnull Formatter timeType,
                                                          @Nonnull DateTime dateTime) {
        final StringKey formattedTime = StringKey.fromValue(formatTimeDefaultLocale(dateTime));
        // Yesterday is not made relative here, unlike formatDefaultRelativeDate; it falls through
        // to the dated form.
        if (isToday(dateTime)) {
            return StringKey.fromValue("%s %s", StringKey.fromId(R.string.today), formattedTime);
        } else if (isTomorrow(dateTime)) {
            return StringKey.fromValue("%s %s", StringKey.fromId(R.string.generic_tomorrow), formattedTime);
        }

        final String formattedDate = formatDateDefaultLocale(timeType, dateTime);
        return StringKey.fromValue("%s - %s", StringKey.fromValue(formattedDate), formattedTime);
    }

    public static StringKey formatDateWithoutTime(@Nonnull DateTime dateTime) {

        // If it is within the same year format it to a shorter version
        if (isSameYear(dateTime)) {
            return StringKey.fromValue(formatDateDefaultLocale(Formatter.ExtendedDate, dateTime));
        } else {
            return StringKey.fromValue(formatDateDefaultLocale(Formatter.ExtendedCompleteDate, dateTime));
        }
    }

    public static String formatTimeWithOutDate(@Nonnull DateTime dateTime) {
        return formatDateDefaultLocale(Formatter.ShortTime, dateTime);
    }

    /**
     * Returns the duration between two dates
     *
     * @param dummyDate  the first date to compare
     * @param realDate   the second date to compare
     *
     * @return the duration between two dates
     */
    @Nonnull
    public static Duration durationBetween(@Nonnull DateTime dummyDate,
                                           @Nonnull DateTime realDate) {
        long realDateInMillis = realDate.getMillis();
        long dummyDateInMillis = dummyDate.getMillis();
        // Absolute difference, so argument order does not matter; e.g. 10:00 and 09:30 give 30
        // minutes either way.
        return Duration.millis(Math.abs(dummyDateInMillis - realDateInMillis));
    }

    public interface DateTimeNowFactory {
        DateTime now();
    }
}
