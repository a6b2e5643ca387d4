/*
 * Dagger Factory that turns the module's getTranslate method into a Provider of Translate. get()
 * pulls a Context from its provider and delegates to the static getTranslate, which calls the
 * module method and throws if it returned null.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.util.Translate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_GetTranslateFactory implements Factory<Translate> {
    private final RealAppModule module;

    private final Provider<Context> contextProvider;

    public RealAppModule_GetTranslateFactory(RealAppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Translate get() {
        // Nothing is cached here: every call asks the Context provider again and has the module
        // build a new AndroidTranslate.
        return getTranslate(module, contextProvider.get());
    }

    public static RealAppModule_GetTranslateFactory create(RealAppModule module,
                                                           Provider<Context> contextProvider) {
        return new RealAppModule_GetTranslateFactory(module, contextProvider);
    }

    public static Translate getTranslate(RealAppModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.getTranslate(context));
    }
}
