// Stand-in for the dialog layer's listener types the app calls as m.a.a.j_2; used by m.a.a.g_2.
package m.a.a;

import android.animation.Animator;
import android.view.View;

/**
 * Listener types of the dialog layer.
 */
public class j_2 {

    /**
     * Fills the content once it exists, just before the dialog shows.
     */
    public interface g {
        void a(g_2 dialog);
    }

    /**
     * Animators for the content: a when it comes in, b when it goes out.
     */
    public interface m_2 {
        Animator a(View content);

        Animator b(View content);
    }

    /**
     * Click on a view of the content.
     */
    public interface o {
        void a(g_2 dialog, View view);
    }

    /**
     * Dismiss pair: b while dismissing, a once dismissed.
     */
    public interface p {
        void a(g_2 dialog);

        void b(g_2 dialog);
    }

    /**
     * Visibility pair: a when shown, b when dismissed.
     */
    public interface r {
        void a(g_2 dialog);

        void b(g_2 dialog);
    }
}
