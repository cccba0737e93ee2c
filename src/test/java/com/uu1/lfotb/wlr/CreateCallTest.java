/*
 * Checks CreateCallActivity's form for both kinds of caller under Robolectric. Page 1 takes a name
 * and a phone number, page 2 a nickname and an avatar. Tapping save validates the input, rejects
 * duplicates, writes a CallTask to the default Realm and finishes. Contacts is a ContentProvider
 * registered for the contacts authority, so the picker and random-contact paths read fixed rows,
 * while write and answer play the camera, gallery and crop apps by writing to the target uri and
 * feeding RESULT_OK to the request the activity started. Taps go through tap, which idles once so
 * the next click is accepted, and the last test round-trips CallTask through a Parcel.
 */
package com.uu1.lfotb.wlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.main.core.util.CallDataHelper;

import com.uu1.lfotb.wlr.bean.CallTask;

import io.realm.Realm;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5, 6, 7: CreateCallActivity adds phone / WeChat callers; edit-mode duplicates; CallTask parcel. */
public class CreateCallTest extends AppCase {

    /** Contacts provider on this machine: rows {name, number}; a row Uri ends in its index. */
    public static class Contacts extends ContentProvider {
        /**
         * Static and shared across tests, so every test that uses the provider clears it first.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // Every row has a null photo, so only the name and the number matter.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI});
            String last = uri.getLastPathSegment();
            for (int i = 0; i < rows.size(); i++) {
                // A uri ending in phones, as Phone.CONTENT_URI does, lists every row. A uri ending
                // in an index lists only that row, so .../phones/1 returns the second row.
                if (last.equals("phones") || last.equals("" + i)) {
                    cursor.addRow(new Object[]{rows.get(i)[0], rows.get(i)[1], null});
                }
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A tap, then what it posted (ButterKnife re-enables clicks on the next loop). */
    void tap(View v) {
        v.performClick();
        idle(0);
    }

    CreateCallActivity open(int page) {
        // pageValue 1 opens the phone form and 2 the WeChatActivity caller form.
        return start(CreateCallActivity.class, new Intent(app, CreateCallActivity.class).putExtra("pageValue", page));
    }

    void save(CreateCallActivity a) {
        tap(a.tvSave);
    }

    String str(int id) {
        return app.getString(id);
    }

    List<CallTask> stored(int type) {
        List<CallTask> found = new ArrayList<>();
        // Scans every CallTask and keeps those of the given callType, in the order the store
        // returns them.
        for (CallTask t : Realm.getDefaultInstance().objectsOf(CallTask.class)) {
            if (t.realmGet$callType() == type) found.add(t);
        }
        return found;
    }

    /**
     * A managed task with no createTime and no preset avatar (-1); tests later read its fields
     * live after the activity saves.
     */
    CallTask store(int type, String name, String number) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        CallTask t = realm.createObject(CallTask.class);
        t.realmSet$callType(type);
        t.realmSet$name(name);
        t.realmSet$number(number);
        t.realmSet$customAvatar(-1);
        realm.commitTransaction();
        return t;
    }

    /** Feeds a result to the activity for the intent it last started for a result. */
    /** Writes the text where the uri points, as a crop app would. */
    void write(Uri uri, String text) throws IOException {
        // try-with-resources closes the stream, so the bytes are written out before the activity
        // reads the file.
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    ShadowActivity.IntentForResult answer(Activity a, Intent data) {
        // Takes the oldest pending start-for-result off the shadow's queue, so successive calls
        // answer the requests in the order they were made.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Delivers RESULT_OK with data to that request, then idles so the activity finishes
        // handling it.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle(0);
        // Returned so the caller can check the request code and the intent the activity used.
        return started;
    }

    @Test
    public void addPhoneCallersFromMainList() {
        pastFirstRun();
        prefs.put("hasShowGuide", true);
        prefs.put("isVip", true);
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.phoneCallFragment.rvContent;
        // Default task plus the add footer; tap the footer.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_add_call));
        Intent intent = next(main);
        assertEquals(CreateCallActivity.class.getName(), intent.getComponent().getClassName());
        // pageValue 1: the phone form.
        assertEquals(1, intent.getIntExtra("pageValue", 0));

        CreateCallActivity a = start(CreateCallActivity.class, intent);
        // Checks run in order: an empty name is reported first, then an empty number; the name is
        // trimmed before it is stored.
        save(a);
        assertEquals(str(R.string.func_no_name), toast());
        a.etName.setText(" 张三 ");
        save(a);
        assertEquals(str(R.string.func_no_number), toast());
        a.etPhoneNumber.setText("13800001111");
        save(a);
        assertEquals(str(R.string.func_add_suc), toast());
        assertTrue(a.isFinishing());
        // Index 1, because the list's default random task was stored first.
        CallTask added = stored(1).get(1);
        assertEquals("张三", added.realmGet$name());
        assertEquals("13800001111", added.realmGet$number());
        assertFalse(added.realmGet$isRandom());

        // The list refreshed: new card last, marked new, scrolled to; lock-screen tip after 200 ms.
        List<CallTask> tasks = main.phoneCallFragment.tasks;
        assertEquals(2, tasks.size());
        // Only the newest card is marked new.
        assertTrue(tasks.get(1).isNew);
        assertFalse(tasks.get(0).isNew);
        // After 200 ms the new card is the first completely visible item and the lock-screen
        // dialog is up.
        idle(200);
        LinearLayoutManager lm = main.phoneCallFragment.layoutManager;
        assertEquals(1, lm.findFirstCompletelyVisibleItemPosition());
        assertTrue(main.lockScreenDialog.b());

        // A duplicate toasts and stores nothing; another number is a new caller, now the new one.
        main.lockScreenDialog.a();
        // The same name and number again is a duplicate: a toast appears, the form stays open and
        // the store keeps two phone tasks.
        CreateCallActivity b = open(1);
        b.etName.setText("张三");
        b.etPhoneNumber.setText("13800001111");
        save(b);
        assertEquals(str(R.string.func_contact_has_been_added), toast());
        assertFalse(b.isFinishing());
        assertEquals(2, stored(1).size());
        // Changing only the number makes a different caller, which is saved; the new mark moves
        // from the previous card to this one.
        b.etPhoneNumber.setText("13800002222");
        save(b);
        assertTrue(b.isFinishing());
        tasks = main.phoneCallFragment.tasks;
        assertEquals(3, tasks.size());
        assertFalse(tasks.get(1).isNew);
        assertTrue(tasks.get(2).isNew);
        idle(200);
        assertEquals(2, lm.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void addWeChatCallerWithRandomNicknameAndAvatar() {
        CreateCallActivity a = open(2);
        // The avatar is checked before the nickname. On this page tvContactRandom picks a preset
        // avatar index and tvContactSelect fills a nickname from NICKNAMES.
        save(a);
        assertEquals(str(R.string.func_no_avatar), toast());
        tap(a.tvContactRandom);
        int avatar = a.customAvatarIndex;
        assertTrue(avatar >= 0 && avatar < CallDataHelper.AVATAR_RES.length);
        save(a);
        assertEquals(str(R.string.func_no_nickname), toast());
        tap(a.tvContactSelect);
        String nick = a.etNickName.getText().toString();
        assertTrue(Arrays.asList(CallDataHelper.NICKNAMES).contains(nick));
        save(a);
        assertEquals(str(R.string.func_add_suc), toast());
        assertTrue(a.isFinishing());
        CallTask t = stored(2).get(0);
        assertEquals(nick, t.realmGet$name());
        assertEquals(avatar, t.realmGet$customAvatar());
        // A preset avatar stores only its index, and avatarPath stays null.
        assertNull(t.realmGet$avatarPath());

        // Same nickname and avatar again is a duplicate.
        CreateCallActivity b = open(2);
        b.etNickName.setText(nick);
        // Sets the same preset index directly, so the nickname and avatar together match the
        // stored caller.
        b.customAvatarIndex = avatar;
        save(b);
        assertEquals(str(R.string.func_contact_has_been_added), toast());
        assertEquals(1, stored(2).size());
    }

    @Test
    public void cameraAndAlbumPhotosAreCroppedIntoTheAvatar() throws IOException {
        // Both permissions are granted first, so the camera choice goes straight to capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateCallActivity a = open(2);
        tap(a.tvContactRandom);

        // Camera: photo to cameraUri (19), then crop (21) into cropUri; the crop replaces the preset.
        tap(a.flAvatar);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCamera));
        // Answering the capture request, code 19, makes the activity start the crop, and cropUri
        // is set by then.
        ShadowActivity.IntentForResult camera = answer(a, null);
        assertEquals(19, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(a.cameraUri, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Uri cropFromCamera = a.cropUri;
        // Writes to the crop target before the crop request, code 21, is answered, so the file
        // already holds the text the activity reads back.
        write(cropFromCamera, "camera crop");
        ShadowActivity.IntentForResult crop = answer(a, null);
        assertEquals(21, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(a.cameraUri, crop.intent.getData());
        assertEquals(cropFromCamera, crop.intent.getParcelableExtra("output"));
        // The cropped photo clears the preset index to -1 and points avatarPath at the file behind
        // cropUri.
        assertEquals(-1, a.customAvatarIndex);
        String fromCamera = a.avatarPath;
        assertEquals("camera crop", read(fromCamera));

        // Album (20): the picked image is cropped to a new cropUri; a cancelled crop changes nothing.
        tap(a.flAvatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.tvAlbum));
        // Choosing an option closes the sheet.
        assertFalse(sheet.isShowing());
        Uri picked = Uri.parse("content://media/external/images/7");
        // Answering the album request, code 20, with the picked uri starts a crop of that uri.
        assertEquals(20, answer(a, new Intent().setData(picked)).requestCode);
        ShadowActivity.IntentForResult crop2 = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(picked, crop2.intent.getData());
        // A cancelled crop keeps the camera avatar. The same crop request is then answered with
        // RESULT_OK after a new crop is written.
        shadowOf(a).receiveResult(crop2.intent, Activity.RESULT_CANCELED, null);
        assertEquals(fromCamera, a.avatarPath);
        write(a.cropUri, "album crop");
        shadowOf(a).receiveResult(crop2.intent, Activity.RESULT_OK, null);
        assertEquals("album crop", read(a.avatarPath));

        a.etNickName.setText("小鹿");
        save(a);
        CallTask t = stored(2).get(0);
        // The saved task keeps the cropped file's path and -1 as its preset index.
        assertEquals(a.avatarPath, t.realmGet$avatarPath());
        assertEquals(-1, t.realmGet$customAvatar());
    }

    @Test
    public void contactsFillTheForm() {
        // Registers Contacts under the contacts authority so that queries on Phone.CONTENT_URI
        // reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Contacts.rows.clear();
        CreateCallActivity a = open(1);

        // Without the permission: explanation dialog (type 2), confirm requests it with code 3.
        tap(a.tvContactSelect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without READ_CONTACTS the select tap shows an explanation dialog first.
        assertEquals("联系人权限：用于设置真实联系人姓名", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        // Resets the static click time shared by BaseActivity screens, which the tap just before
        // had set, so that the confirm tap is taken.
        BaseActivity.lastClickTime = 0;
        tap(dialog.findViewById(R.id.ivSure));
        // Confirming requests READ_CONTACTS with request code 3.
        assertEquals(3, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));

        // Granted: the picker (18) opens; the picked row fills name and number, spaces stripped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Calls the result callback as the system would after a grant, and with the permission
        // held the picker opens.
        a.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Contacts.rows.add(new String[]{"李四", "139 0000 1111"});
        Contacts.rows.add(new String[]{" 王五 ", "137 2222 3333"});
        Contacts.rows.add(new String[]{null, "136 4444"});
        // Row uri .../phones/1 picks the second row. The name " 王五 " is trimmed to 王五, and 137
        // 2222 3333 loses its spaces to give 13722223333.
        ShadowActivity.IntentForResult picker = answer(a, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
        assertEquals(18, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(Phone.CONTENT_URI, picker.intent.getData());
        assertEquals("王五", a.etName.getText().toString());
        assertEquals("13722223333", a.etPhoneNumber.getText().toString());
        // A row without a name gets the placeholder.
        tap(a.tvContactSelect);
        // Row 2 has a null name, so the placeholder fills the name field, and 136 4444 becomes
        // 1364444.
        answer(a, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "2")));
        assertEquals(str(R.string.func_no_name_contact), a.etName.getText().toString());
        assertEquals("1364444", a.etPhoneNumber.getText().toString());

        // Random: name and number of the same contact.
        tap(a.tvContactRandom);
        // The random choice takes name and number from the same row. Here the number keeps its
        // spaces, and a missing name still becomes the placeholder.
        String pair = a.etName.getText() + "/" + a.etPhoneNumber.getText();
        assertTrue(pair, Arrays.asList("李四/139 0000 1111", "王五/137 2222 3333",
                str(R.string.func_no_name_contact) + "/136 4444").contains(pair));

        // No contacts: toast.
        Contacts.rows.clear();
        // An empty provider makes the random choice toast instead of filling the form.
        tap(a.tvContactRandom);
        assertEquals(str(R.string.func_no_contact), toast());
    }

    @Test
    public void editModeChecksDuplicatesAgainstOtherCallers() {
        // first stays managed, so its getters show what the edit later commits, while the activity
        // receives a detached copy.
        CallTask first = store(1, "张三", "111");
        store(1, "李四", "222");
        // callTask together with cardPosition opens the form in edit mode, filled in from the
        // copy.
        CreateCallActivity a = start(CreateCallActivity.class, new Intent(app, CreateCallActivity.class)
                .putExtra("pageValue", 1).putExtra("callTask", Realm.getDefaultInstance().copyFromRealm(first)).putExtra("cardPosition", 0));
        assertEquals("张三", a.etName.getText().toString());
        assertEquals("111", a.etPhoneNumber.getText().toString());
        // Another caller's values are a duplicate.
        a.etName.setText("李四");
        a.etPhoneNumber.setText("222");
        save(a);
        assertEquals(str(R.string.func_contact_has_been_added), toast());
        assertEquals("张三", first.realmGet$name());
        // New values change the edited task only.
        a.etPhoneNumber.setText("333");
        save(a);
        assertEquals(str(R.string.func_edit_success), toast());
        assertTrue(a.isFinishing());
        assertEquals("李四", first.realmGet$name());
        assertEquals("333", first.realmGet$number());
        assertEquals("222", stored(1).get(1).realmGet$number());
        assertEquals(2, stored(1).size());
    }

    @Test
    public void callTaskParcelKeepsEveryField() {
        CallTask t = new CallTask();
        t.realmSet$createTime(1234567890123L);
        t.realmSet$callType(2);
        t.realmSet$name("星河");
        t.realmSet$number("555");
        t.realmSet$avatarPath("/x/a.jpg");
        t.realmSet$customAvatar(4);
        t.realmSet$isRandom(true);
        t.realmSet$isRepeat(false);
        // isNew is set as well, so the round trip shows the parcel carries it along with the
        // stored fields.
        t.isNew = true;
        Parcel p = Parcel.obtain();
        t.writeToParcel(p, 0);
        // Rewinds the parcel so that createFromParcel reads from the first field written.
        p.setDataPosition(0);
        CallTask c = CallTask.CREATOR.createFromParcel(p);
        // Recycled once the copy is built, since the assertions read only the copy.
        p.recycle();
        assertEquals(1234567890123L, c.realmGet$createTime());
        assertEquals(2, c.realmGet$callType());
        assertEquals("星河", c.realmGet$name());
        assertEquals("555", c.realmGet$number());
        assertEquals("/x/a.jpg", c.realmGet$avatarPath());
        assertEquals(4, c.realmGet$customAvatar());
        assertTrue(c.realmGet$isRandom());
        assertFalse(c.realmGet$isRepeat());
        assertTrue(c.isNew);
    }
}
