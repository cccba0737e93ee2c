/*
 * Holds a single delayed ring: a bound client calls startTimer through TimerBinder, and the
 * main-thread handler later runs the pending runnable, which opens the call screen and stops the
 * service. pending is the only state: startTimer sets it, and firing, cancelTimer and onDestroy
 * clear it, so isRunning follows it exactly. Starting a new countdown always drops the old one.
 */
package com.uu1.lfotb.wlr.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.uu1.lfotb.wlr.PhoneActivity;
import com.uu1.lfotb.wlr.WeChatActivity;
import com.uu1.lfotb.wlr.bean.CallTask;

/**
 * Bound service that counts down one scheduled call on the main thread and then opens its call
 * screen. Only one countdown is pending at a time.
 */
public class TimerService extends Service {
    public final TimerBinder binder = new TimerBinder();
    /**
     * Main looper, so the ring and its activity start run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The pending countdown, null when none is running. */
    public Runnable pending;

    /**
     * Handed to bound activities so they can reach the service itself.
     */
    public class TimerBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Replaces any pending countdown with one that rings task after delayMillis. The service
     * also starts itself, so the countdown outlives the activity that asked for it.
     */
    public void startTimer(CallTask task, long delayMillis) {
        cancelTimer();
        startService(new Intent(this, TimerService.class));
        pending = new Runnable() {
            @Override
            public void run() {
                // Cleared before ringing, so isRunning is already false while the call screen
                // opens.
                pending = null;
                ring(task);
                stopSelf();
            }
        };
        // startTimer(a, 3000) followed by startTimer(b, 1000) leaves only b, ringing after 1 s.
        handler.postDelayed(pending, delayMillis);
    }

    /** Drops the pending countdown, if any. */
    public void cancelTimer() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
            // Reached only when a countdown was pending; with none, cancelTimer changes nothing.
            stopSelf();
        }
    }

    /** True while a countdown is pending. */
    public boolean isRunning() {
        return pending != null;
    }

    /** Opens the phone screen for callType 1, else the WeChat screen, with the task. */
    public void ring(CallTask task) {
        Intent intent = new Intent(this, task.realmGet$callType() == 1 ? PhoneActivity.class : WeChatActivity.class);
        // An activity started from a service context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callTask", task);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
