/*
 * Builds the form for adding or editing a caller record stored in Realm, in one of two modes
 * chosen by the intent's pageValue: 1 uses a name and phone number, 2 uses a nickname and an
 * avatar. initViews must run before the rest because it opens the Realm, reads the intent extras,
 * and restyles or prefills the form. onClick then drives validation and saving, contact and
 * nickname filling, and the avatar sheet. Steps that need a permission or another app are linked
 * by numeric codes: permission codes 1, 2, 3 and 18 resume in onRequestPermissionsResult, and
 * results 18 to 21 come back through onActivityResult. In onActivityResult, camera and album
 * images go through a crop step before they become the avatar. A successful save posts an
 * UpdateCallTaskEvent on EventBus and closes the screen.
 */
package com.uu1.lfotb.wlr;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.uu1.lfotb.wlr.bean.CallTask;
import com.uu1.lfotb.wlr.bean.ContactPhone;
import com.uu1.lfotb.wlr.bean.UpdateCallTaskEvent;

import app.call.main.core.AlbumPermissionCallback;
import app.call.main.core.CameraPermissionCallback;
import app.call.main.core.util.CallDataHelper;
import app.call.main.core.util.ContactHelper;
import app.reward.dialog.PermissionCallback;
import app.reward.dialog.RewardDialogs;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import m.a.a.f_2;
import m.a.a.g_2;
import m.a.a.j_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Create a new caller (normal or virtual) and edit an existing one
 */
public class CreateCallActivity extends BaseActivity {

    /**
     * CreateCallActivity_ViewBinding fills these view fields and sets them back to null when it
     * unbinds, so they are only usable while bound.
     */
    @BindView(R.id.etName)
    public EditText etName;
    @BindView(R.id.etPhoneNumber)
    public EditText etPhoneNumber;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.tvContactSelect)
    public TextView tvContactSelect;
    @BindView(R.id.tvContactRandom)
    public TextView tvContactRandom;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.flAvatar)
    public FrameLayout flAvatar;
    /**
     * Only initViews makes this visible, in mode 2, where it replaces etName and etPhoneNumber.
     */
    @BindView(R.id.etNickName)
    public EditText etNickName;

    // The variable range of this page, 1 means normal caller 2 means virtual caller
    public int pageValue;
    /**
     * Assigned only through setBottomSheet, never by showAvatarPicker's local sheet. It is checked
     * after permission code 2 is granted, once the album pick has started.
     */
    public g_2 bottomSheet;
    // The call task being edited, null when a new one is created
    public CallTask callTask;
    /**
     * The file the camera writes its photo to. A new one is made before each capture, and it is
     * read when result 19 arrives.
     */
    public Uri cameraUri;
    /**
     * The output target of the crop app. Each cropImage call replaces it, and it is read when
     * result 21 arrives.
     */
    public Uri cropUri;
    /**
     * The default Realm instance opened in initViews. Every duplicate check and write in
     * saveCallTask uses it, so saving needs initViews to have run.
     */
    public Realm realm;
    // If you customize the avatar, the following two field values will change
    public int customAvatarIndex = -1;
    /**
     * The absolute path of a cropped photo. Choosing a cropped photo resets customAvatarIndex to
     * -1, and choosing a random built-in avatar clears this path, so each avatar action clears the
     * other. The mode 2 save check accepts either one.
     */
    public String avatarPath;
    // Position of the edited item in the call task list
    public int cardPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_call_layout;
    }

    /**
     * Hides the soft keyboard before any handled click. In mode 1, tvContactSelect picks a contact
     * and tvContactRandom fills in a random contact. In mode 2, the same buttons fill in a random
     * nickname and a random built-in avatar.
     */
    @OnClick({R.id.flBack, R.id.tvSave, R.id.tvContactRandom, R.id.tvContactSelect, R.id.flAvatar})
    public void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;

            case R.id.tvSave:
                // Mode 1 needs both a name and a number. Any other pageValue, including the
                // default 0, falls to the mode 2 checks for an avatar and a nickname.
                if (pageValue == 1) {
                    // The user did not enter contact information
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        ToastUtils.showShort(R.string.func_no_name);
                        return;
                    }
                    if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                        ToastUtils.showShort(R.string.func_no_number);
                        return;
                    }
                } else {
                    // did not select a custom avatar
                    if (TextUtils.isEmpty(avatarPath) && customAvatarIndex < 0) {
                        ToastUtils.showShort(R.string.func_no_avatar);
                        return;
                    }
                    // Nicknames are not entered
                    if (TextUtils.isEmpty(etNickName.getText().toString())) {
                        ToastUtils.showShort(R.string.func_no_nickname);
                        return;
                    }
                }

                // Save the call task
                saveCallTask();

                break;

            case R.id.tvContactSelect:
                if (pageValue == 1) {
                    // Explain and request the contacts permission if it is missing
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission dialog type 2 explains the contacts permission. Confirming
                        // requests it with code 3, which onRequestPermissionsResult turns into the
                        // contact pick; cancelling does nothing.
                        RewardDialogs.showPermissionDialog(this, 2, new PermissionCallback() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(CreateCallActivity.this,
                                        new String[]{Manifest.permission.READ_CONTACTS}, 3);

                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                    } else {
                        // Opens the phone-number picker, and the chosen row comes back as result
                        // 18.
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                                18);
                    }
                } else {
                    // Random nickname
                    etNickName.setText(
                            CallDataHelper.NICKNAMES[(int) (CallDataHelper.NICKNAMES.length - Math.random()
                                    * CallDataHelper.NICKNAMES.length)]);
                    // Moves focus and the cursor to the end of the new nickname so typing
                    // continues after it.
                    etNickName.requestFocus();
                    etNickName.setSelection(etNickName.getText().toString().length());
                }
                break;

            case R.id.tvContactRandom:
                if (pageValue == 1) {
                    // Explain and request the contacts permission if it is missing
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Shows the same dialog as contact selection but with request code 1, so a
                        // grant resumes with fillRandomContact instead of the picker.
                        RewardDialogs.showPermissionDialog(this, 2, new PermissionCallback() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(CreateCallActivity.this,
                                        new String[]{Manifest.permission.READ_CONTACTS}, 1);

                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                    } else {
                        fillRandomContact();
                    }
                } else {
                    // Shows a random built-in avatar and records its index. Clearing avatarPath
                    // makes saving and later display use this index instead of an earlier cropped
                    // photo.
                    int index = CallDataHelper.randomAvatarIndex();
                    Glide.with(this).load(CallDataHelper.AVATAR_RES[index]).into(ivAvatar);
                    customAvatarIndex = index;
                    // Clear avatarPath
                    avatarPath = null;
                }

                break;

            case R.id.flAvatar:
                showAvatarPicker();
                break;
        }
    }

    /**
     * Remembers the avatar picker so it can be closed after a permission result
     */
    public static g_2 setBottomSheet(CreateCallActivity activity, g_2 bottomSheet) {
        // Stores the sheet in the activity's field and returns the same sheet, so a caller can
        // assign and use it in one expression.
        activity.bottomSheet = bottomSheet;
        return bottomSheet;
    }

    /**
     * Save calling task
     */
    public final void saveCallTask() {
        // callTask is the record passed in the intent and is non-null when editing. Both branches
        // first look for a stored record of the same mode that matches the current input: name and
        // number in mode 1, or nickname, avatarPath and customAvatar in mode 2. If one exists,
        // they stop with a toast.
        if (callTask != null) {

            // Modify calling tasks
            CallTask call = pageValue == 1 ? realm.where(CallTask.class)
                    .equalTo("callType", pageValue)
                    .equalTo("name", etName.getText().toString().trim())
                    .equalTo("number", etPhoneNumber.getText().toString().trim())
                    .findFirst() : realm.where(CallTask.class)
                    .equalTo("callType", pageValue)
                    .equalTo("name", etNickName.getText().toString().trim())
                    .equalTo("avatarPath", avatarPath)
                    .equalTo("customAvatar", customAvatarIndex)
                    .findFirst();

            if (call != null) {
                // contact (nickname) has been added
                ToastUtils.showShort(R.string.func_contact_has_been_added);
            } else {
                // Modify calling tasks
                realm.executeTransaction(r -> {
                    // Inside the transaction, the stored record is found again by the values
                    // callTask held when the screen opened, not by the new input, so the edit
                    // lands on the record that was being edited.
                    CallTask existing = pageValue == 1 ? r.where(CallTask.class)
                            .equalTo("callType", callTask.realmGet$callType())
                            .equalTo("name", callTask.realmGet$name())
                            .equalTo("number", callTask.realmGet$number())
                            .findFirst() : r.where(CallTask.class)
                            .equalTo("callType", callTask.realmGet$callType())
                            .equalTo("name", callTask.realmGet$name())
                            .equalTo("avatarPath", callTask.realmGet$avatarPath())
                            .equalTo("customAvatar", callTask.realmGet$customAvatar())
                            .findFirst();
                    // If nothing matches those original values, no field changes, but the event,
                    // toast and finish below still run.
                    if (existing != null) {
                        // Only modify the relevant information
                        if (pageValue == 1) {
                            existing.realmSet$name(etName.getText().toString().trim());
                            existing.realmSet$number(etPhoneNumber.getText().toString().trim());
                        } else {
                            existing.realmSet$avatarPath(avatarPath);
                            existing.realmSet$customAvatar(customAvatarIndex);
                            existing.realmSet$name(etNickName.getText().toString().trim());
                        }
                    }
                    // Notify the calling task to refresh
                    EventBus.getDefault().post(new UpdateCallTaskEvent(true, cardPosition));
                    // edit completed
                    ToastUtils.showShort(R.string.func_edit_success);
                    // These steps run inside the transaction lambda. The edit event carries
                    // cardPosition, while the add event below carries false in that place.
                    finish();
                });
            }

        } else {
            // Add a calling task
            CallTask call = pageValue == 1 ? realm.where(CallTask.class)
                    .equalTo("callType", pageValue)
                    .equalTo("name", etName.getText().toString().trim())
                    .equalTo("number", etPhoneNumber.getText().toString().trim())
                    .findFirst() : realm.where(CallTask.class)
                    .equalTo("callType", pageValue)
                    .equalTo("name", etNickName.getText().toString().trim())
                    .equalTo("avatarPath", avatarPath)
                    .equalTo("customAvatar", customAvatarIndex)
                    .findFirst();

            if (call != null) {
                // contact (nickname) has been added
                ToastUtils.showShort(R.string.func_contact_has_been_added);
            } else {
                // Add a calling task
                realm.beginTransaction();
                // Every field is set between beginTransaction and commitTransaction. isRandom is
                // always false for tasks created here.
                CallTask callTask = realm.createObject(CallTask.class);
                // createTime holds the current time in epoch milliseconds.
                callTask.realmSet$createTime(System.currentTimeMillis());
                // The type of calling task whether it is a normal calling task or a virtual calling task
                callTask.realmSet$callType(pageValue);
                callTask.realmSet$isRandom(false);
                if (pageValue == 1) {
                    callTask.realmSet$name(etName.getText().toString().trim());
                    callTask.realmSet$number(etPhoneNumber.getText().toString().trim());
                } else {
                    callTask.realmSet$avatarPath(avatarPath);
                    callTask.realmSet$customAvatar(customAvatarIndex);
                    callTask.realmSet$name(etNickName.getText().toString().trim());
                }
                realm.commitTransaction();

                // Notify the calling task to refresh
                EventBus.getDefault().post(new UpdateCallTaskEvent(true, false));
                // added successfully
                ToastUtils.showShort(R.string.func_add_suc);
                // Here the event and toast come after an explicit commit, so the new record is
                // already stored when they fire.
                finish();
            }
        }

    }

    /**
     * Sets dark status-bar text, opens the Realm and reads three extras. A missing pageValue or
     * cardPosition becomes 0, and a missing callTask means create mode.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        realm = Realm.getDefaultInstance();
        callTask = getIntent().getParcelableExtra("callTask");
        pageValue = getIntent().getIntExtra("pageValue", 0);
        cardPosition = getIntent().getIntExtra("cardPosition", 0);

        // Mode 2 hides the name and number fields, shows the nickname field and avatar frame, and
        // recolours and relabels the save and two contact buttons.
        if (pageValue == 2) {
            flAvatar.setVisibility(View.VISIBLE);
            tvSave.setTextColor(ContextCompat.getColor(this, R.color.theme_color_1));
            tvContactRandom.setTextColor(ContextCompat.getColor(this, R.color.theme_color_1));
            tvContactSelect.setTextColor(ContextCompat.getColor(this, R.color.theme_color_1));
            tvContactRandom.setBackgroundResource(R.drawable.bg_1_v2);
            tvContactSelect.setBackgroundResource(R.drawable.bg_1_v2);
            etName.setVisibility(View.GONE);
            etPhoneNumber.setVisibility(View.GONE);
            etNickName.setVisibility(View.VISIBLE);
            tvContactRandom.setText(R.string.func_random);
            tvContactSelect.setText(R.string.func_random_from_list);
        }

        // Edit mode retitles the page, relabels the save button and prefills the fields from the
        // passed record.
        if (callTask != null) {
            tvPageTitle.setText(R.string.func_update_call_data);
            tvSave.setText(R.string.func_edit);

            switch (pageValue) {
                case 1:
                    etName.setText(callTask.realmGet$name());
                    etPhoneNumber.setText(callTask.realmGet$number());
                    break;
                case 2:
                    etNickName.setText(callTask.realmGet$name());

                    // A stored photo path takes precedence over a built-in avatar index, and an
                    // index below 0 shows no built-in image.
                    if (!TextUtils.isEmpty(callTask.realmGet$avatarPath())) {
                        Glide.with(this).load(callTask.realmGet$avatarPath()).into(ivAvatar);
                    } else {
                        if (callTask.realmGet$customAvatar() >= 0) {
                            ivAvatar.setImageResource(
                                    CallDataHelper.AVATAR_RES[callTask.realmGet$customAvatar()]);
                        }
                    }
                    // Both avatar values are copied from the record, so an edit that keeps the
                    // avatar still passes the mode 2 avatar check in onClick.
                    customAvatarIndex = callTask.realmGet$customAvatar();
                    avatarPath = callTask.realmGet$avatarPath();
                    break;
            }
        }
    }

    /**
     * Random contact list filling
     */
    public final void fillRandomContact() {
        // Reads the device contacts. A null list ends silently, and an empty list shows a long
        // toast.
        List<ContactPhone> list = ContactHelper.getContacts(this);
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            Toast.makeText(this, getString(R.string.func_no_contact), Toast.LENGTH_LONG).show();
            return;
        }

        // One index serves both lines, so the name and phone come from the same entry.
        int randomIndex = (int) (list.size() - Math.random() * list.size());
        etName.setText(list.get(randomIndex).name);
        etPhoneNumber.setText(list.get(randomIndex).phone);

        // Re-reads the text just set in order to trim it. A blank name becomes a placeholder
        // string, and both cursors move to the end.
        String phone = etPhoneNumber.getText().toString().trim();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.func_no_name_contact);
        }

        etName.setText(name);
        etPhoneNumber.setText(phone);
        etName.setSelection(etName.getText().toString().length());
        etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, and a denial or empty result does nothing. Each
        // code resumes its action: 1 fills a random contact, 2 starts the album pick (result 20),
        // 3 starts the contact pick (result 18), and 18 starts the camera (result 19).
        if (grantResults.length > 0 && permissions.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1) {
                    fillRandomContact();
                } else if (requestCode == 2) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 20);
                    if (bottomSheet != null && bottomSheet.b()) {
                        bottomSheet.a();
                    }
                } else if (requestCode == 3) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                            18);
                } else if (requestCode == 18) {
                    // A new image uri is made before each capture so that result 19 reads the file
                    // this capture wrote.
                    cameraUri = CallDataHelper.createImageUri(this);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent, 19);
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for every code, so fields such as cameraUri
        // and cropUri keep their values.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // contact selection
            case 18:
                if (data == null) {
                    return;
                }

                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }

                String[] result = ContactHelper.getContactInfo(this, uri);

                if (result != null) {
                    // result[0] is the name and result[1] the number. Spaces are stripped from the
                    // number, so "555 123 4567" becomes "5551234567", and a blank name becomes a
                    // placeholder.
                    String name = result[0] == null ? "" : result[0].trim();
                    String phone = result[1] == null ? "" : result[1].replace(" ", "").trim();

                    if (TextUtils.isEmpty(name)) {
                        name = getString(R.string.func_no_name_contact);
                    }

                    etName.setText(name);
                    etPhoneNumber.setText(phone);
                    etName.setSelection(etName.getText().toString().length());
                    etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());

                }

                break;

            // 打开系统相机拍照
            case 19:
                // The photo is read from the cameraUri set before capture rather than from data,
                // and then sent to cropping.
                if (cameraUri == null) {
                    return;
                }
                cropImage(cameraUri);
                break;

            // System photo album selection
            case 20:
                if (data == null) {
                    return;
                }
                // Whatever image the album returns is cropped before use.
                uri = data.getData();
                if (uri == null) {
                    return;
                }

                cropImage(uri);

                break;

            case 21:
                // Cut pictures
                if (cropUri == null) {
                    return;
                }
                // The crop output becomes a file path for storing, while the preview loads the uri
                // directly. Setting customAvatarIndex to -1 lets the photo replace any built-in
                // avatar.
                File file = UriUtils.uri2File(cropUri);
                Glide.with(this).load(cropUri).into(ivAvatar);
                customAvatarIndex = -1;
                avatarPath = file.getAbsolutePath();

                break;
        }
    }

    /**
     * Mobile phone photo album and camera for image cropping
     */
    public final void cropImage(Uri uri) {
        // Each call makes a new output uri and overwrites cropUri, which result 21 then reads.
        cropUri = CallDataHelper.createImageUri(this);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect ratio 1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Set the crop width and height
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // The cropped image is written to cropUri instead of being returned as data
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropUri);
        // The format is passed as the enum constant's name, "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, 21);
    }

    /**
     * Show modify avatar dialog
     */
    public final void showAvatarPicker() {
        // Builds a new sheet from the picker layout on each call. This local is separate from the
        // bottomSheet field.
        g_2 bottomSheet = g_2.a(this);
        bottomSheet.b(R.layout.body_avatar_picker_layout);
        bottomSheet.a(ContextCompat.getColor(this, R.color.white));
        bottomSheet.d(Gravity.BOTTOM);
        bottomSheet.a(
                new j_2.m_2() {
                    @Override
                    public Animator a(View view) {
                        return f_2.d(view);
                    }

                    @Override
                    public Animator b(View view) {
                        return f_2.c(view);
                    }
                });

        // Open the system camera to take photos
        bottomSheet.a(
                R.id.tvCamera,
                (sheet, view) -> {
                    // Without the CAMERA permission, shows dialog type 4 with a
                    // CameraPermissionCallback. Otherwise it makes a new image uri and starts the
                    // capture with code 19, whose result is then cropped.
                    sheet.a();

                    // Check if the camera permission has been granted
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        RewardDialogs.showPermissionDialog(this, 4, new CameraPermissionCallback(this));
                    } else {
                        cameraUri = CallDataHelper.createImageUri(this);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(intent, 19);
                    }
                });

        // Open and select photos from the system photo album
        bottomSheet.a(
                R.id.tvAlbum,
                (sheet, view) -> {
                    // Check if the storage permission has been granted
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Gated on WRITE_EXTERNAL_STORAGE with dialog type 3, and the sheet is
                        // handed to AlbumPermissionCallback. With the permission granted, the pick
                        // starts with code 20.
                        RewardDialogs.showPermissionDialog(this, 3, new AlbumPermissionCallback(this, sheet));
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 20);
                        sheet.a();
                    }
                });

        bottomSheet.a(R.id.tvCancel, new int[0]);
        bottomSheet.d();
    }
}
