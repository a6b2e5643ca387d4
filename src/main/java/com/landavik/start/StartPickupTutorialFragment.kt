/*
 * Shows a pickup tutorial screen in the start flow and hands button and back-press decisions to
 * the presenter. In onCreate it marks the page as seen and passes one boolean argument to
 * presenter.init before any view exists. The presenter then calls back through the View methods to
 * set the button state, move on through the hosting StartActivity, pop back or show a toast.
 * Top-bar transition callbacks are forwarded so the presenter can disable the button while a
 * transition runs. The binding is usable only between onCreateView and onDestroyView.
 */
package com.landavik.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.landavik.R
import com.landavik.application.AppRepository
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.BaseFragment
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.databinding.FragmentStartPickupTutorialBinding
import com.landavik.di.InjectableFragment
import com.landavik.di.FragmentInjector
import com.landavik.util.setThrottledOnClickListener
import io.reactivex.subjects.CompletableSubject
import javax.inject.Inject

class StartPickupTutorialFragment : BaseFragment(), InjectableFragment,
    StartPickupTutorialPresenter.View, BackPressedHandler,
    TopBarDelegate by TopBarDelegateImpl(TopBarViewState(navigationState = ViewState.Invisible)),
    TopBarTransitionListener {

    private var _binding: FragmentStartPickupTutorialBinding? = null

    private val presenter: StartPickupTutorialPresenter by mvpPresenters {
        this
    }

    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView, so
     * view callbacks from the presenter must arrive only while the view exists.
     */
    private val binding: FragmentStartPickupTutorialBinding
        get() = _binding!!

    /**
     * Throws ClassCastException if the fragment is hosted by any activity other than
     * StartActivity.
     */
    private val userRegistrationActivity: StartActivity
        get() = requireActivity() as StartActivity

    @Inject
    lateinit var appRepository: AppRepository

    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set shown flag.
        appRepository.setHasSeenOnboardingPage(ONBOARDING_PAGE_NAME)

        // Read data from arguments
        val waitEmptyUserCreate = arguments?.getBoolean(ARG_WAIT_EMPTY_USER_CREATE) == true

        // A missing arguments bundle or key yields false, so the presenter then moves on at once
        // instead of waiting for user creation. Because the seen flag is set just above,
        // shouldShow returns false from now on, even on recreation.
        presenter.init(waitEmptyUserCreate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStartPickupTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.startPickupTutorialButton.setThrottledOnClickListener {
            presenter.buttonClicked()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not kept after the view is destroyed; any later
        // setButtonState call would throw through binding.
        _binding = null
    }

    override fun setButtonState(viewState: ViewState) {
        viewState.decorate(binding.startPickupTutorialButton, binding.startPickupTutorialButtonProgress)
    }

    override fun startNextFlow() {
        userRegistrationActivity.startNextFlow()
    }

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    override fun waitEmptyUserCreate(): CompletableSubject = userRegistrationActivity.waitEmptyUserCreate()

    override fun showCreateEmptyUseFailedToast() {
        Toast.makeText(requireContext(), R.string.pickup_tutorial_failed_to_create_user_toast, Toast.LENGTH_SHORT).show()
    }

    /**
     * Always returns true, so the back press is consumed either way; it only advances when the
     * presenter allows it and is otherwise ignored.
     */
    override fun handleBackPressed(): Boolean {
        if (presenter.isDismissAllowed()) {
            startNextFlow()
        }
        return true
    }

    override fun onTransitionStarted() {
        presenter.onTransitionStarted()
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        presenter.onTransitionEnded(viewDestroyed)
    }

    companion object {

        private const val ONBOARDING_PAGE_NAME = "PICKUP_TUTORIAL"

        private const val ARG_FROM_INITIAL_FRAGMENT = "ARGUMENT_FROM_INITIAL_FRAGMENT"
        private const val ARG_WAIT_EMPTY_USER_CREATE = "WAIT_EMPTY_USER_CREATE"

        /**
         * True until onCreate of this fragment has run once, since that is where the flag is set.
         */
        fun shouldShow(appRepository: AppRepository): Boolean =
            !appRepository.hasSeenOnBoardingPage(ONBOARDING_PAGE_NAME)

        fun newInstance(
            waitEmptyUserCreate: Boolean,
            fromInitialFragment: Boolean
        ): StartPickupTutorialFragment {

            return StartPickupTutorialFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_WAIT_EMPTY_USER_CREATE, waitEmptyUserCreate)
                    putBoolean(ARG_FROM_INITIAL_FRAGMENT, fromInitialFragment)
                }
            }
        }
    }
}
