/*
 * Turns a confirm from the permission dialog into a camera permission request from
 * CreateCallActivity with request code 18; the activity's result handler must check that same
 * code. Cancelling asks for nothing.
 */
package app.call.main.core;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.uu1.lfotb.wlr.CreateCallActivity;

import app.reward.dialog.PermissionCallback;

/**
 * Asks for the camera permission; CreateCallActivity opens the camera on code 18.
 */
public class CameraPermissionCallback implements PermissionCallback {
    public final CreateCallActivity activity;

    public CameraPermissionCallback(CreateCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 18);
    }

    @Override
    public void onCancel() {
    }
}
