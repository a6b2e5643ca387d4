/*
 * Supplies InjectingSavedStateViewModelFactory instances from two injected map providers: one maps
 * ViewModel classes to assisted saved-state factories, the other maps them to plain ViewModel
 * providers.
 */
package com.landavik.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InjectingSavedStateViewModelFactory_Factory implements Factory<InjectingSavedStateViewModelFactory> {
	private final Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider;

	private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider;

	public InjectingSavedStateViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider) {
		this.assistedFactoriesProvider = assistedFactoriesProvider;
		this.viewModelProvidersProvider = viewModelProvidersProvider;
	}

	/**
	 * Reads both maps from their providers on every call and builds a new factory each time; no
	 * instance is cached here.
	 */
	@Override
	public InjectingSavedStateViewModelFactory get() {
		return newInstance(assistedFactoriesProvider.get(), viewModelProvidersProvider.get());
	}

	/**
	 * Static wrapper around the constructor for callers that hold the two providers.
	 */
	public static InjectingSavedStateViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider) {
		return new InjectingSavedStateViewModelFactory_Factory(assistedFactoriesProvider, viewModelProvidersProvider);
	}

	/**
	 * Builds the factory straight from already resolved maps, without going through the providers;
	 * get() delegates here.
	 */
	public static InjectingSavedStateViewModelFactory newInstance(Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>> assistedFactories, Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
		return new InjectingSavedStateViewModelFactory(assistedFactories, viewModelProviders);
	}
}
