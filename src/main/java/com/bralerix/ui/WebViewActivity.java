/*
 * Opens the url and title passed as intent extras in a full-size WebView under the toolbar; a
 * missing url leaves the page blank.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public final class WebViewActivity extends SimpleScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // With a WebViewClient set, followed links load inside this WebView instead of leaving for
        // another app.
        webView.setWebViewClient(new WebViewClient());
        content.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }
}
