/*
 * The page loads once in onCreate. The WebViewClient routes each navigation through openOutside
 * and toggles the progress bar, while the WebChromeClient feeds the progress and the title bar.
 * The WebView is destroyed in onDestroy and the field nulled, and the back handler checks for that
 * null.
 */
package com.welmerel.bild.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welmerel.bild.R;

/**
 * Shows the page at the "url" extra in a WebView. http(s) links stay in the view; other schemes
 * are handed to the system. The title bar shows the page title; back walks the page history first.
 */
public class NewWebViewActivity extends AppCompatActivity {
    /**
     * Shared with actionStart, which is how callers set it.
     */
    private static final String EXTRA_URL = "url";
    private WebView webView;
    private ProgressBar progressBar;
    private TextView tvTitle;

    public static void actionStart(Activity activity, String url) {
        Intent intent = new Intent(activity, NewWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_web_view);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_web);
        tvTitle = findViewById(R.id.tv_title_titlebar);
        findViewById(R.id.iv_back_titlebar).setOnClickListener(v -> onBackPressed());

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for the pages shown here; wide viewport with overview
        // mode fits pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            // Used from API 24 on, where a navigation arrives as a WebResourceRequest; returning
            // false lets the WebView load the link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl().toString());
            }

            // Overload for older releases; both go through openOutside, so the rule is the same on
            // every version.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openOutside(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives as 0..100 for the current page.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty URL closes the screen at once, before anything loads.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * true when the link is not http(s) and was given to another app (or dropped if none can open
     * it).
     */
    private boolean openOutside(String url) {
        // Null and http(s) links return false so the WebView follows them; a mailto or tel link,
        // for example, goes to an outside app.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Any failure, such as no app for the scheme, is swallowed, and returning true still stops
        // the WebView from trying the link.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The field is null after onDestroy; back then falls through to normal finishing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stops any load in progress, then frees the view.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
