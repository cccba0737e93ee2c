// Stand-in for the utility library's toast helper ToastUtils; shows android.widget.Toast.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import f.c.a.a.x;

/** Toasts with the current app's context, always made on the main thread. */
public final class ToastUtils {

    /** Short toast of a string resource. */
    public static void a(int resId) {
        show(x.app.getString(resId), Toast.LENGTH_SHORT);
    }

    /** Long toast of a string resource. */
    public static void b(int resId) {
        show(x.app.getString(resId), Toast.LENGTH_LONG);
    }

    /** Short toast of a text. */
    public static void d(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    static void show(CharSequence text, int duration) {
        Runnable toast = () -> Toast.makeText(x.app, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
