/*
 * Shows a modal confirmation for deleting an expired payment card and reports the choice to a
 * Delegate. newInstance puts the card's id into the arguments bundle, next to the header and the
 * red primary button. onCreate reads the id back. A positive-button click passes it to whatever
 * Delegate attachCallback accepted, and any button click then dismisses the dialog.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.payment.model.PaymentDisplayModel;

import javax.annotation.Nonnull;

public class DeleteExpiredPaymentDialog
        extends ModalDialogFragment
        implements InjectableFragment
{

    public static final String DIALOG_TAG = DeleteExpiredPaymentDialog.class.getName();

    public interface Delegate
    {
        void onDeleteExpiredCardClicked(int paymentOptionId);
    }

    public static final String PAYMENT_ID_KEY = "com.landavik.DeleteExpiredPaymentDialog.PAYMENT_ID";

    private int paymentOptionId;

    @Override
    public void onInject(@Nonnull FragmentInjector injector)
    {
        super.onInject(injector);
        injector.inject(this);
    }

    private Delegate delegate;

    /**
     * Takes the object as the callback target only if it implements Delegate, and returns whether
     * it was taken.
     */
    @Override
    protected boolean attachCallback(Object o)
    {
        if(o instanceof Delegate)
        {
            this.delegate = (Delegate) o;
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Assumes the dialog came from newInstance. Without arguments, getArguments() returns null
        // and this line throws; without the key, getInt yields 0.
        paymentOptionId = args.getInt(PAYMENT_ID_KEY);
    }

    public static DeleteExpiredPaymentDialog newInstance(PaymentDisplayModel paymentDisplayModel) {
        Bundle args = new BundleBuilder()
                .addHeader(R.string.payment_card_expired_delete_title)
                .addPrimaryButton(R.string.payment_card_expired_delete_action, R.color.cab_dialog_negative_red).build();
        args.putInt(PAYMENT_ID_KEY, paymentDisplayModel.id);
        DeleteExpiredPaymentDialog fragment = new DeleteExpiredPaymentDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void onButtonClicked(@Nonnull View sender, int which) {
        // Only the positive (primary) button requests deletion, and only when a delegate is
        // attached. Every click still falls through to dismiss.
        if (which == DialogInterface.BUTTON_POSITIVE && delegate != null) {
            delegate.onDeleteExpiredCardClicked(paymentOptionId);
        }
        this.dismiss();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onCancel() {

    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_modal_error;
    }
}
