/*
 * A dialog that shows the price breakdown and the payment method of one trip. newInstance stores
 * the trip id in the arguments. Once the view exists, the dialog sets up the cost list, attaches
 * itself to the presenter and asks it to load that trip; the presenter then pushes cost rows,
 * payment title, icon and subtitle back through the View methods. The adapter is created in
 * onCreate with the injected Translate, so it relies on that field being set by then. The binding
 * is only valid between onCreateCustomView and onDestroyView.
 */
package com.landavik.content.booking.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.booking.trip.TripId;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogBookingPriceDetailBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.Translate;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class BookingPriceDetailDialog extends StandardDialogFragment implements InjectableFragment, BookingPriceDetailPresenter.View {

    public static final String DIALOG_TAG = BookingPriceDetailDialog.class.getName();
    /**
     * The key is prefixed with the class name so it cannot collide with other keys in the same
     * arguments bundle.
     */
    private static final String BUNDLE_KEY_TRIP_ID = BookingPriceDetailDialog.class.getName() + ".BUNDLE_KEY_TRIP_ID";

    @Inject
    Translate translate;

    @Inject
    BookingPriceDetailPresenter presenter;

    private BookingCostAdapter bookingCostAdapter;

    private DialogBookingPriceDetailBinding binding;

    /**
     * The id stored here is read back in onViewCreated and handed to the presenter.
     */
    public static BookingPriceDetailDialog newInstance(String tripId) {
        Bundle arguments = new Bundle();
        arguments.putString(BUNDLE_KEY_TRIP_ID, tripId);

        BookingPriceDetailDialog dialog = new BookingPriceDetailDialog();
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bookingCostAdapter = new BookingCostAdapter(translate);
    }

    @Override
    public void onInject(@Nonnull FragmentInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    @Nullable
    @Override
    protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogBookingPriceDetailBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupCostRecyclerView();

        // Without arguments, the id of an empty TripId is used. If arguments exist but lack the
        // key, getString yields null, and that null is passed on.
        String tripId = TripId.empty().getId();
        if (getArguments() != null) tripId = getArguments().getString(BUNDLE_KEY_TRIP_ID);

        // attach must come before init, because init pushes its results straight to the attached
        // view. Called the other way round, every update would go to the presenter's no-op view
        // and be lost.
        presenter.attach(this);
        presenter.init(tripId);
    }

    /**
     * The adapter is wired up before the presenter runs, so the updateCosts call made during init
     * already has an adapter to fill.
     */
    private void setupCostRecyclerView() {
        binding.costRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.costRecyclerView.addItemDecoration(new CostDetailItemDecorator(requireContext()));
        binding.costRecyclerView.setAdapter(bookingCostAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After detaching, presenter updates no longer reach this dialog. That is why the binding
        // can be cleared here without a later update touching a null binding.
        presenter.detach();

        binding = null;
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected void onButtonClicked(@NonNull View view, int buttonId) {
        //do nothing
    }

    @Override
    protected void onCancel() {
        //do nothing
    }

    @Override
    protected void onDismiss() {
        //do nothing
    }

    @Override
    protected boolean attachCallback(Object callback) {
        return false;
    }

    @Override
    public void updateCosts(List<CostItem> costs) {
        bookingCostAdapter.update(costs);
    }

    @Override
    public void updatePaymentTitle(String title) {
        binding.paymentItemTitle.setText(title);
    }

    @Override
    public void updatePaymentSubTitle(String description) {
        binding.paymentItemDescription.setText(description);
    }

    @Override
    public void updatePaymentIcon(int icon) {
        binding.paymentItemIcon.setImageResource(icon);
    }

    @Override
    public void displaySubtitle(boolean display) {
        // GONE is used rather than INVISIBLE, so a hidden subtitle takes up no space in the
        // layout.
        binding.paymentItemDescription.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    /**
     * Spaces the cost rows. The first row, which is the bold total, gets half a grid below it, the
     * last row gets a quarter grid above it, and middle rows get a quarter grid above and below,
     * so two middle neighbours end up half a grid apart.
     */
    public static class CostDetailItemDecorator extends RecyclerView.ItemDecoration {

        private final int titlePadding;
        private final int verticalPadding;

        public CostDetailItemDecorator(Context context) {
            this.titlePadding = context.getResources().getDimensionPixelSize(R.dimen.grid_half);
            this.verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.grid_quarter);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Example with 3 rows: position 0 gets titlePadding at the bottom, position 1 gets
            // verticalPadding at top and bottom, and position 2 gets verticalPadding at the top.
            // With a single row, position 0 is both first and last, and the first branch wins.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();

            boolean isFirst = childAdapterPosition == 0;
            boolean isLast = childAdapterPosition == (count - 1);

            if (isFirst) {
                outRect.set(0, 0, 0, titlePadding);
            } else if (isLast) {
                outRect.set(0, this.verticalPadding, 0, 0);
            } else {
                outRect.set(0, this.verticalPadding, 0, this.verticalPadding);
            }
        }
    }
}
