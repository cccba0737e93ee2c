/*
 * Shows a list of call cards built from CallTask entries, followed by one footer card for adding a
 * new call. getItemCount reports one more than the list size, and getItemViewType marks that last
 * position with type 18. onCreateViewHolder uses that type to inflate either the footer or the
 * card layout. onBindViewHolder gives both kinds the same width and picks backgrounds, icons and
 * labels from layoutStyle, from the task's random flag and avatar data, and from the stored
 * call_time setting. Taps are passed out through OnCallActionListener; the adapter changes no task
 * data itself.
 */
package com.uu1.lfotb.wlr.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.uu1.lfotb.wlr.R;
import com.uu1.lfotb.wlr.bean.CallTask;

import app.call.main.core.util.CallDataHelper;

import java.util.List;

public class CallPhoneAdapter extends RecyclerView.Adapter {
    /**
     * Chooses the visual set. The card switch handles only 1 and 2, while the footer treats 1 as
     * one look and every other value as the second look.
     */
    public int layoutStyle;
    /**
     * Backing list, held by reference. Adapter position i shows callTasks.get(i), and position
     * callTasks.size() is the footer.
     */
    public List<CallTask> callTasks;
    /**
     * May be null; every click handler checks it before calling.
     */
    public OnCallActionListener listener;
    /**
     * When true, the footer is drawn at 40% alpha with the max label, and a tap shows a toast
     * instead of reporting an add.
     */
    public boolean addCallDisabled;

    public CallPhoneAdapter(int style, List<CallTask> callTasks, OnCallActionListener listener) {
        this.layoutStyle = style;
        this.callTasks = callTasks;
        this.listener = listener;
    }

    /**
     * Only stores the flag. Footer alpha and label follow it on the next bind, while an already
     * bound footer's click handler reads the field at tap time.
     */
    public void setAddCallDisabled(boolean addCallDisabled) {
        this.addCallDisabled = addCallDisabled;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so an empty list still yields one item: the footer at position 0.
        return callTasks.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the extra last item is the footer
        if (position == callTasks.size()) {
            // 18 only needs to differ from the default type 0 that super returns for cards.
            // onCreateViewHolder compares against the same number.
            return 18;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both item kinds get the same width, 82% of ScreenUtils.getScreenWidth() with the fraction dropped. For example,
        // 1000 gives 820.
        final int itemWidth = (int) (ScreenUtils.getScreenWidth() * 0.82f);
        // The footer is recognised by holder class, which follows from the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof FootViewHolder) {
            FootViewHolder vh = (FootViewHolder) holder;
            // The existing LayoutParams are changed and set back, so the new width is applied as a
            // layout update.
            ViewGroup.LayoutParams params = vh.clRootView.getLayoutParams();
            params.width = itemWidth;
            vh.clRootView.setLayoutParams(params);
            // Style 1 takes the first set of drawables and main_color_2; any other style takes the
            // second set and main_color_3.
            vh.viewBg.setBackgroundResource(layoutStyle == 1 ? R.mipmap.bg_footer_phone : R.mipmap.bg_footer_wechat);
            vh.tvAddCall.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), layoutStyle == 1 ? R.color.main_color_2 : R.color.main_color_3));
            vh.ivAddCall.setImageResource(layoutStyle == 1 ? R.mipmap.ic_add_phone : R.mipmap.ic_add_wechat);
            vh.ivAvatar.setImageResource(layoutStyle == 1 ? R.mipmap.bg_avatar_5 : R.mipmap.bg_footer_avatar_wechat);
            // Alpha and label are set in both states on every bind, so a recycled footer never
            // keeps the other state.
            vh.flAddCall.setAlpha(addCallDisabled ? 0.4f : 1f);
            vh.tvCustomCall.setText(addCallDisabled ? R.string.custom_call_max : R.string.custom_call);
            // The lambda reads addCallDisabled when tapped, not when bound.
            vh.flAddCall.setOnClickListener(v -> {
                if (addCallDisabled) {
                    ToastUtils.showShort(R.string.custom_call_max);
                } else {
                    if (listener != null) {
                        listener.onAddCallClick();
                    }
                }
            });
        } else if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            ViewGroup.LayoutParams params = vh.clRootView.getLayoutParams();
            params.width = itemWidth;
            vh.clRootView.setLayoutParams(params);
            // Positions reaching this branch are below callTasks.size(), because the footer takes
            // position size().
            final CallTask callTask = callTasks.get(position);

            // Random tasks hide the edit icon, so onEditClick can only be reached for non-random
            // tasks.
            vh.ivEditor.setVisibility(callTask.realmGet$isRandom() ? View.GONE : View.VISIBLE);
            vh.tvFromCall.setText(callTask.realmGet$name());

            // Only styles 1 and 2 set the card's background, icons and avatar here.
            switch (layoutStyle) {
                case 1:
                    vh.viewBg.setBackgroundResource(callTask.realmGet$isRandom() ? R.mipmap.bg_card_phone_random : R.mipmap.bg_card_phone);
                    vh.ivShortcuts.setImageResource(R.mipmap.ic_shortcut_phone);
                    vh.ivCallNow.setImageResource(R.mipmap.ic_call_now_phone);
                    vh.tvWordAvatar.setText(callTask.realmGet$name());
                    vh.ivNewPhone.setVisibility(callTask.isNew ? View.VISIBLE : View.GONE);
                    if (callTask.realmGet$isRandom()) {
                        //随机拨号
                        vh.flWordAvatar.setVisibility(View.INVISIBLE);
                        vh.ivAvatar.setImageResource(R.mipmap.bg_avatar_5);
                        vh.flAvatar.setVisibility(View.VISIBLE);
                        // The cast requires tvFromCall's parent to be a ConstraintLayout. dp2px
                        // converts the 12dp top margin to pixels for the screen density.
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vh.tvFromCall.getLayoutParams();
                        layoutParams.topMargin = SizeUtils.dp2px(12.0F);
                        vh.tvFromCall.setLayoutParams(layoutParams);
                    } else {
                        //文字头像
                        vh.flWordAvatar.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the hidden frame's space in the layout.
                        vh.flAvatar.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    // Style 2 applies the 12dp name margin to every card, random or not.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vh.tvFromCall.getLayoutParams();
                    layoutParams.topMargin = SizeUtils.dp2px(12.0F);
                    vh.tvFromCall.setLayoutParams(layoutParams);
                    vh.viewBg.setBackgroundResource(callTask.realmGet$isRandom() ? R.mipmap.bg_card_wechat_random : R.mipmap.bg_card_wechat);
                    vh.ivShortcuts.setImageResource(R.mipmap.ic_shortcut_wechat);
                    vh.ivCallNow.setImageResource(R.mipmap.ic_call_now_wechat);
                    vh.flWordAvatar.setVisibility(View.INVISIBLE);
                    vh.flAvatar.setVisibility(View.VISIBLE);
                    vh.ivNewWeChat.setVisibility(callTask.isNew ? View.VISIBLE : View.GONE);
                    // For a non-random task, a non-empty avatarPath wins and is loaded by Glide.
                    // Otherwise a customAvatar of 0 or more indexes CallDataHelper.AVATAR_RES, and
                    // a negative one sets no image here. For example, an empty path with
                    // customAvatar 2 shows AVATAR_RES[2].
                    if (!callTask.realmGet$isRandom()) {
                        if (!TextUtils.isEmpty(callTask.realmGet$avatarPath())) {
                            // Glide loads the image asynchronously, tied to the item view's
                            // context.
                            Glide.with(holder.itemView.getContext()).load(callTask.realmGet$avatarPath()).into(vh.ivAvatar);
                        } else if (callTask.realmGet$customAvatar() >= 0) {
                            vh.ivAvatar.setImageResource(CallDataHelper.AVATAR_RES[callTask.realmGet$customAvatar()]);
                        }
                    } else {
                        vh.ivAvatar.setImageResource(R.mipmap.bg_avatar_4);
                    }
                    break;
            }
            // call_time is read through SPUtils and defaults to 1 when unset, which selects the
            // call-now label.
            int count = SPUtils.getInstance().getInt("call_time", 1);
            // Only these six values set a label; any other stored number leaves tvCallNow's text
            // unchanged by this bind.
            switch (count) {
                case 1:
                    vh.tvCallNow.setText(R.string.call_now);
                    break;
                case 3:
                    vh.tvCallNow.setText(R.string.call_after_3s);
                    break;
                case 5:
                    vh.tvCallNow.setText(R.string.call_after_5s);
                    break;
                case 10:
                    vh.tvCallNow.setText(R.string.call_after_10s);
                    break;
                case 30:
                    vh.tvCallNow.setText(R.string.call_after_30s);
                    break;
                case 60:
                    vh.tvCallNow.setText(R.string.call_after_60s);
                    break;
            }

            // getAdapterPosition is read at tap time, so a card that moved since binding reports
            // its current position. It can be NO_POSITION (-1) while the adapter has pending
            // updates.
            vh.ivEditor.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEditClick(callTask, holder.getAdapterPosition());
                }
            });
            vh.lnCallNow.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCallClick(callTask, holder.getAdapterPosition(), false);
                }
            });
            // A long press sends the same callback with singleCall true, where a plain tap sends
            // false.
            vh.lnCallNow.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onCallClick(callTask, holder.getAdapterPosition(), true);
                }
                // Consumed, so releasing the finger does not also deliver the normal click.
                return true;
            });
            vh.lnCreateShortcuts.setOnClickListener(v -> {
                if (listener != null) {
                    // Passes this card's word-avatar TextView along with the task.
                    listener.onShortcutClick(callTask, holder.getAdapterPosition(), ((ViewHolder) holder).tvWordAvatar);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This must match the number returned by getItemViewType; every other type gets a call
        // card.
        if (viewType == 18) {
            // With attachToRoot false, the parent supplies layout params while RecyclerView
            // attaches the view itself.
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_footer, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_card, parent, false));
    }

    /**
     * Receives user actions from the cards and the footer. The positions it gets are adapter
     * positions read at tap time.
     */
    public interface OnCallActionListener {
        void onEditClick(CallTask task, int adapterPosition);

        void onShortcutClick(CallTask task, int adapterPosition, View view);

        void onCallClick(CallTask task, int adapterPosition, boolean singleCall);

        void onAddCallClick();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_editor)
        public ImageView ivEditor;
        @BindView(R.id.tv_from_call)
        public TextView tvFromCall;
        @BindView(R.id.iv_shortcuts)
        public ImageView ivShortcuts;
        @BindView(R.id.tv_shortcuts)
        public TextView tvShortcuts;
        @BindView(R.id.iv_call_now)
        public ImageView ivCallNow;
        @BindView(R.id.tv_call_now)
        public TextView tvCallNow;
        @BindView(R.id.cl_root_view)
        public ConstraintLayout clRootView;
        @BindView(R.id.tv_word_avatar)
        public TextView tvWordAvatar;
        @BindView(R.id.iv_avatar)
        public ImageView ivAvatar;
        @BindView(R.id.v_bg)
        public View viewBg;
        @BindView(R.id.iv_new_phone)
        public ImageView ivNewPhone;
        @BindView(R.id.iv_new_wechat)
        public ImageView ivNewWeChat;
        @BindView(R.id.fl_avatar)
        public FrameLayout flAvatar;
        @BindView(R.id.fl_word_avatar)
        public FrameLayout flWordAvatar;
        @BindView(R.id.lnCreateShortcuts)
        public LinearLayout lnCreateShortcuts;
        @BindView(R.id.lnCallNow)
        public LinearLayout lnCallNow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_custom_call)
        public TextView tvCustomCall;
        @BindView(R.id.iv_add_call)
        public ImageView ivAddCall;
        @BindView(R.id.tv_add_call)
        public TextView tvAddCall;
        @BindView(R.id.fl_add_call)
        public LinearLayout flAddCall;
        @BindView(R.id.cl_root_view)
        public ConstraintLayout clRootView;
        @BindView(R.id.v_bg)
        public View viewBg;
        @BindView(R.id.iv_avatar)
        public ImageView ivAvatar;

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
