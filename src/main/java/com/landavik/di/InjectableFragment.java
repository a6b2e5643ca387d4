/*
 * Implemented by fragments that FragmentInjectionHelper hands a FragmentInjector to.
 */
package com.landavik.di;

import javax.annotation.Nonnull;

/**
 * A fragment that injects itself with the injector of its host when it attaches.
 */
public interface InjectableFragment {
	void accept(@Nonnull FragmentInjector fragmentInjector);
}
