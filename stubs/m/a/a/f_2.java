// Stand-in for the dialog layer's stock animators the app calls as m.a.a.f_2; plain ObjectAnimators.
package m.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * In and out animators for dialog content.
 */
public class f_2 {
    public static final long DURATION = 250;

    /**
     * Fades and zooms the view out.
     */
    public static Animator a(View view) {
        return zoom(view, 1f, 0f, 1f, 0.8f, new AccelerateInterpolator());
    }

    /**
     * Fades and zooms the view in.
     */
    public static Animator b(View view) {
        return zoom(view, 0f, 1f, 0.8f, 1f, new DecelerateInterpolator());
    }

    /**
     * Slides the view out to the bottom of the screen.
     */
    public static Animator c(View view) {
        float height = view.getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, height);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(DURATION);
        return animator;
    }

    /**
     * Slides the view in from the bottom of the screen.
     */
    public static Animator d(View view) {
        float height = view.getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height, 0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(DURATION);
        return animator;
    }

    private static Animator zoom(View view, float alphaFrom, float alphaTo, float scaleFrom, float scaleTo,
                                 android.animation.TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, alphaFrom, alphaTo),
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleFrom, scaleTo),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleFrom, scaleTo));
        animator.setInterpolator(interpolator);
        animator.setDuration(DURATION);
        return animator;
    }
}
