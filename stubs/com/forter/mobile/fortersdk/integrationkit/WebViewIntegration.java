// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not on Maven Central): would add
// Forter's tracking script to a web view; this stand-in has no script, so it only enables
// JavaScript, which that script needs.
package com.forter.mobile.fortersdk.integrationkit;

import android.webkit.WebView;

public class WebViewIntegration {

    public static void inject(WebView webView) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }
}
