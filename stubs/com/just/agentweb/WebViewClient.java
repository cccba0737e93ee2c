// Stand-in for the web page library's com.just.agentweb.WebViewClient; the SDK's WebViewClient that asks before leaving for another app.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Page callbacks of the page AgentWeb shows; http and https links load in the page. */
public class WebViewClient extends android.webkit.WebViewClient {

    /** Set by AgentWeb; null lets every link load in the page. */
    public DefaultWebClient.OpenOtherPageWays openOtherPageWays;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if (openOtherPageWays == null || "http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        new AlertDialog.Builder(view.getContext())
                .setMessage("即将离开当前页面，打开其他应用")
                .setPositiveButton("打开", (dialog, which) -> {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // No app handles the link: stay on the page.
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return true;
    }
}
