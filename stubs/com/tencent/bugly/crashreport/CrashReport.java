// Stand-in for the crash-report SDK: the served one uploads to its remote server as soon as it starts,
// which can't be reached here and is not to be called, so this one only logs that it was started.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "crash reports for " + appId + " stay on the device");
    }
}
