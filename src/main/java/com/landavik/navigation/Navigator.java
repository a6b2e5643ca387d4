/*
 * Declares the outward navigation actions (dialer, mail, web view, calendar entry), which
 * IntentNavigator fulfils with Android intents.
 */
package com.landavik.navigation;

import com.landavik.booking.models.Booking;
import com.landavik.user.ClientConfigEntity;

public interface Navigator {
    void navigateToPhoneDialer(String phoneNumber);

    void navigateToMailClient(String to, String subject, String body);

    void navigateToGenericWebview(String url, String subject);

    void navigateToCalendar(Booking booking, ClientConfigEntity config);
}
