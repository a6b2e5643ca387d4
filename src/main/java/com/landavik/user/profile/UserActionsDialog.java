/*
 * Shows the user's name and contact line above a set of account buttons, and routes each tap to a
 * host-supplied Delegate. newInstance packs the header, buttons and two flags into the fragment
 * arguments. onButtonClicked reads the discount flag back to rebuild the same button order and
 * turn the tapped index into an action. The delegate must be attached through attachCallback
 * before onViewCreated, and each tap calls it and then cancels the dialog.
 */
package com.landavik.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.nullability.Nullability;
import com.landavik.resource.StringKey;
import com.landavik.user.UserEntity;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

public class UserActionsDialog extends StandardDialogFragment {

    /**
     * Fully qualified class name, returned by getDialogTag.
     */
    public static final String DIALOG_TAG = UserActionsDialog.class.getName();
    /**
     * Argument key for the discount flag; onButtonClicked reads it to choose between the
     * two-button and three-button index mapping.
     */
    private static final String ARGUMENT_IS_DISCOUNT_OPTION_ENABLED = "ARGUMENT_IS_DISCOUNT_OPTION_ENABLED";
    /**
     * If network availability activated.
     */
    private static final String ARGUMENT_ENABLE_NETWORK_BUTTONS = "ARGUMENT_ENABLE_NETWORK_BUTTONS";
    /**
     * Null until attachCallback receives an object implementing Delegate.
     */
    private Delegate delegate;

    public interface Delegate {

        /**
         * When clicks button for edit profile.
         */
        void onClickEditProfile();

        /**
         * When clicks button for info for discount.
         */
        void onClickDiscount();

        /**
         * When clicks button for sign out.
         */
        void onClickSignOut();
    }

    @SuppressWarnings("rawtypes")
    public static UserActionsDialog newInstance(@Nonnull UserEntity user, boolean isDiscountOptionEnabled, boolean enableNetworkButtons) {
        final BundleBuilder bundleBuilder =
                new BundleBuilder()
                        .addHeader(StringKey.fromValue(user.getFullName()))
                        .addSubHeader(StringKey.fromValue(getSubheaderText(user)));

        // With the discount option enabled show the Discount button, else show the buttons without the "Discount" option.
        if (isDiscountOptionEnabled) {
            // Three buttons: edit as positive, taxi card as neutral (handled as the Discount
            // action), sign out as negative; enableNetworkButtons is passed to each.
            bundleBuilder.addPositiveButton(R.string.edit_profile, enableNetworkButtons);
            bundleBuilder.addNeutralButton(R.string.taxi_card, enableNetworkButtons);
            bundleBuilder.addNegativeButton(R.string.sign_out, enableNetworkButtons);

        } else {
            // Two buttons: edit moves to neutral and sign out stays negative.
            bundleBuilder.addNeutralButton(R.string.edit_profile, enableNetworkButtons);
            bundleBuilder.addNegativeButton(R.string.sign_out, enableNetworkButtons);
        }
        final Bundle bundle = bundleBuilder.build();
        // The flags go into the same Bundle after build so they are kept with the fragment
        // arguments.
        bundle.putBoolean(ARGUMENT_IS_DISCOUNT_OPTION_ENABLED, isDiscountOptionEnabled);
        bundle.putBoolean(ARGUMENT_ENABLE_NETWORK_BUTTONS, enableNetworkButtons);
        final UserActionsDialog dialog = new UserActionsDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Do nothing.
        return null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fails fast when no Delegate was attached, since every button click calls into it.
        if (delegate == null) {
            throw new IllegalStateException("Dialog delegate can not be null!");
        }

        AnalyticsManager.track(AnalyticsKey.PROFILE_OPEN);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // Accepts only Delegate implementations; any other callback returns false and leaves the
        // current delegate unchanged.
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
            return true;
        }
        return false;
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int index) {
        // Without the discount option the buttons have no "Discount" action.
        final boolean isDiscountEnabled = getArguments().getBoolean(ARGUMENT_IS_DISCOUNT_OPTION_ENABLED);
        // The list order must match the order buttons are added in newInstance, because the tapped
        // index is looked up here; an index past the list end makes get throw.
        final List<ButtonAction> actions = isDiscountEnabled
                ? Arrays.asList(ButtonAction.ACTION_PROFILE, ButtonAction.ACTION_DISCOUNT, ButtonAction.ACTION_LOGOUT)
                : Arrays.asList(ButtonAction.ACTION_PROFILE, ButtonAction.ACTION_LOGOUT);

        // For example, with the discount flag set, index 1 maps to ACTION_DISCOUNT and calls
        // onClickDiscount; without it, index 1 maps to ACTION_LOGOUT.
        switch (actions.get(index)) {
            case ACTION_PROFILE:
                AnalyticsManager.track(AnalyticsKey.PROFILE_EDIT_TAP);
                delegate.onClickEditProfile();
                break;
            // Unlike the other two actions, no analytics event is tracked here.
            case ACTION_DISCOUNT:
                delegate.onClickDiscount();
                break;
            case ACTION_LOGOUT:
                AnalyticsManager.track(AnalyticsKey.LOGOUT_TAP);
                delegate.onClickSignOut();
                break;
            default:
        }

        cancel(); // Cancel the modal after a button option was selected.
    }

    @Override
    protected void onDismiss() {
        // Do nothing.
    }

    @Override
    protected void onCancel() {
        AnalyticsManager.track(AnalyticsKey.PROFILE_CLOSE);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    /**
     * Email falls back to "" when null, and the phone is formatted in national form only when
     * present. A blank phone leaves the email alone, which may itself be empty. A blank email
     * leaves the phone alone. With both, the phone comes first and the email goes on a second
     * line.
     */
    private static String getSubheaderText(UserEntity user) {
        final String emailAddress = Nullability.valueOrDefault(user.getEmailAddress(), "");
        final Phonenumber.PhoneNumber memberPhoneNumber = user.getAvailablePhoneNumber();
        final String phoneNumberVerified = memberPhoneNumber != null ? PhoneNumbersHelper.formatPhoneNumberAsNational(memberPhoneNumber) : "";

        final String subHeader;
        if (StringUtils.isBlank(phoneNumberVerified)) {
            subHeader = emailAddress;
        } else if (StringUtils.isBlank(emailAddress)) {
            subHeader = phoneNumberVerified;
        } else {
            subHeader = String.format("%s\n%s", phoneNumberVerified, emailAddress);
        }

        return subHeader;
    }

    enum ButtonAction {ACTION_PROFILE, ACTION_DISCOUNT, ACTION_LOGOUT}

}
