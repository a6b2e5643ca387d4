/*
 * Decides what the tutorial button and back press do, depending on whether init asked it to wait
 * for empty-user creation. When waiting, it checks the CompletableSubject supplied by the view.
 * Completed means proceed, failed means retry through loginEmptyUser, and pending means show
 * progress and subscribe, then either proceed or show a toast and go back. init must run before
 * buttonClicked or isDismissAllowed.
 */
package com.landavik.start

import androidx.lifecycle.SavedStateHandle
import com.landavik.R
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.ViewState
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.login.LoginUseCase
import com.landavik.tools.LifeCycleAwareSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class StartPickupTutorialPresenter @AssistedInject constructor(
    private val loginUseCase: LoginUseCase,
    @Assisted private val savedStateHandle: SavedStateHandle,
) : MVPPresenter<StartPickupTutorialPresenter.View>(View::class.java) {

    interface View : MVPView {

        fun navigateBack()

        fun startNextFlow()
        fun waitEmptyUserCreate(): CompletableSubject
        fun showCreateEmptyUseFailedToast()
        fun setButtonState(viewState: ViewState)
    }

    /**
     * A plain field that is not kept in savedStateHandle; it is reset whenever init is called from
     * the fragment's onCreate.
     */
    private var waitEmptyUserCreate = false

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<StartPickupTutorialPresenter> {

        override fun create(savedStateHandle: SavedStateHandle): StartPickupTutorialPresenter
    }

    fun init(waitEmptyUserCreate: Boolean) {
        this.waitEmptyUserCreate = waitEmptyUserCreate
    }

    fun isDismissAllowed(): Boolean {
        // For example, when waiting and the subject is still pending or has failed, this returns
        // false and the back press does nothing.
        return !waitEmptyUserCreate || view.waitEmptyUserCreate().hasComplete()
    }

    fun buttonClicked() {
        if (!waitEmptyUserCreate) {
            view.startNextFlow()
            return
        }
        val emptyUserCreateSubject = view.waitEmptyUserCreate()
        if (emptyUserCreateSubject.hasComplete()) {
            view.startNextFlow()
        } else {
            var emptyUserCreate: Completable = emptyUserCreateSubject
            // A failed earlier attempt is retried with a fresh login
            if (emptyUserCreateSubject.hasThrowable()) {
                // A subject that ended with an error cannot complete later, so a new login attempt
                // replaces it.
                emptyUserCreate = loginUseCase.loginEmptyUser()
            }
            view.setButtonState(ViewState.Progress)
            LifeCycleAwareSource.create(lifeCycleAwareContainer, emptyUserCreate) {
                it.doOnComplete {
                    view.startNextFlow()
                }.doOnError {
                    view.showCreateEmptyUseFailedToast()
                    view.navigateBack()
                }
            }
        }
    }

    fun onTransitionStarted() {
        view.setButtonState(ViewState.Disabled.Res(R.string.onboarding_pickupinfo_button_title))
    }

    fun onTransitionEnded(viewDestroyed: Boolean) {
        // When the view is destroyed its binding is null, so setting the button state here would
        // throw.
        if (viewDestroyed) {
            return
        }
        view.setButtonState(ViewState.Default.Res(R.string.onboarding_pickupinfo_button_title))
    }

}
