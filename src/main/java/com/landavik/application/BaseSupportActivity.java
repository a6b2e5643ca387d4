/*
 * Base activity that builds a dependency component for each activity and lets each subclass inject
 * itself through onInject. It also injects every support fragment as it is attached.
 */
package com.landavik.application;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.landavik.di.DependencyInjector;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.components.ActivityComponent;
import com.landavik.di.components.ActivityInjector;

/**
 * Base activity for activities with support library fragments.
 */
public abstract class BaseSupportActivity extends AppCompatActivity {
    private ActivityComponent activityComponent;

    protected abstract void onInject(ActivityInjector daggerComponentBuilder);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate because the superclass
        // restores saved fragments there, which calls onAttachFragment and needs the component
        // already set.
        activityComponent = DependencyInjector
                .createActivityComponent(this);

        onInject(activityComponent);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Inject support Fragment
        FragmentInjectionHelper.inject(fragment, activityComponent);

        super.onAttachFragment(fragment);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back, and returning true marks it as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropped after destruction so the component is not held past the activity's life.
        activityComponent = null;
    }
}
