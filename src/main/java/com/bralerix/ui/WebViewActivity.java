package com.bralerix.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/** Shows the page of extra "url" under the title of extra "title". */
public final class WebViewActivity extends SimpleScreenActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(getIntent().getStringExtra("title"));
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        content.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }
}
