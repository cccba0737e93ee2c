/*
 * Walks the app from its launcher screen through the screens each one opens, under Robolectric
 * with native graphics so that views really draw. Robolectric records startActivity instead of
 * carrying it out, so each pass builds the recorded target, runs its looper, then reads what that
 * screen started. The loop stops when a screen starts nothing or after five screens.
 */
package com.uu1.lfotb.wlr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (the host's part): builds the launcher activity named in the manifest, lets each
 * screen route on to the next one it starts, and saves a PNG of every screen reached under
 * target/screens/. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // setClassName changes launch itself, so the first screen still receives the MAIN action
        // and LAUNCHER category; if several launcher activities exist, the first one found is
        // used.
        Intent next = launch.setClassName(app, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int step = 1; next != null && step <= 5; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible, so
            // the decor view has a size before it is drawn.
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // Runs the tasks posted to the paused main looper within one second, such as a delayed
            // jump from a splash screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A screen that only routes (finishes at once) shows nothing to save.
            if (!activity.isFinishing()) {
                View root = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File(dir, step + "-" + screen.getSimpleName() + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            // Takes the first activity this screen started, or null, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }
}
