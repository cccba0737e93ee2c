/*
 * Confirm asks for the camera through the fragment's requestPermissions with code 18, so the
 * fragment's own result handler sees it; the code matches the activity-side callback's. Cancel
 * does nothing.
 */
package app.reward.ui;

import android.Manifest;

import com.uu1.lfotb.wlr.fragment.VirtualCallFragment;

import app.reward.dialog.PermissionCallback;

/**
 * Asks for the camera permission; VirtualCallFragment opens the camera on code 18.
 */
public class CameraPermissionCallback implements PermissionCallback {
    public final VirtualCallFragment fragment;

    public CameraPermissionCallback(VirtualCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 18);
    }

    @Override
    public void onCancel() {
    }
}
