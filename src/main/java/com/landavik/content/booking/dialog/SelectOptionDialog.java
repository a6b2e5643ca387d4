/*
 * A dialog that lists the booking options for the current order and lets the user toggle them and
 * save. onCreate reads the preselected option ids from its arguments and builds the option list
 * from the shared FORM order and fleets. It then creates a SelectOptionPresenter, and the
 * adapter's taps go to that presenter, which rebuilds the view models and calls updateOptions
 * here. The primary button hands the chosen ids to the activity's Delegate and dismisses the
 * dialog.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.form.FORM;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogOptionsBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.fleet.BookingOption;
import com.landavik.fleet.BookingOptionCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectOptionDialog extends StandardDialogFragment
		implements InjectableFragment, SelectOptionPresenter.View {

	/**
	 * Arguments key for the ArrayList of option ids that start out selected.
	 */
	private static final String BUNDLE_SELECTED_OPTIONS_IDS = "com.landavik.booking.CarOptionsDialog.OPTIONS_IDS";

	@SuppressWarnings("WeakerAccess")
	@Nonnull
	public static final String DIALOG_TAG = SelectOptionDialog.class.getName();
	private DialogOptionsBinding binding;

	/**
	 * Built by hand in onCreate from the arguments and order data rather than injected, so it is
	 * null before onCreate.
	 */
	private SelectOptionPresenter presenter;

	@Inject
	ClientConfigUseCase clientConfigUseCase;

	private OptionsAdapter optionsAdapter;

	@SuppressWarnings("WeakerAccess")
	public String getDialogTag() {
		return DIALOG_TAG;
	}

	/**
	 * Set only by attachCallback. If the host activity does not implement Delegate, saving sends
	 * nothing.
	 */
	Delegate delegate;

	public static SelectOptionDialog newInstance(@Nonnull List<String> optionIds) {

		// The dialog has a single save button. The ids are copied into an ArrayList because
		// putStringArrayList needs that type.
		Bundle args = new StandardDialogFragment.BundleBuilder()
				.addPrimaryButton(R.string.dialog_save)
				.build();
		args.putStringArrayList(BUNDLE_SELECTED_OPTIONS_IDS, new ArrayList<>(optionIds));
		SelectOptionDialog carOptionsDialog = new SelectOptionDialog();
		carOptionsDialog.setArguments(args);

		return carOptionsDialog;
	}


	@Override
	public void onInject(@Nonnull FragmentInjector fragmentInjector) {
		super.onInject(fragmentInjector);
		fragmentInjector.inject(this);
	}

	@Override
	protected boolean attachCallback(Object activity) {
		if (activity instanceof Delegate) {
			this.delegate = (Delegate)activity;
			return true;
		} else {
			return false;
		}
	}


	@Override
	protected void onButtonClicked(@Nonnull View clickedButton, int buttonId) {
		switch (buttonId) {
			// Only the positive button is handled. save runs before dismiss so the delegate gets
			// the ids while the dialog is still shown.
			case DialogInterface.BUTTON_POSITIVE:
				save();
				dismiss();
				break;
		}
	}


	private void save() {
		if (delegate != null) {
			List<BookingOption> selectedBookingOptions = presenter.getSelectedBookingOptions();
			delegate.onOptionsDialogSaved(getOptionsIds(selectedBookingOptions));
		}
	}


	@Override
	protected void onDismiss() {
		AnalyticsManager.track(AnalyticsKey.PRODUCT_OPTIONS_CLOSE);
	}

	/**
	 * Maps each selected option to its id, keeping the order of the presenter's selection list.
	 */
	public static List<String> getOptionsIds(List<BookingOption> selectedOptions) {
		List<String> selectedOptionsIds = new ArrayList<>();
		for (BookingOption selectedOption : selectedOptions) {
			selectedOptionsIds.add(selectedOption.getOption().getId());
		}
		return selectedOptionsIds;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AnalyticsManager.track(AnalyticsKey.PRODUCT_OPTIONS_OPEN);

		List<String> optionIds = Collections.emptyList();
		// A missing Bundle or list falls back to an empty list, so nothing starts out selected.
		if (getArguments() != null && getArguments().getStringArrayList(BUNDLE_SELECTED_OPTIONS_IDS) != null) {
			optionIds = getArguments().getStringArrayList(BUNDLE_SELECTED_OPTIONS_IDS);
		}

		BookingOrder bookingOrder = FORM.instance();

		List<BookingOption> bookingOptions = Collections.emptyList();
		// Without both a product and a sub-product the option list stays empty, and the dialog
		// shows no rows.
		if (bookingOrder.getProduct() != null && bookingOrder.getSubProduct() != null) {
			bookingOptions = new BookingOptionCreator(FORM.fleets.getFleets(), bookingOrder.getBookingPrice().toBasePriceExcludingProduct())
					.mapFleetsToCheapestOption(bookingOrder.getProduct().getId(), bookingOrder.getSubProduct().getId());
		}

		// Relies on clientConfigUseCase having been injected before onCreate, because the
		// presenter reads it when formatting prices.
		presenter = new SelectOptionPresenter(clientConfigUseCase, bookingOptions, optionIds, bookingOrder.getBookingPrice());

		optionsAdapter = new OptionsAdapter();
		optionsAdapter.setDelegate(presenter);

		// The presenter stays attached from onCreate to onDestroy. Its updates go to the adapter,
		// which exists for that whole span, not to the binding.
		presenter.onAttach(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.onDetach();
	}

	@Nonnull
	@Override
	protected View onCreateCustomView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DialogOptionsBinding.inflate(layoutInflater, container, false);
		return binding.getRoot();
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initCarOptionsRecyclerView();
		// First render, run only after the adapter is set on the RecyclerView.
		presenter.updateOptions();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	private void initCarOptionsRecyclerView() {
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_light_grey));
		// Turns off change animations so rows update in place when a toggle refreshes them.
		disableDefaultRecyclerViewItemChangeAnimation();
		binding.optionsRecyclerView.setAdapter(optionsAdapter);
		binding.optionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.optionsRecyclerView.addItemDecoration(dividerItemDecoration);
	}

	private void disableDefaultRecyclerViewItemChangeAnimation() {
		RecyclerView.ItemAnimator itemAnimator = binding.optionsRecyclerView.getItemAnimator();
		if (itemAnimator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
		}
	}

	@Override
	public void updateOptions(List<OptionViewModel> optionsViewModels) {
		// Called from the presenter on the first render and after every toggle.
		optionsAdapter.setViewModels(optionsViewModels);
	}

	@Override
	protected void onCancel() {

	}

	public interface Delegate {
		void onOptionsDialogSaved(@Nonnull List<String> optionIds);
	}


}
