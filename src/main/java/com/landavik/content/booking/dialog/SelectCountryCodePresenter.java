/*
 * Holds the country-code selection state and decides when the dialog should close with a result.
 * Every input (attaching a view, a text change, a list tap, a confirm press) updates countryCode
 * or sendResult and then runs onUpdateModel, which pushes the state to the view. With no view set,
 * changes are kept and applied on the next setView.
 */
package com.landavik.content.booking.dialog;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class SelectCountryCodePresenter {

	@Nonnull
	private final SupportedCountriesUseCase supportedCountriesUseCase;
	@Nullable
	private Integer countryCode = null;
	/**
	 * Set by a list tap or a valid confirm, and cleared just before the result is sent, so one
	 * request delivers at most one result.
	 */
	private boolean sendResult = false;
	@Nullable
	private View view;
	@Nullable
	private List<SupportedCountry> supportedCountries;

	@Inject
	public SelectCountryCodePresenter(SupportedCountriesUseCase supportedCountriesUseCase) {
		this.supportedCountriesUseCase = supportedCountriesUseCase;
	}

	public interface View {

		void closeAndSendResult(int countryCode);

		void setCustomCountryCodeConfirmEnabled(boolean isEnabled);

		void setSupportedCountries(List<SupportedCountry> supportedCountries);

	}


	public void setView(@Nullable View view) {
		this.view = view;
		onUpdateModel();
	}

	public void onCustomCountryCodeConfirmPressed() {
		// A confirm press is only expected while a view is attached. Otherwise this throws
		// IllegalStateException.
		if (this.view == null) {
			throw new IllegalStateException("View have should've been set at this stage.");
		}

		// If the typed text did not parse to a number, the press does nothing.
		if (isValidCountryCode(countryCode))
        {
			sendResult = true;
			onUpdateModel();
		}
	}

	public void onSupportedCountryPressed(SupportedCountry supportedCountry) {
		countryCode = supportedCountry.getCountryCode();
		sendResult = true;
		onUpdateModel();
	}

	public void setCustomCountryCodeText(@Nonnull final String text) {
		// Example: " +44 " trims to "+44", drops the plus to "44" and parses to 44. Empty or
		// non-numeric text gives null, which disables confirm.
		countryCode = getCountryCode(text.trim().replace("+", ""));
		onUpdateModel();
	}


	public void onUpdateModel() {
		if (this.view == null) {
			return;
		}

		// The list is fetched and sent only once per presenter instance, on the first update that
		// has a view.
		if (supportedCountries == null) {
			supportedCountries = supportedCountriesUseCase.getAll();
			this.view.setSupportedCountries(supportedCountries);
		}

		final boolean isValidCountryCode = isValidCountryCode(countryCode);

		this.view.setCustomCountryCodeConfirmEnabled(isValidCountryCode);

		if(isValidCountryCode && sendResult) {
			sendResult = false;
			// The unboxing cannot fail here because isValidCountryCode has just checked that
			// countryCode is not null.
			this.view.closeAndSendResult(countryCode);
		}
	}


	private Integer getCountryCode(@Nonnull String countryCode) {
		Integer returnCode;
		try {
			returnCode = Integer.parseInt(countryCode);
		} catch (NumberFormatException exception) {
			returnCode = null;
		}
		return returnCode;
	}

	/**
	 * Any parsed integer counts as valid. There is no range or membership check.
	 */
	private boolean isValidCountryCode(@Nullable Integer supportedCountryCode) {
		return supportedCountryCode != null;
	}


}
