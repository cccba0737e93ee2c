// Stand-in for the utility library's init f.c.a.a.x; remembers the Application and tracks its activities.
package f.c.a.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Init of the utility stand-ins. Every start (and, under Robolectric, every test) calls a(Application)
 * with the new Application, so the other utilities always reach the current one through {@link #app}.
 */
public final class x {

    /** The current Application, set by a(Application). */
    public static Application app;

    /** Live activities, the most recently created, started or resumed last. */
    public static final List<Activity> activities = new ArrayList<>();

    /** Keeps {@link #activities} in step with the activity lifecycle. */
    public static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            toTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            toTop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            toTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    /** Remembers the application and starts tracking its activities; a previous one is let go. */
    public static void a(Application application) {
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(callbacks);
        }
        activities.clear();
        app = application;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    static void toTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }
}
