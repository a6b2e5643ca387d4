package com.landavik.di.modules.base;

import dagger.Module;

/**
 * UI bindings shared by every screen; those the graph uses come from @Inject constructors.
 */
@Module
public abstract class CommonUiModule {
}
