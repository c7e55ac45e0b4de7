/*
 * Shows the URL passed as the "url" extra in an embedded WebView with built-in zoom, overview-mode
 * wide viewport and JavaScript enabled, handing page navigation to an InAppWebViewClient.
 */
package com.elvovel.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvovel.metrohonda.R;
import com.elvovel.util.FormatUtils;

public class BrowserActivity extends BaseActivity {
	private WebView webView;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);

		webView = (WebView) findViewById(R.id.web_view);
		WebSettings settings;
		settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new InAppWebViewClient(this));

		String url = (String) FormatUtils.getExtra(getIntent(), "url", null);
		webView.loadUrl(url);
	}
}
