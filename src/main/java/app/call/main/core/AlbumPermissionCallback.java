/*
 * Bridges the permission dialog's answer to CreateCallActivity: on confirm it first hands the
 * sheet to the activity through setBottomSheet, then asks for storage access under request code 2,
 * so the sheet is already in place when the permission result comes back. A cancel does nothing.
 */
package app.call.main.core;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.uu1.lfotb.wlr.CreateCallActivity;

import app.reward.dialog.PermissionCallback;

import m.a.a.g_2;

/**
 * Asks for the storage permission for the album. The avatar sheet is kept on the activity so it
 * can be closed when CreateCallActivity opens the album on code 2.
 */
public class AlbumPermissionCallback implements PermissionCallback {
    public final CreateCallActivity activity;
    public final g_2 sheet;

    public AlbumPermissionCallback(CreateCallActivity activity, g_2 sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onConfirm() {
        CreateCallActivity.setBottomSheet(activity, sheet);
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }

    @Override
    public void onCancel() {
    }
}
