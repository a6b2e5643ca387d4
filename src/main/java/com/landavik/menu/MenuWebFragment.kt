/*
 * Shows a web page inside a fragment. newInstance stores a title and a URL in the arguments, and
 * onCreate turns the title into a branded top bar. onViewCreated loads the URL into a
 * JavaScript-enabled WebView, or shows the empty view and reports to CrashUtil when the URL is
 * empty. The client keeps links containing the starting URL inside the WebView and sends mailto,
 * tel and http links to other apps.
 */
package com.landavik.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarViewState
import com.landavik.databinding.MenuWebFragmentBinding
import com.landavik.util.CrashUtil
import com.landavik.util.showIf

class MenuWebFragment : BaseFragment(), TopBarDelegate by TopBarDelegateImpl() {
    /**
     * Set in onCreateView; reading binding while this is still null throws through the !!
     * operator.
     */
    private var _binding: MenuWebFragmentBinding? = null

    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topBarViewState =
            TopBarViewState(
                title = StringResolver.Text(argTitle),
                style = TopBarStyle.Brand,
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        _binding = MenuWebFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = argUrl
        // The two calls take opposite conditions; a missing URL argument becomes "" through
        // orEmpty, which selects the empty view.
        binding.menuWebEmpty.showIf(url.isEmpty())
        binding.menuWebView.showIf(url.isNotEmpty())

        if (url.isEmpty()) {
            CrashUtil.reportBadStateOrCrash("Empty url not allowed")
            return
        }

        binding.menuWebView.apply {
            // The client is assigned before loadUrl, so it already handles links from the first
            // page.
            webViewClient = client
            settings.javaScriptEnabled = true
            loadUrl(url)
        }
    }

    private val argTitle: String
        get() = arguments?.getString(ARG_MENU_WEB_TITLE).orEmpty()

    private val argUrl: String
        get() = arguments?.getString(ARG_MENU_WEB_URL).orEmpty()

    private val client = object : WebViewClient() {
        // Pages under the menu URL stay in the WebView; mail, phone and http links go to other apps.
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val originalUrl = argUrl
            val loadingUrl = request.url.toString()
            if (loadingUrl.contains(originalUrl)) {
                return false
            }

            // https is not in this list, so outside https links fall through to the default
            // handling; returning true stops the WebView loading the link.
            if (request.url.scheme in listOf("mailto", "tel", "http")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = request.url
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link; it is not opened.
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object {
        private const val ARG_MENU_WEB_TITLE = "ARG_MENU_WEB_TITLE"
        private const val ARG_MENU_WEB_URL = "ARG_MENU_WEB_URL"

        /**
         * Both values go into the arguments Bundle that argTitle and argUrl read back.
         */
        fun newInstance(title: String, url: String): MenuWebFragment {
            val fragment = MenuWebFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_MENU_WEB_TITLE, title)
                putString(ARG_MENU_WEB_URL, url)
            }
            return fragment
        }
    }
}
