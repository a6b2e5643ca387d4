/*
 * Posts one panel notification per order and builds the intent that opens the booking flow when it
 * is tapped. The order id's hash serves as both the notification id and the PendingIntent request
 * code. The push action decides only whether the intent also flags a feedback push.
 * cancelNotifications clears every notification this app has posted.
 */
package com.landavik.pushnotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.landavik.R;
import com.landavik.booking.BookingFlowActivity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

/**
 * Helper class for creating notifications on the notification panel and redirection to proper app screen.
 */
public abstract class PushUtil {

    /**
     * Action value that, when matched exactly, marks the opened booking flow as a feedback push.
     */
    private static final String INTENT_ACTION_FEEDBACK = "Feedback";

    /**
     * Show messages on notification panel
     */
    public static void showNotification(@Nonnull Context context, @Nonnull NotificationChannelsHelper.NotificationChannels notificationChannel, @Nonnull String orderId, @Nullable String notificationMessage, @Nullable String pushAction) {
        // Equal order ids give equal ids, so a second push for the same order replaces the earlier
        // notification instead of adding one.
        final int id = orderId.hashCode();

        final Intent startIntent = createIntentForAction(context, pushAction, orderId); // "Feedback" pushes additionally mark the intent as a feedback push
        // Using the same request code and FLAG_UPDATE_CURRENT lets a repeat push for an order
        // refresh the extras on the existing PendingIntent rather than keep the old ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel removes the notification once it is tapped. The message also goes into
        // BigTextStyle so long text can expand; a null message leaves the body empty.
        Notification notification = new NotificationCompat.Builder(context, notificationChannel.getChannelId())
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_local_taxi)
                .setContentTitle(context.getText(R.string.app_name))
                .setContentText(notificationMessage)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notificationMessage))
                .setContentIntent(contentIntent).build();

        Timber.i("Send notification to panel!");
        getNotificationManager(context).notify(id, notification);
    }

    /**
     * Creates an intent for the notification action
     * <br/>
     * <em>It decides whether the booking flow is opened as a feedback push or not</em>
     */
    public static Intent createIntentForAction(@Nonnull Context context, @Nullable String pushAction, @Nonnull String orderId) {
        // Null is mapped to an empty string because a switch on a null String throws
        // NullPointerException. An empty action then falls through to the default branch.
        final String actionPart = pushAction != null ? pushAction : "";
        final Intent intent = new Intent();

        // Both branches open BookingFlowActivity with the order id. Only "Feedback" adds the
        // feedback flag, so an action of "feedback" in lower case goes to the default branch.
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance on top of the task instead of
        // stacking a new one.
        switch (actionPart) {
            case INTENT_ACTION_FEEDBACK:
                intent.setClass(context, BookingFlowActivity.class);
                intent.putExtra("INTENT_EXTRA_ORDER_ID", orderId);
                intent.putExtra("INTENT_EXTRA_FEEDBACK_PUSH", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            default:
                intent.setClass(context, BookingFlowActivity.class);
                intent.putExtra("INTENT_EXTRA_ORDER_ID", orderId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
        }

        return intent;
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Cancels all of this app's notifications, not only those posted for orders.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancelAll();
    }

}
