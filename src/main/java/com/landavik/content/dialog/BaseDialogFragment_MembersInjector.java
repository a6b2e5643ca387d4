/*
 * Fills the view-model factory field that BaseDialogFragment marks with @Inject. injectMembers
 * asks the Provider for a value on each call and passes it to the static
 * injectDefaultViewModelFactory, which writes the field directly.
 */
package com.landavik.content.dialog;

import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
    private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

    public BaseDialogFragment_MembersInjector(
            Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider) {
        this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    }

    public static MembersInjector<BaseDialogFragment> create(
            Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider) {
        return new BaseDialogFragment_MembersInjector(defaultViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BaseDialogFragment instance) {
        // get() runs once per injected fragment, so whether fragments share one factory depends on
        // how the Provider is bound.
        injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    }

    public static void injectDefaultViewModelFactory(BaseDialogFragment instance,
            InjectingSavedStateViewModelFactory defaultViewModelFactory) {
        // This direct write compiles because the field is package-private and this class is in the
        // same package.
        instance.defaultViewModelFactory = defaultViewModelFactory;
    }
}
