/*
 * On confirm, asks for storage access through the fragment's own requestPermissions with code 129,
 * so the answer comes to VirtualCallFragment.onRequestPermissionsResult rather than to its
 * activity; cancel does nothing.
 */
package app.reward.ui;

import android.Manifest;

import com.uu1.lfotb.wlr.fragment.VirtualCallFragment;

import app.reward.dialog.PermissionCallback;

/**
 * Asks for the storage permission for the album; VirtualCallFragment opens the album on code 129.
 */
public class AlbumPermissionCallback implements PermissionCallback {
    public final VirtualCallFragment fragment;

    public AlbumPermissionCallback(VirtualCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 129);
    }

    @Override
    public void onCancel() {
    }
}
