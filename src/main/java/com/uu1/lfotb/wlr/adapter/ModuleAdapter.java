/*
 * Shows each ModuleBean as a row with an image and a name, one row per list entry, with no click
 * handling. The list is held by reference, so changes to it reach the screen only when the adapter
 * is notified and rows are rebound.
 */
package com.uu1.lfotb.wlr.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uu1.lfotb.wlr.R;
import com.uu1.lfotb.wlr.bean.ModuleBean;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder> {
    public List<ModuleBean> modules;

    public ModuleAdapter(List<ModuleBean> modules) {
        this.modules = modules;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // pic is passed as an image resource id, and module supplies the row's text.
        holder.ivModule.setImageResource(modules.get(position).pic);
        holder.tvModuleName.setText(modules.get(position).module);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_module)
        public ImageView ivModule;
        @BindView(R.id.tv_module_name)
        public TextView tvModuleName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
