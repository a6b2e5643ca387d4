/*
 * Lists the fixed date-time formats as enum constants and declares one method that renders a
 * Joda-Time DateTime in whichever format is chosen.
 */
package com.landavik.util;

import org.joda.time.DateTime;

/**
 * Formats date-times in one of the app's fixed formats.
 */
public interface LandavikDateTimeFormatter {

    enum Formatter {
        ShortTime,
        CompactDate,
        ExtendedDate,
        CompactFullDate,
        ExtendedFullDate,
        ExtendedCompleteDate,
        FullDateWithoutTime,
        ISOStandard,
        ISOStandardNoTimezone
    }

    String formatDateTime(Formatter formatter, DateTime dateTime);
}
