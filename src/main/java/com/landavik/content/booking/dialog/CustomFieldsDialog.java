/*
 * Edits a list of custom text fields, checks them on save and returns the entered values to a host
 * Delegate. CustomFieldsPresenter keeps a map from field id to text. In onResume it seeds that map
 * from FORM's required payment info when the map is empty, builds CustomField objects through the
 * use case and pushes them through PresenterView into CustomFieldsViewHolder, which rebuilds one
 * input row per field. Every edit flows back through ValueUpdater. Saving, by button or by the
 * keyboard's Done action, validates every field and marks the invalid ones. Only when all fields
 * pass does it disable the button, hand the map to the Delegate and dismiss.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.CustomField;
import com.landavik.booking.form.FORM;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.resource.StringKey;
import com.landavik.util.WeakRef;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import static com.landavik.util.Preconditions.checkNotNull;

public class CustomFieldsDialog extends StandardDialogFragment
		implements InjectableFragment {
	public static final String DIALOG_TAG = CustomFieldsDialog.class.getCanonicalName();

	@Inject
	CustomFieldsPresenter presenter;

	@Nullable
	private Delegate delegate;
	/**
	 * Created in onCreateCustomView, so presenter updates that reach updateCustomFieldsData must
	 * come after the view exists, as the update in onResume does.
	 */
	private CustomFieldsViewHolder customFieldsViewHolder;

	public static CustomFieldsDialog newInstance() {
		return newInstance(false, null);
	}

	/**
	 * With a traveller, the header shows the name and the button reads as booking the trip.
	 * Without one, newInstance() uses the invoice title and a save label.
	 */
	public static CustomFieldsDialog newInstanceDuringBooking(@Nullable String travellerName) {
		return newInstance(true, travellerName);
	}

	private static CustomFieldsDialog newInstance(boolean isDuringBooking,
			@Nullable String travellerName) {
		int primaryButtonId = isDuringBooking
				? R.string.booking_confirm_booktrip : R.string.dialog_save;
		StringKey title = travellerName == null
				? StringKey.fromId(R.string.booking_invoice_title)
				: StringKey.fromValue(travellerName);
		Bundle arguments = new StandardDialogFragment.BundleBuilder()
				.addHeader(title)
				.addPrimaryButton(primaryButtonId)
				.build();

		CustomFieldsDialog dialog = new CustomFieldsDialog();
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	public void onInject(@Nonnull FragmentInjector injector) {
		super.onInject(injector);
		injector.inject(this);
	}

	@Override
	protected boolean attachCallback(Object target) {
		if (target instanceof Delegate) {
			delegate = (Delegate) target;
			return true;
		}
		return false;
	}

	@Override
	protected void onButtonClicked(@Nonnull View view, int buttonId) {
		switch (buttonId) {
			// Only the positive button id starts validation; whether the dialog closes depends on
			// every field passing.
			case DialogInterface.BUTTON_POSITIVE:
				presenter.onSaveClicked();
				break;
		}
	}

	@Override
	protected void onCancel() {
		if (delegate == null) {
			throw new IllegalStateException("CustomFieldsDialog should have a Delegate set");
		}

		AnalyticsManager.track(AnalyticsKey.CF_CANCEL);
		delegate.onCustomFieldsDialogCanceled();
	}

	@Override
	@SuppressWarnings("EmptyMethod")
	protected void onDismiss() {
		// no actions
	}

	@Override
	public String getDialogTag() {
		return DIALOG_TAG;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsManager.track(AnalyticsKey.CF_OPEN);
		// The presenter holds the dialog only through the weak reference inside PresenterView.
		presenter.setView(new PresenterView(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.setView(null);
	}

	@Nullable
	@Override
	protected View onCreateCustomView(@Nonnull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A bare vertical LinearLayout is the container; the holder inflates one row per field
		// into it using the dialog's inflater.
		LinearLayout layout = new LinearLayout(inflater.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		customFieldsViewHolder = new CustomFieldsViewHolder(layout, getDialog().getLayoutInflater());
		return layout;
	}

	@Override
	public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onPause();
	}

	void updateCustomFieldsData(List<CustomField> customFields) {
		customFieldsViewHolder.createView(customFields);
	}

	/**
	 * Chains the keyboard's Next action from current to next and returns the field that should
	 * become current. A null current means next is the first field. A disabled next keeps current,
	 * so Next skips over it.
	 */
	private TextInputEditText addFocusActionNext(TextInputEditText current,
			final TextInputEditText next) {
		if (current == null) {
			return next;
		}
		if (!next.isEnabled()) {
			return current;
		}
		current.setOnEditorActionListener((textView, i, keyEvent) -> {
			if (i != EditorInfo.IME_ACTION_NEXT) {
				return false;
			}
			next.requestFocus();
			return true;
		});
		return next;
	}

	/**
	 * The last chained field's Done action runs the same save as the button. Nothing is set when
	 * no editable field exists.
	 */
	private void addFocusActionDone(TextInputEditText current) {
		if (current == null) {
			return;
		}
		current.setOnEditorActionListener((textView, i, keyEvent) -> {
			if (i != EditorInfo.IME_ACTION_DONE) {
				return false;
			}
			presenter.onSaveClicked();
			return true;
		});
	}

	public interface Delegate {
		void onCustomFieldsDialogUpdated(Map<Integer, String> dataList);

		void onCustomFieldsDialogCanceled();
	}

	public static class CustomFieldsPresenter {
		@Nonnull
		private final CustomFieldsUseCase customFieldsUseCase;
		@Nullable
		private View view;
		/**
		 * Field id to entered text; it outlives pauses, so edits survive, and it is the map
		 * finally handed to the Delegate.
		 */
		private Map<Integer, String> dataList = new HashMap<>();

		@Inject
		CustomFieldsPresenter(@Nonnull CustomFieldsUseCase customFieldsUseCase) {
			this.customFieldsUseCase = customFieldsUseCase;
		}

		public void setView(@Nullable View view) {
			this.view = view;
		}

		/**
		 * Stores the text and clears that field's error mark at once, while the user types.
		 */
		void updatedDataField(int fieldId, String value) {
			dataList.put(fieldId, value);
			checkNotNull(view).hideRequired(fieldId);
		}

		public void onResume() {
			// Seeds only an empty map, so returning from a pause keeps the edits. Copying into a
			// new HashMap leaves FORM's map untouched by later puts.
			if (dataList.isEmpty()) {
				dataList = new HashMap<>(FORM.instance().getRequiredPaymentInfo());
			}
			update();
		}

		void onSaveClicked() {
			boolean allValid = true;
			// Fields are rebuilt from the current map, and each field's validity decides whether
			// its error mark is shown or cleared.
			for (CustomField customField : customFieldsUseCase.getCustomFieldsWith(dataList)) {
				if (!customField.isValid()) {
					allValid = false;
					checkNotNull(view).showRequired(customField.getId());
				} else {
					checkNotNull(view).hideRequired(customField.getId());
				}
				// Writes each field's own data back, so the saved map carries every id the use
				// case reports.
				dataList.put(customField.getId(), customField.getData());
			}
			// One invalid field leaves the dialog open with its errors shown; otherwise the button
			// is disabled before the data goes out.
			if (allValid) {
				checkNotNull(view).disableSaveButton();
				checkNotNull(view).saveAndDismiss(dataList);
			}
		}

		public void update() {
			List<CustomField> customFieldList =
					customFieldsUseCase.getCustomFieldsWith(dataList);
			checkNotNull(view).updateCustomFieldsData(customFieldList);
		}

		public void onPause() {

		}

		public interface View {
			void updateCustomFieldsData(List<CustomField> customFieldList);

			void showRequired(int requiredFieldId);

			void hideRequired(int requiredFieldId);

			void disableSaveButton();

			void saveAndDismiss(Map<Integer, String> dataList);
		}
	}

	/**
	 * Forwards presenter calls to the dialog through a weak reference; error marks go to the
	 * holder, with true to show and false to clear.
	 */
	private static class PresenterView implements CustomFieldsPresenter.View {
		private final WeakReference<CustomFieldsDialog> customFieldsDialogRef;

		PresenterView(CustomFieldsDialog customFieldsDialog) {
			this.customFieldsDialogRef = new WeakReference<>(customFieldsDialog);
		}

		@Override
		public void updateCustomFieldsData(List<CustomField> customFieldList) {
			WeakRef.with(customFieldsDialogRef,
					customFieldsDialog -> customFieldsDialog
							.updateCustomFieldsData(customFieldList));
		}

		@Override
		public void showRequired(int requiredFieldId) {
			WeakRef.with(customFieldsDialogRef,
					customFieldsDialog -> customFieldsDialog.customFieldsViewHolder
							.showRequired(requiredFieldId, true));
		}

		@Override
		public void hideRequired(int requiredFieldId) {
			WeakRef.with(customFieldsDialogRef,
					customFieldsDialog -> customFieldsDialog.customFieldsViewHolder
							.showRequired(requiredFieldId, false));
		}

		@Override
		public void disableSaveButton() {
			WeakRef.with(customFieldsDialogRef,
					customFieldsDialog -> customFieldsDialog.setPrimaryButtonEnabled(false));
		}

		@Override
		public void saveAndDismiss(Map<Integer, String> dataList) {
			// Checks the delegate first, then tracks the confirm, passes the map to the host and
			// dismisses.
			WeakRef.with(customFieldsDialogRef, customFieldsDialog -> {
				if (customFieldsDialog.delegate == null) {
					throw new IllegalStateException("CustomFieldsDialog should have a Delegate set");
				}

				AnalyticsManager.track(AnalyticsKey.CF_CONFIRM);
				customFieldsDialog.delegate.onCustomFieldsDialogUpdated(dataList);
				customFieldsDialog.dismiss();
			});
		}
	}

	/**
	 * An inner class so it can use the dialog's resources and focus-chaining helpers. The views
	 * map remembers each field id's row for later error marks.
	 */
	private class CustomFieldsViewHolder {

		private final ViewGroup fieldsHolder;
		private final LayoutInflater layoutInflater;
		private Map<Integer, View> views = new HashMap<>();

		CustomFieldsViewHolder(ViewGroup fieldsHolder, LayoutInflater layoutInflater) {
			this.layoutInflater = layoutInflater;
			this.fieldsHolder = fieldsHolder;
			fieldsHolder.removeAllViews();

			// Let the holder itself take the initial focus
			fieldsHolder.setFocusable(true);
			fieldsHolder.requestFocus();
		}

		/**
		 * Rebuilds everything from scratch. If an id is duplicated, the later row replaces the
		 * earlier one in the views map, so only that later row can show errors.
		 */
		void createView(List<CustomField> customFields) {
			TextInputEditText previousEditText = null;
			views.clear();
			fieldsHolder.removeAllViews();

			for (CustomField customField : customFields) {
				final View view = layoutInflater.inflate(R.layout.dialog_customfields_item,
						fieldsHolder, false);
				views.put(customField.getId(), view);
				fieldsHolder.addView(view);

				TextInputLayout layout =
						view.findViewById(R.id.dialog_custom_fields_item_layout);
				TextInputEditText textField =
						view.findViewById(R.id.dialog_custom_fields_item_text);

				textField.setText(customField.getData());
				layout.setHint(customField.getLabel());
				layout.setEnabled(!customField.isLocked());
				// The watcher is added after setText, so filling in the initial value does not
				// call updatedDataField.
				textField.addTextChangedListener(new ValueUpdater(customField.getId()));

				// Don't set focus actions if the input is disabled
				if (!customField.isLocked()) {
					// Locked fields are left out of the Next chain, so focus jumps from one
					// unlocked field to the next.
					previousEditText = addFocusActionNext(previousEditText, textField);
				}

				// Only non-required fields get the optional hint. Locked fields get a lock icon,
				// and 0 removes the icon from the others.
				layout.setHelperText(customField.isRequired() ? null
						: getResources().getString(R.string.confirm_booking_custom_field_optional));
				layout.setEndIconDrawable(
						customField.isLocked() ? R.drawable.ic_lock : 0);
			}
			addFocusActionDone(previousEditText);
		}

		/**
		 * True shows the required error and false clears it; ids with no row are ignored.
		 */
		void showRequired(int fieldId, boolean isRequired) {
			View fieldView = views.get(fieldId);
			if (fieldView != null) {
				((TextInputLayout) fieldView.findViewById(R.id.dialog_custom_fields_item_layout))
						.setError(isRequired ? getString(R.string.required) : null);
			}
		}
	}

	/**
	 * After each change, sends the field's whole current text together with its id to the
	 * presenter.
	 */
	private class ValueUpdater implements TextWatcher {

		final int fieldId;

		ValueUpdater(int fieldId) {
			this.fieldId = fieldId;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			presenter.updatedDataField(fieldId, s.toString());
		}
	}
}
