/*
 * Process-wide access point to dependency injection. init stores the adapter and has it build the
 * app component. createActivityComponent then delegates to that stored adapter.
 */
package com.landavik.di;

import androidx.appcompat.app.AppCompatActivity;

import com.landavik.LandavikNewApplication;
import com.landavik.di.components.ActivityComponent;
import com.landavik.di.components.AppComponent;

/**
 * Static holder of the app's Dagger graph. The application installs an adapter once at start;
 * activities then get their components from here.
 */
public final class DependencyInjector {
	/**
	 * Stays unset until init runs. Calling createActivityComponent before init throws
	 * NullPointerException.
	 */
	private static Adapter adapter;

	private DependencyInjector() {
	}

	/**
	 * Installs the adapter and builds the application-wide graph with it.
	 */
	public static void init(Adapter injectionAdapter, LandavikNewApplication application) {
		adapter = injectionAdapter;
		adapter.createAppComponent(application);
	}

	/**
	 * Nothing is cached here; every call goes to the adapter.
	 */
	public static ActivityComponent createActivityComponent(AppCompatActivity activity) {
		return adapter.createActivityComponent(activity);
	}

	public interface Adapter {
		void createAppComponent(LandavikNewApplication application);

		ActivityComponent createActivityComponent(AppCompatActivity activity);

		AppComponent getAppComponent();
	}
}
