package com.elvovel.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that loads all pages inside the calling webview instead of handing them out to
 * an outside browser.
 */
class InAppWebViewClient extends WebViewClient {

    final BrowserActivity activity;

    InAppWebViewClient(BrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps every navigation, whatever its scheme, inside this
        // WebView.
        view.loadUrl(url);
        return true;
    }
}
