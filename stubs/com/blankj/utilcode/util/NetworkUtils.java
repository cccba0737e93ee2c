// Stand-in for the utility library's network helper NetworkUtils; asks the ConnectivityManager.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import f.c.a.a.x;

/** Network state. */
public final class NetworkUtils {

    /** True when the active network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean c() {
        ConnectivityManager cm = (ConnectivityManager) x.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
