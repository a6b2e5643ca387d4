/*
 * Formats Joda DateTime values with a fixed set of named patterns. Each instance builds its map of
 * Joda formatters once for one locale: the localized date patterns come from the static
 * per-language tables, picked by SupportedLanguage.fromLocale, while the time and ISO patterns are
 * the same for every locale. formatDateTime looks up the requested Formatter and prints the value
 * in its own time zone. The static helpers build a fresh instance for the JVM default locale on
 * every call.
 */
package com.landavik.content.base.translate;

import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.SupportedLanguage;

import java.util.EnumMap;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * DateTimeFormatting supporting clients current language
 */
public class JodaDateTimeFormatter implements LandavikDateTimeFormatter {
  /**
   * Keyed by the Formatter constants that initFormatters puts; a constant absent here gives null
   * from get, and formatDateTime then throws.
   */
  private EnumMap<Formatter, org.joda.time.format.DateTimeFormatter> formatters;

  /**
   * Short month-and-day patterns per language, for example English "MMM d" against Swedish "d
   * MMM"; the tables below vary only month length (MMM short, MMMM full), a leading weekday (E)
   * and a trailing year.
   */
  private static EnumMap<SupportedLanguage, String> compactDateFormats = new EnumMap<>(SupportedLanguage.class);

  static {
    compactDateFormats.put(SupportedLanguage.English, "MMM d");
    compactDateFormats.put(SupportedLanguage.Swedish, "d MMM");
    compactDateFormats.put(SupportedLanguage.Finnish, "d. MMM");
    compactDateFormats.put(SupportedLanguage.Norwegian, "d. MMM");
    compactDateFormats.put(SupportedLanguage.Dutch, "d MMM");
    compactDateFormats.put(SupportedLanguage.Danish, "d. MMM");
  }

  private static EnumMap<SupportedLanguage, String> extendedDateFormats;

  static {
    extendedDateFormats = new EnumMap<>(SupportedLanguage.class);
    extendedDateFormats.put(SupportedLanguage.English, "MMMM d");
    extendedDateFormats.put(SupportedLanguage.Swedish, "d MMMM");
    extendedDateFormats.put(SupportedLanguage.Finnish, "d. MMMM");
    extendedDateFormats.put(SupportedLanguage.Norwegian, "d. MMMM");
    extendedDateFormats.put(SupportedLanguage.Dutch, "d MMMM");
    extendedDateFormats.put(SupportedLanguage.Danish, "d. MMMM");
  }

  private static EnumMap<SupportedLanguage, String> compactFullDateFormats;

  static {
    compactFullDateFormats = new EnumMap<>(SupportedLanguage.class);
    compactFullDateFormats.put(SupportedLanguage.English, "E MMM d");
    compactFullDateFormats.put(SupportedLanguage.Swedish, "E d MMM");
    compactFullDateFormats.put(SupportedLanguage.Finnish, "E d. MMM");
    compactFullDateFormats.put(SupportedLanguage.Norwegian, "E d. MMM");
    compactFullDateFormats.put(SupportedLanguage.Dutch, "E d MMM");
    compactFullDateFormats.put(SupportedLanguage.Danish, "E d. MMM");
  }

  private static EnumMap<SupportedLanguage, String> extendedFullDateFormats;

  static {
    extendedFullDateFormats = new EnumMap<>(SupportedLanguage.class);
    extendedFullDateFormats.put(SupportedLanguage.English, "E MMMM d");
    extendedFullDateFormats.put(SupportedLanguage.Swedish, "E d MMMM");
    extendedFullDateFormats.put(SupportedLanguage.Finnish, "E d. MMMM");
    extendedFullDateFormats.put(SupportedLanguage.Norwegian, "E d. MMMM");
    extendedFullDateFormats.put(SupportedLanguage.Dutch, "E d MMMM");
    extendedFullDateFormats.put(SupportedLanguage.Danish, "E d. MMMM");
  }

  private static EnumMap<SupportedLanguage, String> extendedCompleteDateFormats;

  static {
    extendedCompleteDateFormats = new EnumMap<>(SupportedLanguage.class);
    // In Joda, "YYYY" is year of era, which prints the same as "yyyy" for dates in the common era.
    extendedCompleteDateFormats.put(SupportedLanguage.English, "MMMM d, YYYY");
    extendedCompleteDateFormats.put(SupportedLanguage.Swedish, "d MMMM, YYYY");
    extendedCompleteDateFormats.put(SupportedLanguage.Finnish, "d. MMMM, YYYY");
    extendedCompleteDateFormats.put(SupportedLanguage.Norwegian, "d. MMMM, YYYY");
    extendedCompleteDateFormats.put(SupportedLanguage.Dutch, "d MMMM, YYYY");
    extendedCompleteDateFormats.put(SupportedLanguage.Danish, "d. MMMM, YYYY");
  }

  public JodaDateTimeFormatter() {
    this.formatters = new EnumMap<Formatter, org.joda.time.format.DateTimeFormatter>(Formatter.class);
    initFormatters(Locale.getDefault());
  }

  public JodaDateTimeFormatter(Locale locale) {
    this.formatters = new EnumMap<Formatter, org.joda.time.format.DateTimeFormatter>(Formatter.class);
    initFormatters(locale);
  }

  private void initFormatters(Locale locale) {
    formatters.put(Formatter.ShortTime, DateTimeFormat.shortTime().withLocale(locale));
    // fromLocale only chooses the table entry, while withLocale still uses the full locale for
    // month and weekday names; if fromLocale returns a language with no entry, get yields null and
    // forPattern throws.
    formatters.put(Formatter.CompactDate, DateTimeFormat.forPattern(compactDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));
    formatters.put(Formatter.ExtendedDate, DateTimeFormat.forPattern(extendedDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));
    formatters.put(Formatter.CompactFullDate, DateTimeFormat.forPattern(compactFullDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));
    formatters.put(Formatter.ExtendedFullDate, DateTimeFormat.forPattern(extendedFullDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));
    formatters.put(Formatter.ExtendedCompleteDate, DateTimeFormat.forPattern(extendedCompleteDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));
    // Every field is numeric, so this pattern is built without withLocale.
    formatters.put(Formatter.FullDateWithoutTime, DateTimeFormat.forPattern("dd-MM-yyyy"));
    // ZZ prints the offset with a colon, such as +01:00; the NoTimezone pattern below leaves it
    // out.
    formatters.put(Formatter.ISOStandard, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").withLocale(locale));
    formatters.put(Formatter.ISOStandardNoTimezone, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(locale));
  }

  /**
   * {@link LandavikDateTimeFormatter#formatDateTime(Formatter, DateTime)}
   */
  @Override
  public String formatDateTime(Formatter format, DateTime dateTime) {
    // withZone makes output use the DateTime's own zone instead of the JVM default, so a value
    // carrying a fixed offset prints its local wall time.
    return dateTime.toString(formatters.get(format).withZone(dateTime.getZone()));
  }

  public static String formatDateDefaultLocale(Formatter format, DateTime dateTime) {
    // Each call allocates a new instance with all nine formatters to format one value, reading
    // Locale.getDefault at that moment.
    return new JodaDateTimeFormatter().formatDateTime(format, dateTime);
  }

  public static String formatTimeDefaultLocale(DateTime dateTime) {
    return new JodaDateTimeFormatter().formatDateTime(Formatter.ShortTime, dateTime);
  }
}
