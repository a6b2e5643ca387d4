/*
 * Shows a bottom sheet with the terms message and an accept button, where part of the message is a
 * tappable link that logs an analytics event and opens the terms URL from the client config in a
 * web view. The injected config use case must be ready before the view is created, since the link
 * is built in onViewCreated. Callers set the delegate through attachCallbacks. Tapping accept
 * reports acceptance and then dismisses the sheet, and every dismissal also reports to the
 * delegate. The binding is valid only from onCreateView to onDestroyView.
 */
package com.landavik.start

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.booking.ClientConfigUseCase
import com.landavik.content.base.translate.AndroidTranslate
import com.landavik.databinding.DialogStartTermsBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.resource.StringKey
import com.landavik.tools.WebViewActivity
import com.landavik.util.Translate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

class StartTermsDialog : BottomSheetDialogFragment(), InjectableFragment {

    @Inject lateinit var clientConfigUseCase: ClientConfigUseCase

    private var _binding: DialogStartTermsBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, when the backing field is
     * null.
     */
    private val binding get() = _binding!!

    /**
     * Held only in memory and set through attachCallbacks; it must be set before accept is tapped.
     */
    private var delegate: Delegate? = null

    override fun accept(fragmentInjector: FragmentInjector) {
        fragmentInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogStartTermsBinding.inflate(requireActivity().layoutInflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the transparent theme is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTermsAndConditionClickable()
        binding.startTermsDialogAcceptButton.setOnClickListener {
            // Throws if no Delegate was attached. dismiss() then triggers onDismiss, so an accept
            // tap also delivers onDialogDismissed afterwards.
            delegate!!.didAcceptTermsAndConditions()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment keeps no reference to a destroyed view.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Safe-call here, unlike the accept path, so dismissals with no delegate are silent.
        delegate?.onDialogDismissed()
    }

    private fun setTermsAndConditionClickable() {
        val clientConfig = clientConfigUseCase.requireClientConfig()

        val appName = getString(R.string.app_name)
        val translate: Translate = AndroidTranslate(context)
        // The highlighted phrase is formatted with the app name, then inserted into the full
        // message. The span range is found by searching the message for that phrase, so the phrase
        // must appear in it verbatim. For example, a 20-character phrase found at index 15 gives a
        // span from 15 to 35.
        val highlightText = StringKey.fromId(
            R.string.fullscreen_terms_button_hightlighted,
            StringKey.fromValue(appName)
        ).toString(translate)
        val buttonText = StringKey.fromId(
            R.string.fullscreen_terms_button,
            StringKey.fromValue(highlightText)
        ).toString(translate)

        val spannableString = SpannableString(buttonText)
        val startIndex = buttonText.indexOf(highlightText)
        val endIndex = startIndex + highlightText.length
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Overrides the default link paint with the hyperlink colour and a bold typeface
                // on every redraw of the span.
                ds.color = ResourcesCompat.getColor(resources, R.color.hyperlink_blue, null)
                ds.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onClick(view: View) {
                AnalyticsManager.track(AnalyticsKey.TCS_TAP)

                val title = getString(R.string.about_end_user_agreement)
                // The config was read once when the span was built, so a tap opens that URL even
                // if the config changes later.
                val url = clientConfig.termsUrl
                val intent = WebViewActivity.getLaunchIntent(context, url, title)
                requireContext().startActivity(intent)
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.startTermsDialogMessage.text = spannableString
        // Without a LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        binding.startTermsDialogMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    interface Delegate {
        fun didAcceptTermsAndConditions()
        fun onDialogDismissed()
    }

    companion object {
        fun newInstance() = StartTermsDialog()

        /**
         * Does nothing unless the fragment is this dialog and the callback implements Delegate.
         */
        fun attachCallbacks(fragment: Fragment, callback: Any) {
            if (fragment !is StartTermsDialog) {
                return
            }
            if (callback is Delegate) {
                fragment.delegate = callback
            }
        }
    }

}
