// Stand-in for the web page library's com.just.agentweb.WebChromeClient; the SDK's WebChromeClient.
package com.just.agentweb;

/** Chrome callbacks (progress, title) of the page AgentWeb shows. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
