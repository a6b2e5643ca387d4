/*
 * Base screen for typing and saving an email address, with subclasses supplying the header text,
 * the description, an optional logo and the presenter delegate. The presenter gets that delegate
 * in onCreate. Input text changes and save clicks are forwarded to the presenter, which pushes
 * back save button and input states or a failure toast. View access goes through binding, which
 * exists only between onCreateView and onDestroyView. Top bar transition events are passed
 * straight to the presenter.
 */
package com.landavik.user.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.TextInputState
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.ViewState
import com.landavik.databinding.FragmentAddEmailBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.util.addAfterTextChangedListener
import com.landavik.util.setThrottledOnClickListener

abstract class BaseAddEmailFragment : BaseFragment(), InjectableFragment, AddEmailPresenter.View,
    TopBarTransitionListener {
    /**
     * Holds the inflated views only between onCreateView and onDestroyView; binding throws if read
     * outside that window, so presenter calls that touch views must come while the view exists.
     */
    private var _binding: FragmentAddEmailBinding? = null
    protected val binding
        get() = _binding!!

    @get:StringRes
    abstract val headerRes: Int

    /**
     * Zero means no logo: onViewCreated only makes the logo view visible and sets its image when a
     * subclass overrides this with a nonzero drawable.
     */
    @DrawableRes
    open val logoRes = 0

    abstract val delegate: AddEmailPresenter.Delegate

    protected val presenter: AddEmailPresenter by mvpPresenters { this }

    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the presenter already has its delegate when the
        // listeners added in onViewCreated start calling setEmail or saveButtonClicked.
        presenter.init(delegate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addEmailHeader.setText(headerRes)
        setDescription()
        binding.addEmailInputText.addAfterTextChangedListener(presenter::setEmail)
        binding.addEmailSaveButton.setThrottledOnClickListener { presenter.saveButtonClicked() }

        if (logoRes != 0) {
            with(binding.addEmailLogo) {
                isVisible = true
                setImageResource(logoRes)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so the fragment does not keep the old view hierarchy
        // reachable.
        _binding = null
    }

    /**
     * Called from onViewCreated, so binding is ready; a subclass can fill the text through
     * setDescriptionFromResource.
     */
    abstract fun setDescription()

    protected fun setDescriptionFromResource(@StringRes stringRes: Int) {
        binding.addEmailDescription.setText(stringRes)
    }

    override fun setSaveButtonState(saveButtonState: ViewState) {
        saveButtonState.decorate(binding.addEmailSaveButton, binding.addEmailSaveButtonProgress)
    }

    override fun setEmailInputState(emailInputState: TextInputState) {
        emailInputState.decorate(binding.addEmailInputLayout)
    }

    override fun showSaveFailedError() {
        Toast.makeText(requireContext(), R.string.add_email_failed_to_add, Toast.LENGTH_LONG).show()
    }

    override fun onTransitionStarted() {
        presenter.onTransitionStarted()
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        presenter.onTransitionEnded(viewDestroyed)
    }
}
