/*
 * Binds the icon and name views of a module row to ModuleAdapter.ViewHolder fields, failing with
 * an exception if either id is missing or has the wrong class. unbind nulls both fields and may
 * run once; a second call throws IllegalStateException.
 */
package com.uu1.lfotb.wlr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uu1.lfotb.wlr.R;

public class ModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ModuleAdapter.ViewHolder target;

    @UiThread
    public ModuleAdapter$ViewHolder_ViewBinding(ModuleAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivModule = Utils.findRequiredViewAsType(source, R.id.iv_module, "field 'ivModule'", ImageView.class);
        target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tvModuleName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModuleAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivModule = null;
        target.tvModuleName = null;
    }
}
