/*
 * Shows the user-details step of booking onboarding as a passive view. Name edits, phone number
 * and country-code changes, sign-in link taps and save clicks are forwarded to the presenter,
 * which pushes back field states, values, the save button state, the top bar state and navigation
 * commands. Moving to phone verification, the next step or login is handed to the hosting
 * BookingOnboardingActivity, while going back pops the parent fragment manager. The binding exists
 * only between onCreateView and onDestroyView, so presenter callbacks that touch views must arrive
 * within that window.
 */
package com.landavik.booking.onboarding

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.landavik.R
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.BaseFragment
import com.landavik.arch.TextInputState
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.content.booking.dialog.SelectCountryCodeDialog
import com.landavik.customviews.PhoneNumberInputField
import com.landavik.databinding.CreateBookingUserDetailsBinding
import com.landavik.util.addAfterTextChangedListener
import com.landavik.util.clickableSpan
import com.google.i18n.phonenumbers.Phonenumber

class BookingOnboardingUserDetailsFragment : BaseFragment(),
    CreateBookingUserDetailsPresenter.View,
    BackPressedHandler,
    TopBarDelegate by TopBarDelegateImpl(),
    TopBarTransitionListener {

    private var _binding: CreateBookingUserDetailsBinding? = null
    /**
     * Non-null accessor over _binding; it throws a NullPointerException if used before
     * onCreateView or after onDestroyView.
     */
    private val binding: CreateBookingUserDetailsBinding get() = _binding!!

    private val presenter: CreateBookingUserDetailsPresenter by mvpPresenters { this }
    /**
     * Unchecked cast, so it throws if the fragment is detached or hosted by a different activity
     * type.
     */
    private val bookingOnboardingActivity: BookingOnboardingActivity get() = activity as BookingOnboardingActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CreateBookingUserDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.createBookingUserDetailsNameText.addAfterTextChangedListener { text ->
            presenter.setName(text)
        }

        // The phone field reports its raw number together with a validity flag, and both go to the
        // presenter unchanged.
        binding.createBookingUserDetailsPhone.setDelegate(object : PhoneNumberInputField.Delegate {
            override fun onPhoneNumberUpdated(phoneNumber: String, isValid: Boolean) {
                presenter.setPhoneNumber(phoneNumber, isValid)
            }

            override fun onCountryCodeUpdated(countryCode: Int) {
                presenter.setPhoneCountryCode(countryCode)
            }

            override fun onClickCountry() {
                // A code picked in the dialog goes to the presenter, not straight to the phone
                // field, so it takes the same path as a code typed in the field.
                SelectCountryCodeDialog.newInstance(object : SelectCountryCodeDialog.Delegate {
                    override fun onCountryCodeSelected(countryCode: Int) {
                        presenter.setPhoneCountryCode(countryCode)
                    }
                }).show(parentFragmentManager, null)

            }
        })

        // Without a LinkMovementMethod the clickable span built in setSignInState would not
        // receive taps.
        binding.createBookingUserDetailsSignIn.movementMethod = LinkMovementMethod.getInstance()

        binding.createBookingUserDetailsSaveButton.setOnClickListener {
            presenter.saveButtonClicked()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding no longer holds the destroyed view hierarchy; later
        // binding access throws.
        _binding = null
    }
    override fun setNameState(nameState: TextInputState) {
        nameState.decorate(binding.createBookingUserDetailsNameLayout)
    }

    override fun setPhoneState(phoneState: TextInputState) {
        phoneState.decorate(binding.createBookingUserDetailsPhone)
    }

    override fun setSignInState(signInState: ViewState) {
        // Gone empties the text instead of changing the view's visibility.
        if (signInState == ViewState.Gone) {
            binding.createBookingUserDetailsSignIn.text = ""
        } else {

            val signInText = SpannableStringBuilder()
            // The builder is still empty here, so start is 0 and the bold span below covers the
            // prefix, the space and the link text alike.
            val start = signInText.length
            val boldSpan = StyleSpan(Typeface.BOLD)
            signInText.append(getString(R.string.already_have_an_account))
            signInText.append(" ")
            signInText.clickableSpan(
                color = ResourcesCompat.getColor(
                    resources,
                    R.color.cerulean,
                    null
                ),
                clickListener = {
                    if (signInState != ViewState.Disabled.Static) {
                        presenter.signInClicked()
                    }
                },
                builderAction = {
                    append(getString(R.string.create_booking_user_details_sign_in))
                }
            )
            signInText.setSpan(boldSpan, start, signInText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // An immutable copy is assigned, so later changes to the builder cannot reach the
            // TextView.
            val signInClickableText = SpannedString(signInText)
            binding.createBookingUserDetailsSignIn.text = signInClickableText

        }
    }

    override fun setName(name: String) {
        binding.createBookingUserDetailsNameText.setText(name)
    }

    override fun setPhoneNumber(phoneNumber: String) {
        binding.createBookingUserDetailsPhone.setPhoneNumber(phoneNumber)
    }

    override fun setPhoneCountryCode(code: Int) {
        binding.createBookingUserDetailsPhone.setCountryCode(code)
    }

    override fun setSaveButtonState(viewState: ViewState) {
        // The state decides how the save button and its progress indicator are shown.
        viewState.decorate(
            view = binding.createBookingUserDetailsSaveButton,
            progress = binding.createBookingUserDetailsSaveButtonProgress
        )
    }

    override fun navigateToVerifyPhoneNumber(phoneNumber: Phonenumber.PhoneNumber) {
        bookingOnboardingActivity.navigateToVerifyPhoneNumber(phoneNumber)
    }

    override fun navigateToNextBookingStep() {
        bookingOnboardingActivity.navigateToNextBookingStep()
    }

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * requireContext throws if the fragment is no longer attached when the presenter reports the
     * error.
     */
    override fun showSaveError() {
        Toast.makeText(requireContext(), R.string.create_booking_user_details_save_error, Toast.LENGTH_SHORT).show()
    }

    override fun navigateToRegisterFlow() {
        bookingOnboardingActivity.navigateToUserLogin()
    }

    override fun setTopBarState(topBarViewState: TopBarViewState) {
        // Stores into the property supplied by TopBarDelegateImpl.
        this.topBarViewState = topBarViewState
    }

    /**
     * The presenter's Boolean is returned unchanged to the back-press caller.
     */
    override fun handleBackPressed(): Boolean = presenter.handleBackPress()

    override fun onTransitionStarted() = presenter.onTransitionStarted()

    override fun onTransitionEnded(viewDestroyed: Boolean) = presenter.onTransitionEnded(viewDestroyed)

    companion object {
        fun newInstance() = BookingOnboardingUserDetailsFragment()
    }
}
