/*
 * Base ViewModel presenter that holds a view of type T and reports the view lifecycle to a
 * LifeCycleAwareContainer. Before attachView and after detachView, view holds the value from
 * clazz.emptyInstance instead of a real view. Reactive sources added through
 * addLifeCycleAwareSource register with the same container, and onCleared calls disposeAll on it.
 * Each attachView call is expected to be followed by a matching detachView call.
 */
package com.landavik.arch

import androidx.lifecycle.ViewModel
import com.landavik.tools.LifeCycleAwareContainer
import com.landavik.tools.LifeCycleAwareSource
import com.landavik.util.emptyInstance
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.annotation.Nonnull

/**
 * clazz is the view interface that is used to build the placeholder view.
 */
abstract class MVPPresenter<T : MVPView>(private val clazz: Class<T>) : ViewModel() {

    protected val lifeCycleAwareContainer = LifeCycleAwareContainer()

    var view: T = getEmptyView()
        protected set


    private fun getEmptyView(): T = clazz.emptyInstance

    open fun attachView(view: T) {
        this.view = view
        // The view is set before onViewCreated, so the presenter already holds it when the
        // container is notified.
        lifeCycleAwareContainer.onViewCreated()
    }

    open fun detachView() {
        // This is the reverse order of attachView: the container is notified while the real view
        // is still set, and then the placeholder replaces it.
        lifeCycleAwareContainer.onViewDestroyed()
        this.view = getEmptyView()
    }

    override fun onCleared() {
        lifeCycleAwareContainer.disposeAll()
    }

    /**
     * There are overloads for Flowable, Single and Completable, each binding the source and
     * subscriber to this presenter's container; the Completable variant returns
     * LifeCycleAwareSource<Int>.
     */
    @Suppress("unused")
    protected open fun <T : Any> addLifeCycleAwareSource(@Nonnull source: Flowable<T>, @Nonnull subscriber: LifeCycleAwareSource.FlowableSubscriber<T>): LifeCycleAwareSource<T> {
        return LifeCycleAwareSource.create(lifeCycleAwareContainer, source, subscriber)
    }

    protected open fun <T : Any> addLifeCycleAwareSource(@Nonnull source: Single<T>, @Nonnull subscriber: LifeCycleAwareSource.SingleSubscriber<T>): LifeCycleAwareSource<T> {
        return LifeCycleAwareSource.create(lifeCycleAwareContainer, source, subscriber)
    }

    @Suppress("unused")
    protected open fun addLifeCycleAwareSource(@Nonnull source: Completable, @Nonnull subscriber: LifeCycleAwareSource.CompletableSubscriber): LifeCycleAwareSource<Int> {
        return LifeCycleAwareSource.create(lifeCycleAwareContainer, source, subscriber)
    }
}
