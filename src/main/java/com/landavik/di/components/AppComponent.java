/*
 * Root application-wide graph, built from the network, app, UI, view-model and location modules;
 * its singletons live as long as this component instance. It exposes a few shared objects directly
 * and hands out builders for per-activity child graphs.
 */
package com.landavik.di.components;

import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.di.DefaultConfigDependencyInjectionAdapter;
import com.landavik.di.modules.base.CommonUiModule;
import com.landavik.di.modules.base.RealAppModule;
import com.landavik.di.modules.base.RealLocationModule;
import com.landavik.di.modules.base.RealNetModule;
import com.landavik.di.modules.base.ViewModelModule;
import com.landavik.network.UserCredentialProvider;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {RealNetModule.class, RealAppModule.class, CommonUiModule.class, ViewModelModule.class, RealLocationModule.class}
)
public interface AppComponent {
    Translate translate();

    AppRepository appRepository();

    AppConfig getAppConfig();

    UserUseCase userUseCase();

    UserCredentialProvider userCredentialsProvider();

    // Each call returns a new builder; every child component built from it shares this component's
    // singletons.
    ActivityComponent.Builder activityComponent();

    void inject(DefaultConfigDependencyInjectionAdapter adapter);

}
