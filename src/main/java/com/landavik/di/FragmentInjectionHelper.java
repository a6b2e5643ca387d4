/*
 * Routes a fragment to its own injection by type check. Only InjectableFragment instances receive
 * the injector, through accept.
 */
package com.landavik.di;

import androidx.fragment.app.Fragment;

/**
 * Called from the hosts' FragmentOnAttachListener: hands the injector to each attaching fragment
 * that can inject itself; other fragments are left alone.
 */
public final class FragmentInjectionHelper {
	private FragmentInjectionHelper() {
	}

	public static void inject(Fragment fragment, FragmentInjector fragmentInjector) {
		if (fragment instanceof InjectableFragment) {
			((InjectableFragment) fragment).accept(fragmentInjector);
		}
	}
}
