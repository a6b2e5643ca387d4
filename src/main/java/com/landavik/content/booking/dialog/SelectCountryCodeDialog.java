/*
 * A dialog that lets the user pick a phone country code, either by tapping one of the listed
 * supported countries or by typing a code and confirming it. The dialog acts as the presenter's
 * View. It attaches itself to the injected presenter in onResume and detaches in onPause, forwards
 * text edits and taps to the presenter, and redraws when the presenter calls back. When the
 * presenter decides a result is ready it calls closeAndSendResult, which passes the code to the
 * Delegate and then dismisses.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogCountrycodeBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.EditTextExtKt;
import com.landavik.util.EditTextUtil;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class SelectCountryCodeDialog extends StandardDialogFragment
		implements InjectableFragment, SelectCountryCodePresenter.View {

	@SuppressWarnings("WeakerAccess")
	@Nonnull
	public static final String DIALOG_TAG = SelectCountryCodeDialog.class.getName();
	@SuppressWarnings("WeakerAccess")
	public String getDialogTag() {
		return DIALOG_TAG;
	}
	private DialogCountrycodeBinding binding;


	private Delegate delegate;

	/**
	 * The delegate is kept only in a field and not in the arguments Bundle, so an instance rebuilt
	 * through the no-argument constructor has no delegate unless attachCallback later sets one.
	 */
	public static SelectCountryCodeDialog newInstance(@Nonnull Delegate delegate) {
		SelectCountryCodeDialog selectCountryCodeDialog = new SelectCountryCodeDialog();
		selectCountryCodeDialog.delegate = delegate;
		return selectCountryCodeDialog;
	}


	@Inject
	SelectCountryCodePresenter presenter;

	@Override
	public void onInject(@Nonnull FragmentInjector fragmentInjector) {
		super.onInject(fragmentInjector);
		fragmentInjector.inject(this);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Attaching makes the presenter run onUpdateModel. That loads and shows the country list
		// on the first attach, and may immediately send a pending result.
		presenter.setView(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		// Detaching here means presenter updates that arrive while paused are stored but not
		// pushed to this view.
		presenter.setView(null);
	}


	public interface Delegate {

		void onCountryCodeSelected(int countryCode);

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


	@Nullable
	@Override
	protected View onCreateCustomView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DialogCountrycodeBinding.inflate(layoutInflater, container, false);
		return binding.getRoot();
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs the check once with the initial text, so the primary button starts disabled when
		// the field is empty.
		validateFields(EditTextExtKt.toStringOrEmpty(binding.dialogCountrycodeText));
		// On each edit the primary button follows whether the text is non-empty. The raw text also
		// goes to the presenter, which parses it and toggles the confirm button.
		EditTextUtil.addAfterTextChangedListener(binding.dialogCountrycodeText, text -> {
			validateFields(text);
			presenter.setCustomCountryCodeText(text);
		});
		binding.dialogCountrycodeConfirm.setOnClickListener(view1 -> presenter.onCustomCountryCodeConfirmPressed());
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The View callbacks below dereference binding, so they may only run between
		// onCreateCustomView and here. The presenter is detached in onPause, which comes before
		// this.
		binding = null;
	}

	/**
	 * Enables the primary button for any non-empty text, even text the presenter cannot parse,
	 * such as "+".
	 */
	public void validateFields(@Nonnull String numberCode) {
		this.setPrimaryButtonEnabled(!numberCode.isEmpty());
	}


	@Override
	public void setCustomCountryCodeConfirmEnabled(boolean isEnabled) {
		binding.dialogCountrycodeConfirm.setEnabled(isEnabled);
	}

	@Override
	public void setSupportedCountries(List<SupportedCountry> supportedCountries) {
		// Each call removes the old rows first, so repeated calls rebuild the list instead of
		// appending duplicates. Each row's click reports its own country to the presenter.
		LayoutInflater layoutInflater = this.getDialog().getLayoutInflater();
		binding.dialogCountrycodeLayout.removeAllViews();
		for (final SupportedCountry supportedCountry : supportedCountries) {
			View countryCodeItemView = layoutInflater.inflate(
					R.layout.dialog_country_code_item, binding.dialogCountrycodeLayout, false);
			bindDataToItem(countryCodeItemView, supportedCountry);
			countryCodeItemView.setOnClickListener(view -> presenter.onSupportedCountryPressed(supportedCountry));
			binding.dialogCountrycodeLayout.addView(countryCodeItemView);
		}
	}

	private static void bindDataToItem(@Nonnull View itemView, SupportedCountry supportedCountry) {
		ImageView imageViewCountryFlag = itemView.findViewById(R.id.dialog_countrycode_item_flag);
		TextView textViewCountry = itemView.findViewById(R.id.dialog_countrycode_item_country);
		TextView textViewCode = itemView.findViewById(R.id.dialog_countrycode_item_code);

		imageViewCountryFlag.setImageResource(supportedCountry.getFlagResKey());
		textViewCountry.setText(supportedCountry.getCountryName());
		// Locale.US keeps the digits ASCII. For example, code 44 is shown as "+44".
		textViewCode.setText(String.format(Locale.US,"+%s", supportedCountry.getCountryCode()));
	}


	@Override
	public void closeAndSendResult(int countryCode) {
		AnalyticsManager.track(AnalyticsKey.EDIT_COUNTRY_CODE_FLAG);
		if(delegate != null) {
			delegate.onCountryCodeSelected(countryCode);
			dismiss();
		} else {
			throw new IllegalStateException("OnCountryCodeSelected callback must be set");
		}
	}


	@Override
	protected void onButtonClicked(@Nonnull View clickedButton, int buttonId) {

	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected void onDismiss() {

	}

}
