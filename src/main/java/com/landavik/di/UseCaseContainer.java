/*
 * Implementers pull their use cases from an activity's component when inject is called.
 */
package com.landavik.di;

import com.landavik.di.components.ActivityComponent;

/**
 * A holder of use cases that is filled from an activity's component.
 */
public interface UseCaseContainer {
	void inject(ActivityComponent component);
}
