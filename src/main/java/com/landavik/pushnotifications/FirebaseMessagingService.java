/*
 * Receives push tokens and data messages from Firebase Cloud Messaging. A refreshed token goes to
 * RegistrationManager to be stored. Each data message is checked for an order id, and a panel
 * notification is posted through PushUtil on the general channel, carrying the optional message
 * text and action.
 */
package com.landavik.pushnotifications;

import com.landavik.pushnotifications.registration.RegistrationManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import timber.log.Timber;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Tag string for this service; it is not used by the Timber calls shown here.
     */
    public static final String TAG = "FirebaseMessagingService";

    /**
     * Keys looked up in the message's data map; the sender must use these exact, case-sensitive
     * names.
     */
    public static final String NOTIFICATION_KEY_ACTION = "Action";
    public static final String NOTIFICATION_KEY_ORDER_ID = "OrderId";
    public static final String NOTIFICATION_KEY_MESSAGE = "Message";

    @Override
    public void onNewToken(String deviceToken) {
        super.onNewToken(deviceToken);

        Timber.d("Refreshed Firebase registration token: %s", deviceToken);
        RegistrationManager.getInstance().savePushToken(deviceToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Timber.i("Handling message: %s", remoteMessage);

        // Only the data payload is read, so a message that carries just a notification payload
        // gives an empty map and posts nothing.
        Map<String, String> data = remoteMessage.getData();
        if (data.size() > 0) {
            final String orderId = data.get(NOTIFICATION_KEY_ORDER_ID);
            final String action = data.get(NOTIFICATION_KEY_ACTION);
            final String message = data.get(NOTIFICATION_KEY_MESSAGE);

            // Order id is the one required field, because PushUtil uses it for the notification id
            // and the screen to open. Message and action may be null.
            if (orderId != null) {
                PushUtil.showNotification(this, NotificationChannelsHelper.NotificationChannels.GENERAL, orderId, message, action);
            }
        }
    }
}
