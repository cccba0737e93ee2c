/*
 * Connects the sixteen views of a call card to the fields of CallPhoneAdapter.ViewHolder and
 * releases them again. The constructor runs once per holder, finding each view by id inside source
 * and casting it to the field's type. unbind reverses every assignment and marks the binding
 * cleared by dropping target, so calling it twice throws IllegalStateException.
 */
package com.uu1.lfotb.wlr.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uu1.lfotb.wlr.R;

public class CallPhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second call.
     */
    public CallPhoneAdapter.ViewHolder target;

    @UiThread
    public CallPhoneAdapter$ViewHolder_ViewBinding(CallPhoneAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup must succeed: a missing id, or a view of another class, raises an exception
        // whose text uses the quoted field description. The inflated card layout must therefore
        // hold all sixteen ids.
        target.ivEditor = Utils.findRequiredViewAsType(source, R.id.iv_editor, "field 'ivEditor'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvFromCall = Utils.findRequiredViewAsType(source, R.id.tv_from_call, "field 'tvFromCall'", TextView.class);
        target.ivShortcuts = Utils.findRequiredViewAsType(source, R.id.iv_shortcuts, "field 'ivShortcuts'", ImageView.class);
        target.tvShortcuts = Utils.findRequiredViewAsType(source, R.id.tv_shortcuts, "field 'tvShortcuts'", TextView.class);
        target.lnCreateShortcuts = Utils.findRequiredViewAsType(source, R.id.lnCreateShortcuts, "field 'lnCreateShortcuts'", LinearLayout.class);
        target.ivCallNow = Utils.findRequiredViewAsType(source, R.id.iv_call_now, "field 'ivCallNow'", ImageView.class);
        target.tvCallNow = Utils.findRequiredViewAsType(source, R.id.tv_call_now, "field 'tvCallNow'", TextView.class);
        target.lnCallNow = Utils.findRequiredViewAsType(source, R.id.lnCallNow, "field 'lnCallNow'", LinearLayout.class);
        target.clRootView = Utils.findRequiredViewAsType(source, R.id.cl_root_view, "field 'clRootView'", ConstraintLayout.class);
        // viewBg is typed as plain View, so it is found without a class check.
        target.viewBg = Utils.findRequiredView(source, R.id.v_bg, "field 'viewBg'");
        target.tvWordAvatar = Utils.findRequiredViewAsType(source, R.id.tv_word_avatar, "field 'tvWordAvatar'", TextView.class);
        target.ivNewPhone = Utils.findRequiredViewAsType(source, R.id.iv_new_phone, "field 'ivNewPhone'", ImageView.class);
        target.ivNewWeChat = Utils.findRequiredViewAsType(source, R.id.iv_new_wechat, "field 'ivNewWeChat'", ImageView.class);
        target.flAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'flAvatar'", FrameLayout.class);
        target.flWordAvatar = Utils.findRequiredViewAsType(source, R.id.fl_word_avatar, "field 'flWordAvatar'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be nulled after the binding has dropped its own
        // reference.
        CallPhoneAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field means the holder keeps no reference to the views once unbound. A
        // field left out here would still point at its old view.
        target.ivEditor = null;
        target.ivAvatar = null;
        target.tvFromCall = null;
        target.ivShortcuts = null;
        target.tvShortcuts = null;
        target.lnCreateShortcuts = null;
        target.ivCallNow = null;
        target.tvCallNow = null;
        target.lnCallNow = null;
        target.clRootView = null;
        target.viewBg = null;
        target.tvWordAvatar = null;
        target.ivNewPhone = null;
        target.ivNewWeChat = null;
        target.flAvatar = null;
        target.flWordAvatar = null;
    }
}
