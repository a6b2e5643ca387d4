/*
 * Wires each fragment into injection, ViewModels and presenter binding. accept receives an
 * injector, which is kept and applied to every child fragment the attach listener sees. Presenter
 * helpers register observers in a list that this fragment's onViewCreated, onDestroyView and
 * onDestroy replay, so presenters follow view lifetimes while living in the ViewModelStore.
 */
package com.landavik.arch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.landavik.di.FragmentInjectionHelper
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.di.InjectingSavedStateViewModelFactory
import dagger.Lazy
import javax.inject.Inject

/**
 * Fragment counterpart of [BaseActivity]: injected by its host, injects its child fragments, and
 * binds presenters to each new view.
 */
abstract class BaseFragment : Fragment(), InjectableFragment {

    /**
     * lateinit, so a ViewModel lookup before injection throws; Lazy defers building the factory
     * until the first lookup.
     */
    @Inject
    lateinit var defaultViewModelFactory: Lazy<InjectingSavedStateViewModelFactory>

    /**
     * Null until accept runs; child fragments attaching before then are not injected.
     */
    private var fragmentInjector: FragmentInjector? = null

    private val lifecycleObservers = mutableListOf<LifecycleObserver>()

    private val attachFragmentListener = FragmentOnAttachListener { _, fragment ->
        fragmentInjector?.let { FragmentInjectionHelper.inject(fragment, it) }
        onFragmentAttachedToChildFragmentManager(fragment)
    }

    /**
     * A new factory on every call, bound to this fragment and its current arguments.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        defaultViewModelFactory.get().create(this, arguments)

    override fun accept(fragmentInjector: FragmentInjector) {
        // Stored before onInject so the injector is in place for children attaching afterwards.
        this.fragmentInjector = fragmentInjector
        onInject(fragmentInjector)
    }

    open fun onInject(fragmentInjector: FragmentInjector) {
        fragmentInjector.inject(this)
    }

    open fun onFragmentAttachedToChildFragmentManager(fragment: Fragment) {}

    fun addLifecycleObserver(observer: LifecycleObserver) {
        lifecycleObservers.add(observer)
    }

    fun removeLifecycleObserver(observer: LifecycleObserver) {
        lifecycleObservers.remove(observer)
    }

    /**
     * The presenter lives in this fragment's ViewModelStore; a new view is attached to it on every
     * view creation and detached when the view is destroyed.
     */
    inline fun <reified P : MVPPresenter<in V>, V : MVPView> mvpPresenters(noinline createViewFn: () -> V): kotlin.Lazy<P> {
        val lazy: kotlin.Lazy<P> = viewModels()
        // The observer is registered now, so this must be called before onViewCreated, e.g. as a
        // property initializer, or the first view is never attached.
        addLifecycleObserver(object : LifecycleObserver {
            override fun onViewCreated() {
                // Reading lazy.value creates the presenter on first use; createViewFn runs again
                // for every new view.
                lazy.value.attachView(createViewFn.invoke())
            }

            override fun onDestroyView() {
                // Keeps the presenter from holding a destroyed view until the next onViewCreated.
                lazy.value.detachView()
            }

            override fun onDestroy() {
                removeLifecycleObserver(this)
            }
        })
        return lazy
    }

    /**
     * As [mvpPresenters], with this fragment itself as the view.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified P : MVPPresenter<in V>, V : MVPView> mvpPresenter(): kotlin.Lazy<P> =
        mvpPresenters<P, V> { this as V }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate, so only children attached from here on are injected by the listener.
        childFragmentManager.addFragmentOnAttachListener(attachFragmentListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Iterates a copy so an observer may add or remove observers during the callback.
        lifecycleObservers.toList().forEach { it.onViewCreated() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleObservers.toList().forEach { it.onDestroyView() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A copy, as observers remove themselves here.
        lifecycleObservers.toList().forEach { it.onDestroy() }
        childFragmentManager.removeFragmentOnAttachListener(attachFragmentListener)
    }

    interface LifecycleObserver {
        fun onViewCreated() {}

        fun onDestroyView() {}

        fun onDestroy() {}
    }
}
