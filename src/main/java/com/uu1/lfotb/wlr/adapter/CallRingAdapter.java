/*
 * Lists CallRing entries as selectable rows, each showing its title and a selected or unselected
 * icon taken from the entry's isSelect flag. A tap only reports the row's position to
 * OnRingSelectListener. The adapter changes no flag itself, so the icons change only after the
 * handler updates the entries and the rows are bound again.
 */
package com.uu1.lfotb.wlr.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uu1.lfotb.wlr.R;
import com.uu1.lfotb.wlr.bean.CallRing;

import java.util.List;

public class CallRingAdapter extends RecyclerView.Adapter<CallRingAdapter.ViewHolder> {
    public List<CallRing> rings;
    public OnRingSelectListener listener;

    public CallRingAdapter(List<CallRing> rings, OnRingSelectListener listener) {
        this.rings = rings;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CallRing callRing = rings.get(position);
        holder.tvCallRing.setText(callRing.title);
        // Both branches set an image, so a recycled row never keeps the previous row's icon.
        if (callRing.isSelect) {
            holder.ivSelectState.setImageResource(R.mipmap.ic_ring_selected);
        } else {
            holder.ivSelectState.setImageResource(R.mipmap.ic_ring_unselected);
        }
        holder.flRootView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time and can be NO_POSITION (-1) during pending
                // updates.
                listener.onRingSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no header or footer, so the item count equals the list size.
        return rings.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_ring, parent, false));
    }

    public interface OnRingSelectListener {
        void onRingSelected(int adapterPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_state)
        public ImageView ivSelectState;
        @BindView(R.id.tv_call_ring)
        public TextView tvCallRing;
        @BindView(R.id.fl_root_view)
        public FrameLayout flRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
