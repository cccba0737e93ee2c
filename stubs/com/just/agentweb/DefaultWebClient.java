// Stand-in for the web page library's com.just.agentweb.DefaultWebClient; holds the ways to open other apps.
package com.just.agentweb;

/** Settings of the page client. */
public final class DefaultWebClient {

    /** What a link into another app (a scheme other than http/https) does. */
    public enum OpenOtherPageWays {
        /** Ask the user before opening the other app. */
        ASK
    }
}
