/*
 * Holds fixed caller data as static tables plus a helper that makes a fresh image file; nothing
 * here keeps state between calls.
 */
package app.call.main.core.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.uu1.lfotb.wlr.R;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * Preset caller data: avatars, nicknames, and files for camera and crop output.
 */
public class CallDataHelper {
    /** Preset avatars; a task's customAvatar indexes this array. */
    public static final int[] AVATAR_RES = {
            R.mipmap.avatar_1, R.mipmap.avatar_2, R.mipmap.avatar_3, R.mipmap.avatar_4,
            R.mipmap.avatar_5, R.mipmap.avatar_6, R.mipmap.avatar_7, R.mipmap.avatar_8
    };

    /** Nicknames for random WeChat callers. */
    public static final String[] NICKNAMES = {
            "小太阳", "追风少年", "柠檬不萌", "晴天", "一只猫", "大白", "星河", "南风",
            "橘子汽水", "安静的鱼", "老王", "阿杰", "小鹿", "木子", "奶茶", "夏天",
            "静待花开", "青柠", "糖糖", "远方"
    };

    /** A random index into AVATAR_RES. */
    public static int randomAvatarIndex() {
        // A new Random on each call; nextInt(8) gives 0..7, always a valid AVATAR_RES index, and
        // the range follows the array if it grows.
        return new Random().nextInt(AVATAR_RES.length);
    }

    /**
     * A new empty JPEG file under files/images/, shared through the app's FileProvider
     * (authority package name + ".fileprovider"). Null when the file cannot be made.
     */
    public static Uri createImageUri(Context context) {
        File dir = new File(context.getFilesDir(), "images");
        // The mkdirs result is ignored: an existing folder just returns false, and a folder that
        // cannot be made makes createTempFile throw, which ends in null.
        dir.mkdirs();
        try {
            // createTempFile adds a random part between IMG_ and .jpg and creates the file, so
            // each call gets a new, empty file.
            File file = File.createTempFile("IMG_", ".jpg", dir);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
