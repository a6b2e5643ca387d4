/*
 * Derives identifiers by hashing device properties into name-based UUIDs, so the same inputs
 * always give the same string. Both ids combine the build properties and the Android ID. The
 * device id adds the WLAN MAC address and the client id adds the package name, so the client id
 * differs between apps on one device.
 */
package com.landavik.application;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceIdGenerator {
    public static final String TEXT_ENCODING_UTF8 = "utf8";
    public static final String BUILD_INFO = Build.BOARD +
            Build.BRAND +
            Build.DEVICE +
            Build.DISPLAY +
            Build.HOST +
            Build.ID.length() +
            Build.MANUFACTURER +
            Build.MODEL +
            Build.PRODUCT +
            Build.TAGS +
            Build.TYPE +
            Build.USER;

    public static String getDeviceUniqueId(Context context) {
        String uniqueIdSeed = getBuildInfo() + getAndroidId(context) + getWLanMAC(context);

        try {
            // nameUUIDFromBytes makes a version 3 UUID from an MD5 hash of the seed bytes. If
            // encoding throws, a random UUID is returned instead, and it differs on every call.
            return UUID.nameUUIDFromBytes(uniqueIdSeed.getBytes(TEXT_ENCODING_UTF8)).toString();
        } catch (Exception e) {
            return UUID.randomUUID().toString();
        }
    }

    public static String getUniqueClientId(Context context) {
        final String uniqueIdSeed = getBuildInfo() + getAndroidId(context) + context.getPackageName();
        try {
            return UUID.nameUUIDFromBytes(uniqueIdSeed.getBytes(TEXT_ENCODING_UTF8)).toString();
        } catch (Exception e) {
            // Falling back to a random uuid if the device details can't be obtained
            return UUID.randomUUID().toString();
        }
    }

    private static String getBuildInfo() {
        return BUILD_INFO;
    }

    private static String getAndroidId(Context context) {
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidId = "";
        }
        return androidId;
    }

    private static String getWLanMAC(Context context) {
        String wlanMac;
        try {
            // MAC address of the WLAN interface as a colon-separated string
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager or missing connection info throws here and is caught below,
            // leaving an empty string in the seed.
            wlanMac = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            wlanMac = "";
        }
        return wlanMac;
    }
}
