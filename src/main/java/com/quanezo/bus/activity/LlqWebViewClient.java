/*
 * WebView client for LLQ. It loads every link the page navigates to inside the same WebView by
 * returning true after loadUrl, and reads the content height when a page finishes.
 */
package com.quanezo.bus.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LlqWebViewClient extends WebViewClient {

    final LLQ owner;

    LlqWebViewClient(LLQ a) {
        owner = a;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        int height = owner.webView.getContentHeight();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
