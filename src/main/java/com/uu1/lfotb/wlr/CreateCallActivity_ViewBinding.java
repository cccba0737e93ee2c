/*
 * Connects CreateCallActivity to its inflated views. The constructor looks up each id in source
 * and stores the views in the activity's fields. It also gives the five clickable views debounced
 * listeners that all call the activity's onClick. unbind reverses this exactly once: it nulls the
 * activity's fields and removes the listeners, which the view fields here keep reachable.
 */
package com.uu1.lfotb.wlr;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateCallActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it, so a second unbind throws.
     */
    public CreateCallActivity target;

    /**
     * These hold the clickable views so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    public View viewSave;

    public View viewAvatar;

    public View viewContactRandom;

    public View viewContactSelect;

    public View viewBack;

    /**
     * Each findRequired lookup fails with the given description if its id is missing from source,
     * so every listed id must exist in the layout.
     */
    @UiThread
    public CreateCallActivity_ViewBinding(final CreateCallActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        viewSave = view;
        // DebouncingOnClickListener drops clicks that follow an accepted one too quickly, which
        // keeps rapid repeated taps from reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.flAvatar, "field 'flAvatar' and method 'onClick'");
        target.flAvatar = Utils.castView(view, R.id.flAvatar, "field 'flAvatar'", FrameLayout.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvContactRandom, "field 'tvContactRandom' and method 'onClick'");
        target.tvContactRandom = Utils.castView(view, R.id.tvContactRandom, "field 'tvContactRandom'", TextView.class);
        viewContactRandom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContactSelect, "field 'tvContactSelect' and method 'onClick'");
        target.tvContactSelect = Utils.castView(view, R.id.tvContactSelect, "field 'tvContactSelect'", TextView.class);
        viewContactSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // flBack gets only a listener, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.flBack, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * May run only once. Afterwards the activity's view fields are null and the five views no
     * longer call onClick.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreateCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.tvSave = null;
        target.ivAvatar = null;
        target.flAvatar = null;
        target.etName = null;
        target.etPhoneNumber = null;
        target.etNickName = null;
        target.tvContactRandom = null;
        target.tvContactSelect = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewContactRandom.setOnClickListener(null);
        viewContactRandom = null;
        viewContactSelect.setOnClickListener(null);
        viewContactSelect = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
