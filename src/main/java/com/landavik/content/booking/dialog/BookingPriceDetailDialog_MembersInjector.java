/*
 * Fills the three injectable fields of a price detail dialog from providers. injectMembers calls
 * get on each provider in turn: first the view-model factory, set through the base dialog's
 * injector, then Translate and then the presenter, each set through a static setter of this class.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

// This class is a generated dagger class that is used by the dependency injection framework to
// set the fields and perform the "field" injection.
public final class BookingPriceDetailDialog_MembersInjector implements MembersInjector<BookingPriceDetailDialog> {

    private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;
    private final Provider<Translate> translateProvider;
    private final Provider<BookingPriceDetailPresenter> presenterProvider;

    public BookingPriceDetailDialog_MembersInjector(Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider, Provider<Translate> translateProvider, Provider<BookingPriceDetailPresenter> presenterProvider) {
        this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
        this.translateProvider = translateProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BookingPriceDetailDialog> create(Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider, Provider<Translate> translateProvider, Provider<BookingPriceDetailPresenter> presenterProvider) {
        return new BookingPriceDetailDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider, presenterProvider);
    }

    @Override
    public void injectMembers(BookingPriceDetailDialog instance) {
        // The base class's own field is set first, through its own injector, and the fields
        // declared on this dialog are set after it.
        BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
        injectTranslate(instance, translateProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the field directly. This works only because translate has package access and this
     * class sits in the dialog's package; the same holds for injectPresenter.
     */
    public static void injectTranslate(BookingPriceDetailDialog instance, Translate translate) {
        instance.translate = translate;
    }

    public static void injectPresenter(BookingPriceDetailDialog instance, BookingPriceDetailPresenter presenter) {
        instance.presenter = presenter;
    }
}
