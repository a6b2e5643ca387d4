package com.landavik.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.StringRes;

import com.landavik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class responsible for creating notification channels for Android 8.0 and above (API version >= 26)
 */
public abstract class NotificationChannelsHelper {

    private static final int IMPORTANCE_DEFAULT = NotificationManager.IMPORTANCE_DEFAULT;

    public static void createNotificationChannels(Context context) {
        // On API levels below 26 this returns without doing anything, so calling it on every start
        // is harmless.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return; // Notification channels are only available starting from API 26. Below this version they are not needed.
        }

        // All channels are built first and registered in one call; registering an existing id
        // again does not reset the importance the user chose in settings.
        List<NotificationChannel> notificationChannels = new ArrayList<>();
        NotificationManager notificationManager = getNotificationManager(context);
        for (NotificationChannels channel : NotificationChannels.values()) {
            // The channel name is resolved from resources at creation time, so it follows the
            // locale that is active when this runs.
            notificationChannels.add(new NotificationChannel(channel.getChannelId(), context.getString(channel.getNameResourceId()), channel.getImportanceLevel()));
        }

        notificationManager.createNotificationChannels(notificationChannels);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Notification channels used for pushes. Each channel will <br/>
     * be represented as separate item in device settings. <br/>
     * <br/>
     * Notification from push will be redirect to one of existing channels.
     */
    public enum NotificationChannels {

        /**
         * Notification channel with default importance
         */
        GENERAL("general", R.string.push_category_general, IMPORTANCE_DEFAULT);

        /**
         * Changing the channel id creates a new channel in device settings and leaves the old one
         * behind with its user settings.
         */
        private final String channelId;
        private final int nameResourceId;
        private final int importanceLevel;

        NotificationChannels(String channelId, int nameResourceId, int importanceLevel) {
            this.channelId = channelId;
            this.nameResourceId = nameResourceId;
            this.importanceLevel = importanceLevel;
        }

        public String getChannelId() {
            return channelId;
        }

        @StringRes
        private int getNameResourceId() {
            return nameResourceId;
        }

        @SuppressWarnings("WeakerAccess")
        private int getImportanceLevel() {
            return importanceLevel;
        }
    }

}
