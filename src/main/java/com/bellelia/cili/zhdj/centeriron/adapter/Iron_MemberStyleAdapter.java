/*
 * Binds MemberStyleBean entries into tiles from the member-style layout. Each tile shows an icon
 * loaded by Glide, the work's name, creation time, author, praise count and comment count, and its
 * height is set to half the display width. With showCommentLayout false, the tiles switch to a
 * compact form that hides the comment row, title and author and moves the work's name into the
 * time view over a darkened strip. Taps go to the optional listener with their bind-time position.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.MemberStyleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的数据绑定实现
 *
 */

public class Iron_MemberStyleAdapter extends RecyclerView.Adapter<Iron_MemberStyleAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so addData also works before setData. A list given to setData is
     * held by reference and must be growable; addData appends into it.
     */
    private List<MemberStyleBean> mData = new ArrayList<>();
    private NoticeAdapterOnItemClickListener onItemClickListener;
    /**
     * An adapter-wide switch that every bind reads; true keeps the full tile layout.
     */
    private boolean showCommentLayout = true;
    /**
     * Used both for Glide loads and for the window service that supplies the display width.
     */
    private Context context;

    public Iron_MemberStyleAdapter(Context context) {
        this.context = context;
    }

    public boolean isShowCommentLayout() {
        return showCommentLayout;
    }

    /**
     * Only stores the flag; rows already bound keep their current layout until they are bound
     * again.
     */
    public void setShowCommentLayout(boolean showCommentLayout) {
        this.showCommentLayout = showCommentLayout;
    }

    /**
     * Holds the given list by reference; after setData(null), getItemCount reports 0 and addData
     * throws on the null list.
     */
    public void setData(List<MemberStyleBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<MemberStyleBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Null only after setData(null); a position past the end throws.
     */
    public MemberStyleBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private LinearLayout commentLayout;
        protected TextView releaseName;
        protected TextView likeCount_iron;
        protected TextView commentCount_iron;

        public ViewHolder(View v) {
            super(v);
            item = v;
            title = v.findViewById(R.id.theme_iron_memberStyle);
            startTime = v.findViewById(R.id.time_iron_memberStyle);
            releaseName = v.findViewById(R.id.releaseName_iron_memberStyle);
            image = v.findViewById(R.id.img_iron_memberStyle);
            likeCount_iron = v.findViewById(R.id.likeCount_iron);//点赞
            commentCount_iron = v.findViewById(R.id.commentCount_iron);//评论
            commentLayout = v.findViewById(R.id.commentLayout);
        }
    }

    @Override
    public Iron_MemberStyleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_memberstyle, parent, false);
        return new Iron_MemberStyleAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MemberStyleBean item = getItem(position);
        if (item != null) {
            // With an empty icon path no load starts, and a recycled row drops its previous image
            // for the placeholder. A failed load shows the placeholder too.
            if (!TextUtils.isEmpty(item.getIconUrlPath())) {
                Glide.with(context).load(item.getIconUrlPath())
                        .error(R.drawable.iron_placeholder)
                        .into(holder.image);
            } else {
                Glide.clear(holder.image);
                holder.image.setImageResource(R.drawable.iron_placeholder);
            }
            // These reads go through getShow(), and the author also goes through getUser(); a null
            // at either step throws during the bind.
            holder.title.setText(item.getShow().getOpusName());
            holder.startTime.setText(item.getShow().getCreateTime());
            holder.releaseName.setText(item.getShow().getUser().getName());
            holder.likeCount_iron.setText(item.getShow().getPraiseNum());//点赞数
            // The comment count is read from the entry itself, while the praise count comes from
            // its show.
            holder.commentCount_iron.setText(item.getCommentNum());//评论数
            // Compact mode leaves only the icon and the work's name visible. The name, written
            // over the creation time set above, sits start-aligned and vertically centred on
            // semi-transparent black (#60000000, alpha 0x60).
            if (!showCommentLayout) {
                holder.commentLayout.setVisibility(View.GONE);
                holder.startTime.setText(item.getShow().getOpusName());
                holder.releaseName.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.startTime.setBackgroundColor(Color.parseColor("#60000000"));
                holder.startTime.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            //条目高度设为屏幕宽度的一半
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // New WRAP_CONTENT params replace those set at inflation, and only the height is then
            // fixed: a display 1080 pixels wide gives 540-pixel tiles, and integer division drops
            // the half pixel for an odd width.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = wm.getDefaultDisplay().getWidth() / 2;

            // itemView and item are the same view; the ViewHolder constructor stores it in both.
            holder.itemView.setLayoutParams(params);
            // Replaces the previous bind's listener and reports the bind-time position; a tap is
            // ignored while no listener is set.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onStyleItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface NoticeAdapterOnItemClickListener {
        /**
         * item 的点击事件
         *
         * @param view
         * @param position
         */
        void onStyleItemClick(View view, int position);
    }
}
