/*
 * Null-tolerant string helpers: checks for emptiness, lenient integer parsing, formatting that
 * falls back to its pattern, hex MD5 digests and digit filtering.
 */
package com.landavik.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class StringUtil {
    public static final String UTF_8 = "UTF-8";
    public static final String MD_5 = "MD5";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Null or non-numeric text gives 0, so "12a" and null both return 0, and a real "0" cannot be
     * told apart from a failure.
     */
    public static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    public static String safeFormatString(String format, Object... formatArgs) {
        try {
            // Any formatting error returns the raw pattern, e.g. "%d" with argument "x" returns
            // "%d".
            return String.format(format, formatArgs);
        } catch (Exception e) {
            return format;
        }
    }

    /**
     * Creates a hexadecimal representation of the MD5 hash of the given input,
     * or a random UUID if hashing is not possible
     *
     * @param input the input string
     * @return hexadecimal representation string
     */
    public static String md5Hash(String input) {
        final MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(MD_5);
            byte[] messageDigestMD5 =
                    messageDigest.digest(input.getBytes(UTF_8));
            final StringBuilder stringBuilder = new StringBuilder(messageDigestMD5.length * 2);
            for (byte bytes : messageDigestMD5) {
                // Masking with 0xff stops negative bytes from sign-extending, so byte -1 prints
                // "ff"; %02x pads 0x0a to "0a", giving 32 characters.
                stringBuilder.append(String.format("%02x", bytes & 0xff));
            }
            return stringBuilder.toString();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException exception) {
            return UUID.randomUUID().toString();
        }
    }

    public static String filterDigitsOnly(String string) {
        // Removes every non-digit, e.g. "+46 (70) 123" becomes "4670123"; the argument must not be
        // null.
        return string.replaceAll("[^0-9]", "");
    }

    public static String emptyIfNull(String string) {
        return string == null ? "" : string;
    }
}
