/*
 * Queries the contacts provider's phone table with a fixed projection and maps rows to plain
 * values. Both methods close the cursor through try-with-resources and turn any failure into null,
 * so callers of getContacts must tell null (failure) from an empty list (no phone rows).
 */
package app.call.main.core.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.uu1.lfotb.wlr.bean.ContactPhone;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads phone contacts from the contacts provider.
 */
public class ContactHelper {

    /** Every phone row (name, number, photo uri); null when the query fails. */
    public static List<ContactPhone> getContacts(Context context) {
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI
        };
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            // The provider may return a null cursor; try-with-resources then skips close, and this
            // check turns it into the failure result.
            if (cursor == null) {
                return null;
            }
            List<ContactPhone> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Column indices follow the projection (0 name, 1 number, 2 photo), but
                // ContactPhone takes number first, then name, then photo; keep both orders in step
                // when changing either.
                list.add(new ContactPhone(cursor.getString(1), cursor.getString(0), cursor.getString(2)));
            }
            return list;
        } catch (Exception e) {
            // Any exception, such as a SecurityException when the contacts permission is missing,
            // ends here as null.
            e.printStackTrace();
            return null;
        }
    }

    /** {name, number} of the picked phone row, or null when there is none. */
    public static String[] getContactInfo(Context context, Uri uri) {
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // Only the first row is read; a picked uri with no rows gives null, the same as a
            // failed query.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return new String[]{cursor.getString(0), cursor.getString(1)};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
