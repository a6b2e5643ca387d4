/*
 * Lets the user toggle up to three car options through checkbox rows, while the injected
 * CarOptionsPresenter keeps the selection. The presenter gets this dialog as its view in onCreate
 * and loses it in onDestroy, and its onResume and onPause follow the fragment's. The presenter
 * sends a map from attribute to checked state through updateListItems, which shows only the rows
 * for keys in that map and wires row clicks back to the presenter. On dismiss, if a Delegate host
 * was attached, each selected option is tracked and the selection is passed to the host.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogCaroptionsBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class CarOptionsDialog extends StandardDialogFragment
		implements InjectableFragment, CarOptionsPresenter.View {
	public static final String DIALOG_TAG = CarOptionsDialog.class.getCanonicalName();
	/**
	 * Exists only between onCreateCustomView and onDestroyView; updateListItems, rowFor and
	 * hideUnavailableOptions read it, so updates must arrive while the view exists.
	 */
	private DialogCaroptionsBinding binding;

	@Inject
	CarOptionsPresenter presenter;

	/**
	 * Null unless attachCallback found a Delegate; onDismiss then skips both the analytics and the
	 * callback.
	 */
	Delegate delegate;

	public static CarOptionsDialog newInstance() {
		return new CarOptionsDialog();
	}

	@Override
	public void onInject(@Nonnull FragmentInjector injector) {
		super.onInject(injector);
		injector.inject(this);
	}

	@Override
	protected boolean attachCallback(Object target) {
		if(target instanceof Delegate) {
			delegate = (Delegate) target;
			return true;
		}
		return false;
	}

	@Override
	protected void onButtonClicked(@Nonnull View view, int buttonId) {
		// no button clicks
	}

	@Override
	protected void onCancel() {
		// Cancelling is only tracked here; the selection is reported through onDismiss.
		AnalyticsManager.track(AnalyticsKey.OPTIONS_CLOSE);
	}

	@Override
	protected void onDismiss() {
		if (delegate != null) {
			// Selected attributes come as names. Names with no matching TripAttribute are skipped,
			// and only the three cases in the switch record an event.
			for (String rawAttribute : presenter.getSelectedAttributes()) {
				TripAttribute attribute = TripAttribute.getByName(rawAttribute);
				if (attribute == null) {
					continue;
				}
				switch (attribute) {
					case StationWagon:
						AnalyticsManager.track(AnalyticsKey.OPTION_WAGON);
						break;
					case EnvironmentallyFriendlyCar:
						AnalyticsManager.track(AnalyticsKey.OPTION_ECO);
						break;
					case FossilFree:
						AnalyticsManager.track(AnalyticsKey.OPTION_ELECTRIC);
						break;
				}
			}
			// The presenter is asked again, and the list goes to the host unfiltered, unknown
			// names included.
			delegate.onCarOptionsDialogDismissed(presenter.getSelectedAttributes());
		}
	}

	@Override
	public String getDialogTag() {
		return DIALOG_TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is set before any layout exists; the presenter's own onResume runs later, once
		// the view is in place.
		presenter.setView(this);
		AnalyticsManager.track(AnalyticsKey.OPTIONS_OPEN);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the dialog so the presenter keeps no reference to a destroyed fragment.
		presenter.setView(null);
	}

	@Nonnull
	@Override
	protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = DialogCaroptionsBinding.inflate(inflater, container, false);
		return binding.getRoot();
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	@Override
	public void updateListItems(Map<TripAttribute, Boolean> attributes) {
		// Rows are hidden first, so any option missing from the map becomes GONE. For example,
		// {FossilFree=true} shows only the fossil-free row, checked.
		hideUnavailableOptions(attributes.keySet());

		for (TripAttribute attribute : attributes.keySet()) {
			View row = rowFor(attribute);
			final CheckBox box = checkBoxFor(attribute);
			if (row != null && box != null) {
				box.setChecked(attributes.get(attribute));
				// Keeps the first listener on a row. A rebuilt binding brings fresh rows without
				// listeners, so those get wired again.
				if (!row.hasOnClickListeners()) {
					row.setOnClickListener(v -> {
						// Toggles first, then reports the new state; clicking an unchecked row
						// reports true.
						box.toggle();
						presenter.onAttributeClicked(attribute, box.isChecked());
					});
				}
			}
		}
	}

	/**
	 * Maps each option to its row in the binding. Any other attribute gets null, and
	 * updateListItems then leaves it alone; checkBoxFor works the same way.
	 */
	private View rowFor(TripAttribute attribute) {
		switch (attribute) {
			case StationWagon:
				return binding.carOptionStationWagon;
			case EnvironmentallyFriendlyCar:
				return binding.carOptionEnvironmentalCar;
			case FossilFree:
				return binding.carOptionFossilFree;
		}
		return null;
	}

	private CheckBox checkBoxFor(TripAttribute attribute) {
		switch (attribute) {
			case StationWagon:
				return binding.carOptionStationWagonCheckbox;
			case EnvironmentallyFriendlyCar:
				return binding.carOptionEnvironmentalCarCheckbox;
			case FossilFree:
				return binding.carOptionFossilFreeCheckbox;
		}
		return null;
	}

	/**
	 * Sets each of the three rows to VISIBLE or GONE independently, by whether its attribute is in
	 * the set.
	 */
	private void hideUnavailableOptions(Set<TripAttribute> attributes) {
		binding.carOptionFossilFree.setVisibility(attributes.contains(TripAttribute.FossilFree)
				? View.VISIBLE : View.GONE);
		binding.carOptionEnvironmentalCar.setVisibility(
				attributes.contains(TripAttribute.EnvironmentallyFriendlyCar)
						? View.VISIBLE : View.GONE);
		binding.carOptionStationWagon.setVisibility(attributes.contains(TripAttribute.StationWagon)
				? View.VISIBLE : View.GONE);
	}

	/**
	 * Receives the raw attribute names the presenter reports as selected.
	 */
	public interface Delegate {
		void onCarOptionsDialogDismissed(@Nonnull List<String> selectedAttributes);
	}
}
