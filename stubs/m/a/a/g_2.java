// Stand-in for the dialog layer the app calls as m.a.a.g_2; a full-screen android.app.Dialog.
package m.a.a;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A dialog that covers the whole window with a coloured backdrop and places the content on it
 * by gravity. Setters return this so calls can be chained; d() shows and a() dismisses.
 * Dismissing is immediate (the out animator is not run), so callers see it closed at once.
 */
public class g_2 {
    public final Context context;
    public final Dialog dialog;
    /** Full-screen backdrop holding the content. */
    public final FrameLayout backdrop;
    public View content;
    public int gravity = Gravity.CENTER;
    public boolean cancelOnTouchOutside = true;
    public boolean cancelOnBack = true;
    public j_2.m_2 animators;
    public j_2.g binder;
    public j_2.p dismissListener;
    public j_2.r visibleListener;

    public g_2(Context context) {
        this.context = context;
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (cancelOnBack) {
                    g_2.this.a();
                }
            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        backdrop = new FrameLayout(context);
        backdrop.setOnClickListener(v -> {
            if (cancelOnTouchOutside) {
                a();
            }
        });
        dialog.setContentView(backdrop, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static g_2 a(Context context) {
        return new g_2(context);
    }

    /**
     * Inflates the content layout at once.
     */
    public g_2 b(int layoutRes) {
        if (content != null) {
            backdrop.removeView(content);
        }
        content = LayoutInflater.from(context).inflate(layoutRes, backdrop, false);
        // Taps on the content must not reach the backdrop, which cancels on touch outside.
        content.setClickable(true);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        backdrop.addView(content);
        return this;
    }

    /**
     * Colour of the backdrop behind the content.
     */
    public g_2 a(int colour) {
        backdrop.setBackgroundColor(colour);
        return this;
    }

    /**
     * Gravity of the content on the backdrop.
     */
    public g_2 d(int gravity) {
        this.gravity = gravity;
        if (content != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
            params.gravity = gravity;
            content.setLayoutParams(params);
        }
        return this;
    }

    /**
     * Whether a tap on the backdrop dismisses.
     */
    public g_2 b(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /**
     * Whether Back dismisses.
     */
    public g_2 a(boolean cancelOnBack) {
        this.cancelOnBack = cancelOnBack;
        return this;
    }

    public g_2 a(j_2.m_2 animators) {
        this.animators = animators;
        return this;
    }

    /**
     * Called once with this dialog after the content exists, just before it first shows.
     */
    public g_2 a(j_2.g binder) {
        this.binder = binder;
        return this;
    }

    public g_2 a(j_2.p dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public g_2 a(j_2.r visibleListener) {
        this.visibleListener = visibleListener;
        return this;
    }

    /**
     * Click on the view with this id.
     */
    public g_2 a(int id, j_2.o listener) {
        View view = content.findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> listener.a(this, v));
        }
        return this;
    }

    /**
     * The same click on each of these views.
     */
    public g_2 a(j_2.o listener, int... ids) {
        for (int id : ids) {
            a(id, listener);
        }
        return this;
    }

    /**
     * Click on the view with this id, then dismiss.
     */
    public g_2 b(int id, j_2.o listener) {
        return a(id, (layer, view) -> {
            listener.a(layer, view);
            layer.a();
        });
    }

    /**
     * Dismiss on a click of the view with this id or any of the others.
     */
    public g_2 a(int id, int... ids) {
        j_2.o dismiss = (layer, view) -> layer.a();
        a(id, dismiss);
        return a(dismiss, ids);
    }

    /**
     * The content's view with this id, or null.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V c(int id) {
        return (V) content.findViewById(id);
    }

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    public void a(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the soft keyboard.
     */
    public void c() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(backdrop.getWindowToken(), 0);
    }

    /**
     * Shows the dialog: runs the binder once, then shows and starts the in animator.
     */
    public void d() {
        if (binder != null) {
            j_2.g first = binder;
            binder = null;
            first.a(this);
        }
        dialog.show();
        if (animators != null && content != null) {
            Animator in = animators.a(content);
            if (in != null) {
                in.start();
            }
        }
        if (visibleListener != null) {
            visibleListener.a(this);
        }
    }

    /**
     * Dismisses at once. The dismiss pair's b and the visibility pair's b run first, while the
     * window is still there; the dismiss pair's a runs once it is gone.
     */
    public void a() {
        if (!dialog.isShowing()) {
            return;
        }
        if (dismissListener != null) {
            dismissListener.b(this);
        }
        if (visibleListener != null) {
            visibleListener.b(this);
        }
        dialog.dismiss();
        if (dismissListener != null) {
            dismissListener.a(this);
        }
    }

    /**
     * Whether the dialog is showing.
     */
    public boolean b() {
        return dialog.isShowing();
    }
}
