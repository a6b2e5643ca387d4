/*
 * Carries out the Navigator actions by building Android intents and starting them from the
 * Activity given at construction. The dialer and mail methods hand the user to external apps, and
 * the web view method opens WebViewActivity. The calendar method prefills a new event from a
 * Booking and uses the private helper to compose its multi-line description. Only the dialer and
 * mail launches catch failures: the dialer reports through CrashUtil, and the mail chooser shows a
 * toast.
 */
package com.landavik.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.widget.Toast;

import com.landavik.R;
import com.landavik.booking.models.Booking;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.tools.WebViewActivity;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.CrashUtil;

public class IntentNavigator implements Navigator {

    private final Activity context;

    public IntentNavigator(Activity context) {
        this.context = context;
    }

    @Override
    public void navigateToPhoneDialer(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));

        try {
            context.startActivity(intent);
        } catch (Exception exc) {
            CrashUtil.reportOrCrash("Dialer not installed", exc);
        }
    }

    @Override
    public void navigateToMailClient(String to, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the receivers to apps that handle mail messages.
        emailIntent.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.intent_send_email_title)));
        } catch (ActivityNotFoundException exc) {
            Toast.makeText(context, context.getString(R.string.no_mail_installed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void navigateToGenericWebview(String url, String subject) {
        Intent intent = WebViewActivity.getLaunchIntent(context, url, subject);
        context.startActivity(intent);
    }

    @Override
    public void navigateToCalendar(Booking booking, ClientConfigEntity config) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(Events.TITLE, context.getString(R.string.calendar_event_title_format, config.getBrand()));
        intent.putExtra(Events.DESCRIPTION, getCalendarDescFormatted(booking));
        intent.putExtra(Events.EVENT_LOCATION, booking.fromAddress().getStreetName());
        // Start and end times are set only when the booking has them; a null time leaves that
        // extra out.
        if (booking.pickupTime() != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, booking.pickupTime().getMillis());
        }
        if (booking.arrivalTime() != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, booking.arrivalTime().getMillis());
        }

        context.startActivity(intent);
    }

    /**
     * Builds the event description line by line: a heading, the pickup title, the destination
     * title when there is one, the customer's full name and the phone number in national format,
     * joined with newlines.
     */
    private String getCalendarDescFormatted(Booking booking) {
        String notes = context.getString(R.string.calendar_note_title);
        notes += "\n" + context.getString(R.string.calendar_note_from_format, booking.fromAddress().getTitle());

        // A booking without a destination simply gets no destination line.
        if (booking.toAddress() != null) {
            notes += "\n" + context.getString(R.string.calendar_note_to_format, booking.toAddress().getTitle());
        }

        notes += "\n" + context.getString(R.string.calendar_customer_format, booking.contactInfo().getFullName());
        notes += "\n" + context.getString(R.string.calendar_note_phone_number,
                PhoneNumbersHelper.formatPhoneNumberAsNational(booking.contactInfo().getPhoneNumber())
        );
        return notes;
    }

}
