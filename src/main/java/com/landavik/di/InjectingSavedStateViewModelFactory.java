/*
 * Bridges Dagger's two view model maps into androidx's saved-state factory. Each create call wraps
 * an owner in an AbstractSavedStateViewModelFactory, whose create looks the requested class up in
 * the assisted map first and the provider map second.
 */
package com.landavik.di;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates view models for an owner: an assisted factory gets the owner's SavedStateHandle, a plain
 * provider builds the view model without it.
 */
public class InjectingSavedStateViewModelFactory {
	/**
	 * Keyed by exact class, so a request for a subclass or superclass of a registered presenter
	 * finds no entry.
	 */
	private final Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>> assistedFactories;
	private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders;

	@Inject
	public InjectingSavedStateViewModelFactory(Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>> assistedFactories,
	                                           Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
		this.assistedFactories = assistedFactories;
		this.viewModelProviders = viewModelProviders;
	}

	public ViewModelProvider.Factory create(@NonNull SavedStateRegistryOwner owner) {
		// Passes no default arguments, so each new SavedStateHandle holds only restored state.
		return create(owner, null);
	}

	/**
	 * @param defaultArgs the initial content of each new SavedStateHandle (e.g. fragment arguments)
	 */
	public ViewModelProvider.Factory create(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs) {
		return new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
			@NonNull
			@Override
			@SuppressWarnings("unchecked")
			protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
				AssistedSavedStateViewModelFactory<? extends ViewModel> assistedFactory = assistedFactories.get(modelClass);
				// The assisted map wins when a class is in both maps. The cast relies on each
				// entry building an instance of its own key class.
				if (assistedFactory != null) {
					return (T) assistedFactory.create(handle);
				}
				Provider<ViewModel> provider = viewModelProviders.get(modelClass);
				if (provider != null) {
					return (T) provider.get();
				}
				// A class in neither map fails here when its view model is first requested, not
				// when the graph is built.
				throw new IllegalArgumentException("Unknown model class " + modelClass);
			}
		};
	}
}
