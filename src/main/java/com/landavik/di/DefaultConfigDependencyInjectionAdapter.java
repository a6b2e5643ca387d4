/*
 * Builds the application-wide Dagger component and, from it, a separate activity component per
 * activity. createAppComponent must run first: it wires the app, real-app and network modules,
 * then injects this adapter, which is what fills activityComponentBuilderProvider.
 */
package com.landavik.di;

import androidx.appcompat.app.AppCompatActivity;

import com.landavik.LandavikNewApplication;
import com.landavik.di.components.ActivityComponent;
import com.landavik.di.components.AppComponent;
import com.landavik.di.components.DaggerAppComponent;
import com.landavik.di.modules.base.AppModule;
import com.landavik.di.modules.base.BaseActivityModule;
import com.landavik.di.modules.base.BaseNetModule;
import com.landavik.di.modules.base.RealAppModule;

import javax.inject.Inject;
import javax.inject.Provider;

public class DefaultConfigDependencyInjectionAdapter implements DependencyInjector.Adapter {

	@Inject
	Provider<ActivityComponent.Builder> activityComponentBuilderProvider;
	private       AppComponent                 appComponent;

	@Override
	public void createAppComponent(LandavikNewApplication application) {
		appComponent = DaggerAppComponent.builder()
		                                 .appModule(new AppModule(application))
		                                 .realAppModule(new RealAppModule(application))
		                                 .baseNetModule(new BaseNetModule())
		                                 .build();

		appComponent.inject(this);
	}

	@Override
	public ActivityComponent createActivityComponent(AppCompatActivity activity) {
		// Provider.get() yields a builder for this call, so each activity gets its own component
		// whose module wraps that activity; before createAppComponent the provider field is still
		// null.
		return activityComponentBuilderProvider
				.get()
				.activityModule(new BaseActivityModule(activity))
				.build();
	}

	@Override
	public AppComponent getAppComponent() {
		// Null until createAppComponent has run.
		return appComponent;
	}
}
