/*
 * Declares two Dagger maps keyed by view model class, one of assisted factories and one of plain
 * providers, so a view model factory can inject both.
 */
package com.landavik.di.modules.base;

import androidx.lifecycle.ViewModel;

import com.landavik.di.AssistedSavedStateViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

import dagger.Module;
import dagger.multibindings.Multibinds;

/**
 * Declares the two maps InjectingSavedStateViewModelFactory reads: assisted factories (filled by
 * the activity module) and plain view model providers (none so far).
 */
@Module
public abstract class ViewModelModule {
  @Multibinds
  abstract Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>> assistedFactories();

  @Multibinds
  abstract Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders();
}
