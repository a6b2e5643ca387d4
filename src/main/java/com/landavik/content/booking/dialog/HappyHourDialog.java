/*
 * Shows a happy-hour notice with a preformatted price and tells an optional Delegate when it is
 * dismissed. newInstance formats the price once and stores the text in the arguments.
 * onCreateCustomView puts that text into a description string and wires the layout's own button to
 * dismiss. onStart removes the background dim. Cancel and the standard buttons do nothing, so
 * dismissal is the only event reported.
 */
package com.landavik.content.booking.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.BookingPriceFormatter;

import javax.annotation.Nonnull;

public class HappyHourDialog extends StandardDialogFragment implements InjectableFragment {

    public final static String DIALOG_TAG = HappyHourDialog.class.getSimpleName();

    private static final String ARG_PRICE = "price";

    private HappyHourDialog.Delegate delegate;

    public static HappyHourDialog newInstance(double price, String isoCurrencyCode, String languageCode) {
        HappyHourDialog dialog = new HappyHourDialog();
        Bundle args = new Bundle();

        // The price is formatted at creation with the given currency and language, so the argument
        // holds display text rather than a number.
        String formatedPrice = BookingPriceFormatter.formatPrice(price, isoCurrencyCode, languageCode, false);
        args.putString(ARG_PRICE, formatedPrice);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected boolean attachCallback(Object context) {
        if (context instanceof HappyHourDialog.Delegate) {
            delegate = (HappyHourDialog.Delegate) context;
            return true;
        }
        return false;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_happy_hour, container, false);

        TextView textView = rootView.findViewById(R.id.dialog_happy_hour_description);

        String price = getArguments().getString(ARG_PRICE);

        Resources resources = getResources();
        String text = resources.getString(R.string.happy_hour_description, price);
        textView.setText(text);

        // The layout's own button dismisses directly, which is why onButtonClicked below is left
        // empty.
        rootView.findViewById(R.id.dialog_happy_hour_button).setOnClickListener(v -> dismiss());

        return rootView;
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int which) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Clears only the dim flag and keeps every other window flag. This runs in onStart, after
        // super.onStart(), where the dialog's window is read.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onDismiss() {
        // A host without a Delegate is allowed here; the dismissal is then silent.
        if (delegate == null) {
            return;
        }

        delegate.onHappyHourDialogDismiss();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onInject(@Nonnull FragmentInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    public interface Delegate {
        void onHappyHourDialogDismiss();
    }
}
