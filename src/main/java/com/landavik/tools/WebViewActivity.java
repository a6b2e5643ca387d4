/*
 * Shows one page in an embedded WebView with JavaScript on, taking the URL and an optional title
 * from intent extras built either by getLaunchIntent or by ResultContract.createIntent. onCreate
 * reads both extras and, when the URL is missing, reports a bad state and shows the empty-state
 * view instead of the WebView. The WebViewClient keeps links whose text contains the initial URL
 * inside the view, and hands mailto, tel and http-like links to another app through ACTION_VIEW.
 */
package com.landavik.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavik.arch.BaseActivity;
import com.landavik.databinding.ActivityWebViewBinding;
import com.landavik.util.CrashUtil;

public class WebViewActivity extends BaseActivity {
    public static final String TAG = "WebViewActivity";

    /**
     * The keys are the simple class name with the suffix appended, giving
     * "WebViewActivityEXTRA_TITLE" and "WebViewActivityEXTRA_URL", so callers must use these
     * constants rather than literal strings.
     */
    public static final String EXTRA_TITLE = WebViewActivity.class.getSimpleName() + "EXTRA_TITLE";
    public static final String EXTRA_URL = WebViewActivity.class.getSimpleName() + "EXTRA_URL";
    private static final String SCHEME_HTTP = "http";
    public static final String SCHEME_MAIL = "mailto";
    public static final String SCHEME_TEL = "tel";
    private ActivityWebViewBinding binding;

    /**
     * Set in onCreate before the client is attached, and read by the client on every navigation.
     */
    private String initialUrl;

    public static Intent getLaunchIntent(final Context context, final String url, final String title) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The scheme is read here, but the same-page test below runs first, so a tel or mailto
            // link whose text contains the initial URL still stays in the view.
            String scheme = request.getUrl().getScheme();
            //Let the web view itself load anything within the initial page
            if (request.getUrl().toString().contains(initialUrl)) {
                return false;
            }

            // The http test is a substring match on the whole URL, so https links also match, as
            // does any other URL whose text contains "http".
            if (SCHEME_MAIL.equals(scheme) || (SCHEME_TEL.equals(scheme)) || request.getUrl().toString().contains(SCHEME_HTTP)) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                // If no app can handle the URI, the link is ignored.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can handle the URI.
                }
                // Returning true tells the WebView not to load the link itself, even when no app
                // was found.
                return true;
            }

            // Any other scheme falls back to the default WebViewClient behaviour.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initialUrl = getIntent().getStringExtra(EXTRA_URL);

        // With no URL there is nothing to load, so the client is never attached and the contains
        // check against a null initialUrl can't run.
        if (initialUrl == null) {
            CrashUtil.reportBadStateOrCrash("the url is null");

            binding.emptyStateView.setVisibility(View.VISIBLE);
            binding.webviewGeneric.setVisibility(View.GONE);

        } else {
            binding.webviewGeneric.setWebViewClient(webViewClient);
            binding.webviewGeneric.getSettings().setJavaScriptEnabled(true);
            binding.webviewGeneric.loadUrl(initialUrl);
            binding.webviewGeneric.setVisibility(View.VISIBLE);
            binding.emptyStateView.setVisibility(View.GONE);
        }

    }

    public static class ResultContract extends ActivityResultContract<ResultContract.Input, Boolean> {
        @Override
        public Intent createIntent(@NonNull Context context, ResultContract.Input input) {
            final Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.EXTRA_TITLE, input.title);
            intent.putExtra(WebViewActivity.EXTRA_URL, input.url);
            return intent;
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // Only RESULT_OK maps to true; a cancelled or any other result code yields false.
            return resultCode == Activity.RESULT_OK;
        }

        public static class Input {
            final String title;
            final String url;

            public Input(final String title, final String url) {
                this.title = title;
                this.url = url;
            }
        }
    }

}
