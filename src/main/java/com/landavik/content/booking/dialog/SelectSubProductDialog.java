/*
 * Dialog that lets the user choose a sub-product for the booking and reports the choice to the
 * host activity. onCreate reads the preselected product and sub-product ids from its arguments and
 * filters the fleets' sub-products against the booking price. It then creates and attaches a
 * SelectSubProductPresenter, which also serves as the list adapter's delegate. Once the view
 * exists, the recycler view is set up and the presenter is asked for the list, which comes back
 * through updateSubProducts to the adapter. On dismissal the presenter's selection, its price and
 * its prebooking fee go to the Delegate; a cancel sends onSubProductCancelled instead.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingPrice;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.form.FORM;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogSelectSubproductBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.fleet.BookingSubProduct;
import com.landavik.fleet.BookingSubProductCreator;
import com.landavik.fleet.Product;
import com.landavik.fleet.SubProduct;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectSubProductDialog extends StandardDialogFragment implements InjectableFragment, SelectSubProductPresenter.View {

    public static final String DIALOG_TAG = "com.landavik.content.booking.dialog.SelectSubProductDialog";

    /**
     * Argument keys; either id may be null, since newInstance stores whatever it is given.
     */
    private static final String BUNDLE_SELECTED_PRODUCT_ID = "com.landavik.booking.SelectSubProductDialog.SELECTED_PRODUCT_ID";
    private static final String BUNDLE_SELECTED_SUBPRODUCT_ID = "com.landavik.booking.SelectSubProductDialog.SELECTED_SUBPRODUCT_ID";

    protected SelectSubProductPresenter presenter;
    private Delegate delegate;

    private DialogSelectSubproductBinding binding;
    private String selectedProductId;
    private String selectedSubProductId;

    private SubProductAdapter adapter;

    /**
     * Read in onCreate to build the presenter, so injection has to have happened by then.
     */
    @Inject
    protected ClientConfigUseCase clientConfigUseCase;

    public static SelectSubProductDialog newInstance(final String selectedProductId, final String selectedSubProductId){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_SELECTED_PRODUCT_ID, selectedProductId);
        bundle.putString(BUNDLE_SELECTED_SUBPRODUCT_ID, selectedSubProductId);
        SelectSubProductDialog dialog = new SelectSubProductDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsManager.track(AnalyticsKey.PRODUCT_OPEN);

        // Without arguments both ids stay null and are handed to the presenter as null.
        if(getArguments() != null){
            selectedProductId = getArguments().getString(BUNDLE_SELECTED_PRODUCT_ID, null);
            selectedSubProductId = getArguments().getString(BUNDLE_SELECTED_SUBPRODUCT_ID, null);
        }

        BookingOrder bookingOrder = FORM.instance();
        List<BookingSubProduct> subproducts = new BookingSubProductCreator(FORM.fleets.getFleets()).filterCheapestSubProducts(bookingOrder.getBookingPrice());

        // The presenter is built here, not injected, and is held in a field across onDestroyView.
        // It outlives view recreation, and its sub-product list is fixed at this point.
        this.presenter = new SelectSubProductPresenter(
                clientConfigUseCase,
                bookingOrder.getBookingPrice(),
                subproducts,
                selectedProductId,
                selectedSubProductId
        );

        // Attached in onCreate and detached in onDestroy, which ties the presenter to the
        // fragment's life rather than the view's.
        this.presenter.onAttach(this);

        adapter = new SubProductAdapter();
        adapter.setDelegate(this.presenter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped together with the view and is inflated again in
        // onCreateCustomView.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDetach();
    }

    @Override
    protected boolean attachCallback(final Object activity) {
        // Only a host that implements Delegate is accepted; any other host makes this return
        // false.
        if (activity instanceof Delegate) {
            delegate = (Delegate) activity;
            return true;
        }
        return false;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DialogSelectSubproductBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A host that is not a Delegate is rejected as soon as the view is created, not when a
        // result is about to be reported.
        if(delegate == null){
            throw new IllegalArgumentException("Delegate is null!");
        }

        initSubProductRecyclerView();

        // The recycler view gets its adapter first, so the view models the presenter sends have
        // somewhere to go.
        this.presenter.updateSubProducts();

    }

    private void initSubProductRecyclerView(){

        binding.subProductRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.subProductRecyclerView.setAdapter(adapter);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        binding.subProductRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onButtonClicked(@Nonnull final View view, final int buttonIndex) {

    }

    @Override
    protected void onCancel() {
        AnalyticsManager.track(AnalyticsKey.PRODUCT_CANCEL);
        if(delegate != null){
            delegate.onSubProductCancelled();
        }
    }

    @Override
    protected void onDismiss() {
        BookingSubProduct bookingSubProduct = presenter.getSelectedSubProduct();
        // Nothing is reported when no delegate is attached or the presenter holds no selection.
        if(delegate == null || bookingSubProduct == null){
            return;
        }
        // The reported price is the sub-product priced against the base price excluding the
        // product, or 0 when there is no booking price.
        double price = getPriceOfSubProduct(bookingSubProduct.getSubProduct());
        delegate.onSubProductSelected(bookingSubProduct.getProduct(), bookingSubProduct.getSubProduct(), price, bookingSubProduct.getPrebookingFeeAmount());

    }

    private double getPriceOfSubProduct(SubProduct subProduct){

        double total = 0;

        BookingPrice bookingPrice = FORM.instance().getBookingPrice();

        if (bookingPrice.equals(BookingPrice.NO_BOOKING_PRICE)) {
            return total;
        }

        total += subProduct.calculatePrice(bookingPrice.toBasePriceExcludingProduct());



        return total;
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onInject(@Nonnull final FragmentInjector injector) {
        super.onInject(injector);
        // This class's own field, clientConfigUseCase, is injected after the base class's
        // injection.
        injector.inject(this);
    }

    /**
     * Implemented by the host activity. Selection is reported from onDismiss and cancellation from
     * onCancel.
     */
    public interface Delegate{
        public void onSubProductSelected(final Product product, final SubProduct subProduct, final double price, final double prebookingFee);
        public void onSubProductCancelled();
    }

    @Override
    public void updateSubProducts(final List<SubProductViewModel> viewModels) {
        // The adapter exists from onCreate, so it can take view models before or after the
        // recycler view is bound.
        adapter.setViewModels(viewModels);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }
}
