package app.reward.dialog;

/**
 * Answer of the permission explanation dialog.
 */
public interface PermissionCallback {
    /** The user agreed: ask for the permission now. */
    void onConfirm();

    /** The user refused. */
    void onCancel();
}
