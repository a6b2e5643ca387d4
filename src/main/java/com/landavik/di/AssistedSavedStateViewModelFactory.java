/*
 * Generic factory that takes a SavedStateHandle. RealActivityModule puts each implementation into
 * the map that InjectingSavedStateViewModelFactory reads.
 */
package com.landavik.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Base of the presenters' {@code @AssistedFactory} interfaces: builds a view model around the
 * SavedStateHandle of its owner.
 */
public interface AssistedSavedStateViewModelFactory<T extends ViewModel> {
	T create(SavedStateHandle savedStateHandle);
}
