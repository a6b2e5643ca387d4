/*
 * Resolves and formats localized strings and dates against an Android Context. Keys become
 * resource ids, ids become raw strings, and raw strings are checked by
 * validateNumExpectedArguments before String.format with the current locale; formatting failures
 * go to CrashUtil and yield an empty string. The locale starts from the device configuration, and
 * setLocale replaces both the locale and the JodaDateTimeFormatter used for dates. The Context is
 * held weakly, so lookups throw IllegalStateException once it has been collected.
 */
package com.landavik.content.base.translate;

import android.content.Context;
import android.os.Build;

import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.CrashUtil;
import com.landavik.util.Translate;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;

import timber.log.Timber;

public class AndroidTranslate implements Translate {

  private final WeakReference<Context> contextRef;
  private Locale locale;
  private LandavikDateTimeFormatter dateFormatter;

  public AndroidTranslate(Context context) {
    contextRef = new WeakReference<>(context);

    // Below API 24 (N) Configuration.locale is the only source; from N on, the first entry of the
    // locale list is the user's primary locale.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      setLocale(context.getResources().getConfiguration().locale);
    } else {
      setLocale(context.getResources().getConfiguration().getLocales().get(0));
    }
  }

  @Override
  public void setLocale(Locale locale) {
    this.locale = locale;
    dateFormatter = new JodaDateTimeFormatter(locale);
  }

  @Override
  public String fromKey(String key, Object... formatParams) {
    return fromId(resIdFromKey(key, "string"), formatParams);
  }

  @Override
  public String fromId(int resId, Object... formatParams) {
    Context context = contextRef.get();
    if (context == null) {
      throw new IllegalStateException("We no longer have the context reference.");
    }

    return fromValue(context.getString(resId), formatParams);
  }

  @Override
  public String fromValue(String value, Object... formatParams) {
    // TODO: Should we still validate %s% even when there are no arguments?
    if (formatParams.length == 0) return value;
    try {
      validateNumExpectedArguments(value, formatParams);
      return String.format(locale, value, formatParams);
    } catch (Exception ex) {
      CrashUtil.reportOrCrash(
          String.format("String with value: %s threw the exception %s", value, ex.getMessage()), ex);
      return "";
    }
  }

  @Override
  public int resIdFromKey(String key, String type) {
    Context context = contextRef.get();
    if (context == null) {
      throw new IllegalStateException("We no longer have the context reference.");
    }

    // getIdentifier returns 0 when no resource matches the name and type, which is turned into an
    // exception rather than handed on as an invalid id.
    int resId = context.getResources().getIdentifier(key, type, context.getPackageName());
    if (resId == 0) {
      throw new RuntimeException(String.format(Locale.US, "The key %s is not a valid Android Resource Identifier.", key));
    }
    return resId;
  }

  @Override
  public String formatDateTime(LandavikDateTimeFormatter.Formatter formatter, DateTime dateTime) {
    return dateFormatter.formatDateTime(formatter, dateTime);
  }

  /**
   * Validates that no unescaped % is last or followed by a space, and that the number of
   * unescaped % matches the number of arguments.
   */
  static public void validateNumExpectedArguments(String str, Object... arguments) throws IllegalArgumentException {
    final String original = str;
    // Escaped "%%" pairs are dropped first so they neither trip the checks nor count as
    // placeholders; for example "100%% of %s" becomes "100 of %s", which expects one argument.
    str = str.replace("%%", "");
    int i = 0;
    do {
      i = str.indexOf("%", i);
      if (i == -1) break;
      if (i == str.length() - 1) {
        // % is last
        throw new IllegalArgumentException("Value contains non-escaped '%' character: " + original);
      } // Check char next to %
      i++;

      boolean formatted = false;
      try {
        formatted = str.substring(i, i + 1).equals(" ");
      } catch (StringIndexOutOfBoundsException exception) {
        Timber.e("String out of bound exception for String:" + str + " index: " + String.valueOf(i - 1));
      }

      if (formatted) {
        throw new IllegalArgumentException("Value contains non-escaped '%' character: " + original);
      }
    } while (str.indexOf("%", i) >= 0);

    int expectedCount = StringUtils.countMatches(str, "%");
    if (expectedCount != arguments.length) {
      throw new IllegalArgumentException(String.format("Number of arguments doesn't match \"%s\". Expected: %s, was: %s", original, expectedCount, arguments.length));
    }
  }

}
