/*
 * Builds a per-activity injection component in onCreate, injects the activity through onInject,
 * and injects each fragment as it attaches to the support fragment manager while that component
 * exists. The injected factory becomes the default ViewModel factory. mvpPresenters ties a
 * ViewModel-held presenter to this lifecycle. onDestroy then disposes, removes the attach listener
 * and clears the component.
 */
package com.landavik.arch

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.landavik.di.DependencyInjector
import com.landavik.di.FragmentInjectionHelper
import com.landavik.di.InjectingSavedStateViewModelFactory
import com.landavik.di.components.ActivityComponent
import com.landavik.di.components.ActivityInjector
import dagger.Lazy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {
    private var _activityComponent: ActivityComponent? = null
    /**
     * Throws if read before onCreate sets the component or after onDestroy clears it.
     */
    protected val activityComponent: ActivityComponent get() = _activityComponent!!

    @Inject
    lateinit var defaultViewModelFactory: Lazy<InjectingSavedStateViewModelFactory>

    /**
     * defaultViewModelFactory is filled by onInject, so any ViewModel lookup made before onCreate
     * has run fails here.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return defaultViewModelFactory.get().create(this)
    }

    open fun onFragmentAttachedToFragmentManager(fragment: Fragment) {}

    /**
     * Fragments that attach while no component exists, before onCreate or after onDestroy, are
     * neither injected nor passed to onFragmentAttachedToFragmentManager.
     */
    private val attachFragmentListener = FragmentOnAttachListener { fragmentManager: FragmentManager, fragment: Fragment ->
        _activityComponent?.let {
            FragmentInjectionHelper.inject(fragment, it)
            onFragmentAttachedToFragmentManager(fragment)
        }
    }

    /**
     * Keeps a single presenter instance across configuration changes and attaches/detaches
     * its view following the activity lifecycle.
     */
    inline fun <reified P : MVPPresenter<V>, V : MVPView> mvpPresenters(noinline createViewFn: () -> V): kotlin.Lazy<P> {
        // The presenter is held by the activity's ViewModelStore
        val lazy: kotlin.Lazy<P> = viewModels(factoryProducer = {
            defaultViewModelProviderFactory
        })

        val mvpLifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // Reading lazy.value fetches the presenter from the activity's ViewModelStore and
                // creates it through the default factory only the first time, so a recreated
                // activity reattaches the same presenter.
                lazy.value.attachView(createViewFn.invoke())
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // There's no point continuing to observe this because our job has been done and onDestroy has been called
                lazy.value.detachView()
                // Removing itself stops the observer from keeping this destroyed activity
                // reachable; each new activity instance adds its own observer.
                lifecycle.removeObserver(this)
            }
        }

        lifecycle.addObserver(mvpLifecycleObserver)
        return lazy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is created and injected before super.onCreate, so fragments that
        // super.onCreate restores find it and are injected, and the ViewModel factory is ready for
        // lookups.
        val component = DependencyInjector.createActivityComponent(this@BaseActivity)
            .also { onInject(it) }
        _activityComponent = component
        supportFragmentManager.addFragmentOnAttachListener(attachFragmentListener)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        logoutDisposable.dispose()
        supportFragmentManager.removeFragmentOnAttachListener(attachFragmentListener)
        _activityComponent = null
    }

    /**
     * Up navigation goes through the back-press path, so both behave the same.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    open fun onInject(activityInjector: ActivityInjector) {
        activityInjector.inject(this)
    }

    /**
     * Starts already disposed, so the dispose call in onDestroy does nothing unless this field is
     * replaced.
     */
    private var logoutDisposable: Disposable = Disposables.disposed()
    open fun onLogout() {}
}
