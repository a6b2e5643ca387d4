/*
 * Keeps the set of selected booking options and turns each option into an OptionViewModel carrying
 * its selected state, enabled state and price text. The view starts as the no-op EMPTY_VIEW and
 * returns to it on detach, so updates made outside attach and detach are dropped without null
 * checks. Every toggle re-sorts the option list and rebuilds every view model.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.BookingPrice;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.fleet.BookingOption;
import com.landavik.fleet.OptionType;
import com.landavik.util.BookingPriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectOptionPresenter implements OptionsAdapter.Delegate {

	/**
	 * A do-nothing View used whenever no real view is attached.
	 */
	private static final View EMPTY_VIEW = new View() {
		@Override
		public void updateOptions(List<OptionViewModel> viewModels) {}
	};

	private ClientConfigUseCase clientConfigUseCase;
	private View view = EMPTY_VIEW;
	/**
	 * Membership is tested with BookingOption.equals through contains and remove.
	 */
	private final List<BookingOption> selectedOptions = new ArrayList<>();
	private BookingPrice bookingPrice;
	private List<BookingOption> bookingOptions;

	@Inject
	public SelectOptionPresenter(ClientConfigUseCase clientConfigUseCase,
								 List<BookingOption> bookingOptions,
								 List<String> selectedOptionsIds,
								 BookingPrice bookingPrice) {
		this.clientConfigUseCase = clientConfigUseCase;
		this.bookingPrice = bookingPrice;
		this.bookingOptions = bookingOptions;
		// bookingOptions must be assigned before this call, because findSelectedOptions searches
		// it.
		this.selectedOptions.addAll(findSelectedOptions(selectedOptionsIds));
	}

	public interface View {

		void updateOptions(List<OptionViewModel> viewModels);
	}

	public void onAttach(View view) {
		this.view = view;
	}

	public void onDetach() {
		this.view = EMPTY_VIEW;
	}

	public void updateOptions() {
		// Sorts the caller's list in place, so the dialog's list is reordered as well.
		Collections.sort(bookingOptions, new BookingOption.BookingOptionComparator());
		view.updateOptions(createViewModels());
	}

	@Nonnull
	private List<OptionViewModel> createViewModels() {
		List<OptionViewModel> optionViewModels = new ArrayList<>();
		for (BookingOption bookingOption : bookingOptions) {
			optionViewModels.add(createOptionViewModel(bookingOption));
		}

		return optionViewModels;
	}

	private OptionViewModel createOptionViewModel(BookingOption bookingOption) {
		boolean selected = selectedOptions.contains(bookingOption);
		boolean enabled = isOptionAvailable(bookingOption);
		// The price is based on the booking's base price excluding the product.
		String price = getPriceFormattedString(bookingOption.getOption().calculatePrice(bookingPrice.toBasePriceExcludingProduct()));
		// Every option id must equal an OptionType constant name, or valueOf throws
		// IllegalArgumentException.
		OptionType optionType = OptionType.valueOf(bookingOption.getOption().getId());
		return new OptionViewModel(bookingOption, optionType, selected, enabled, price);
	}

	private String getPriceFormattedString(double price) {
		// Example: a price of 0 gives "" (no price shown), and 5.0 gives "+" followed by the
		// currency-formatted amount.
		return price != 0 ? "+" + getCurrencyPriceFormattedString(price) : "";
	}

	private String getCurrencyPriceFormattedString(double price) {
		return BookingPriceFormatter.formatPrice(
				price,
				bookingPrice.getCurrency(),
				clientConfigUseCase.requireClientConfig().getDefaultCurrency(),
				false
		);
	}

	/**
	 * An option is enabled only if it shares at least one fleet with every selected option, and
	 * with nothing selected every option is enabled. Example: a selected option on fleets {A, B}
	 * and a candidate on {C} are disjoint, so the candidate is disabled.
	 */
	private boolean isOptionAvailable(BookingOption bookingOption) {
		for (BookingOption selectedOption : selectedOptions) {
			if (Collections.disjoint(selectedOption.getAvailableOnFleets(), bookingOption.getAvailableOnFleets())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onItemSelected(BookingOption bookingOption) {
		if (selectedOptions.contains(bookingOption)) {
			selectedOptions.remove(bookingOption);
		} else {
			selectedOptions.add(bookingOption);
		}
		updateOptions();
	}

	private List<BookingOption> findSelectedOptions(List<String> selectedOptionsIds) {
		List<BookingOption> optionsList = new ArrayList<>(selectedOptionsIds.size());
		for (String id : selectedOptionsIds) {
			// If several options share an id, all of them are selected. Ids with no matching
			// option are ignored.
			for (BookingOption bookingOption : bookingOptions) {
				if (bookingOption.getOption().getId().equals(id)) {
					optionsList.add(bookingOption);
				}
			}
		}
		return optionsList;
	}

	public List<BookingOption> getSelectedBookingOptions() {
		// Returns the live list, not a copy, so later toggles change what the caller holds.
		return selectedOptions;
	}

}
