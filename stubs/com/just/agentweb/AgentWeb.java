// Stand-in for the web page library com.just.agentweb.AgentWeb (not served); shows a page in an android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A WebView placed in a parent view:
 * AgentWeb.with(activity).setAgentWebParent(..)...createAgentWeb().ready().go(url).
 */
public final class AgentWeb {

    public final WebView webView;
    public final WebLifeCycle lifeCycle = new WebLifeCycle();

    public AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Nothing is left to prepare once created; kept for the call chain. */
    public AgentWeb ready() {
        return this;
    }

    /** Loads the URL. */
    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    /** Passes the host's lifecycle on to the WebView. */
    public final class WebLifeCycle {

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        /** Takes the WebView out of its parent and releases it. */
        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    /** Collects the settings, then createAgentWeb() makes the WebView. */
    public static final class Builder {

        public final Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public WebChromeClient chromeClient;
        public WebViewClient viewClient;
        public DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** This stand-in draws no progress indicator of its own, so there is nothing to close. */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient viewClient) {
            this.viewClient = viewClient;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Makes the WebView with JavaScript on, sets the clients and adds it to the parent. */
        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            if (chromeClient != null) {
                webView.setWebChromeClient(chromeClient);
            }
            WebViewClient client = viewClient != null ? viewClient : new WebViewClient();
            client.openOtherPageWays = openOtherPageWays;
            webView.setWebViewClient(client);
            parent.addView(webView, layoutParams);
            return new AgentWeb(webView);
        }
    }
}
