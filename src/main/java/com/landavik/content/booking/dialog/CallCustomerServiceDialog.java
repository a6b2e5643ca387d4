/*
 * Shows a confirmation dialog asking whether to call customer service and, on confirmation, opens
 * the phone dialer with a given number. newInstance stores the header, sub-header and button
 * through the base builder, then adds the number to the same argument bundle under a private key.
 * onCreate records an open event and reads the number back into phoneNumber. The button handler
 * records a confirm event, passes the number to the injected Navigator and dismisses, so onInject
 * must have run before any click.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.navigation.Navigator;
import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class CallCustomerServiceDialog extends StandardDialogFragment
		implements InjectableFragment {

	/**
	 * Built from the class's canonical name and returned by getDialogTag.
	 */
	public static final String DIALOG_TAG = CallCustomerServiceDialog.class.getCanonicalName();
	private static final String BUNDLE_KEY_PHONENUMBER
			= "com.landavik.content.dialog.PHONENUMBER";

	/**
	 * Empty until onCreate copies it from the arguments, and it stays empty if the key is missing
	 * because "" is the default there.
	 */
	@Nonnull
	private String phoneNumber = "";

	@Inject Navigator navigator;

	/**
	 * The text shown in the sub-header and the number that gets dialed are passed separately, so
	 * they need not look alike.
	 */
	@Nonnull
	public static CallCustomerServiceDialog newInstance(@Nonnull String customerServiceNumber,
			@Nonnull String displayString) {
		Bundle arguments = new StandardDialogFragment.BundleBuilder()
				.addHeader(StringKey.fromId(R.string.booking_needhelp_title))
				.addSubHeader(StringKey.fromId(R.string.booking_needhelp_confirmation_format,
						StringKey.fromValue(displayString)))
				.addPositiveButton(R.string.booking_active_callcustomerservice)
				.build();
		// Added after build so the number travels in the fragment's arguments together with the
		// display strings and is there again when the fragment is recreated.
		arguments.putString(BUNDLE_KEY_PHONENUMBER, customerServiceNumber);

		CallCustomerServiceDialog dialog = new CallCustomerServiceDialog();
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	public void onInject(@Nonnull FragmentInjector injector) {
		// The base class injects its own members first, then this dialog's Navigator is filled.
		super.onInject(injector);
		injector.inject(this);
	}

	@Override
	protected boolean attachCallback(@Nonnull Object target) {
		// no callbacks
		return false;
	}

	@Override
	@SuppressWarnings("EmptyMethod")
	protected void onCancel() {
		// no actions
	}

	@Override
	@SuppressWarnings("EmptyMethod")
	protected void onDismiss() {
		// no actions
	}

	@Override
	protected void onButtonClicked(@Nonnull View view, int buttonId) {
		// Only button id 0 starts the call; any other id is ignored. The dialer request goes out
		// before the dialog dismisses itself.
		if (buttonId == 0) {
			callCustomerService();
			dismiss();
		}
	}

	@Override
	public String getDialogTag() {
		return DIALOG_TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsManager.track(AnalyticsKey.CALL_CS_OPEN);
		phoneNumber = getArguments().getString(BUNDLE_KEY_PHONENUMBER, "");
	}

	@Nullable
	@Override
	protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No custom content; the dialog consists only of what the builder arguments describe.
		return null;
	}

	/**
	 * Records the confirm event first, then asks the Navigator to open the dialer with the number
	 * read in onCreate.
	 */
	private void callCustomerService() {
		AnalyticsManager.track(AnalyticsKey.CALL_CS_CONFIRM);
		navigator.navigateToPhoneDialer(phoneNumber);
	}
}
