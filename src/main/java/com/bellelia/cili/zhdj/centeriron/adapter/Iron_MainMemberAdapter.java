/*
 * Shows a list of UserBody records as rows from the main-member layout, each with a portrait that
 * Glide loads from the user's path and four lines of text. setData holds the list by reference,
 * addData appends into it, and both refresh every row. A tap on a row goes, with its bind-time
 * position, to the listener if one is set.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;

import java.util.List;

/**
 * 默认的数据绑定实现
 *
 */

public class Iron_MainMemberAdapter extends RecyclerView.Adapter<Iron_MainMemberAdapter.ViewHolder> {
    /**
     * Null until setData is called; while null, getItemCount reports 0 and getItem returns null.
     */
    private List<UserBody> mData;
    private NoticeAdapterOnItemClickListener onItemClickListener;
    /**
     * Context that Glide.with ties the portrait loads to; it is set once in the constructor.
     */
    private Context context;

    public Iron_MainMemberAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserBody> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<UserBody> data) {
        // Appends into the list given to setData, so setData must come first with a non-null list
        // that can grow.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public UserBody getItem(int position) {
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

        protected TextView phone;
        private TextView releaseName;
        protected TextView org;

        /**
         * Finds the five views that onBindViewHolder writes; the lookups run once per inflated row
         * and are reused each time the row is recycled.
         */
        public ViewHolder(View v) {
            super(v);
            item = v;
            image = v.findViewById(R.id.head_iron_dialog);
            title = v.findViewById(R.id.contentName_iron_dialog);
            releaseName = v.findViewById(R.id.introduce_iron_dialog);
            phone = v.findViewById(R.id.phoneNum_iron_dialog);
            org = v.findViewById(R.id.orgName_iron_dialog);
        }
    }

    @Override
    public Iron_MainMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_mainmember, parent, false);
        return new Iron_MainMemberAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Iron_MainMemberAdapter.ViewHolder holder, final int position) {
        final UserBody item = getItem(position);
        if (item != null) {
            // With an empty path no load starts, and a recycled row drops the image it showed
            // before for the placeholder portrait, which Glide also shows if a load fails.
            if (!TextUtils.isEmpty(item.getPath())) {
                Glide.with(context).load(item.getPath())
                        .error(R.drawable.portrait_placeholder)
                        .into(holder.image);
            } else {
                Glide.clear(holder.image);
                holder.image.setImageResource(R.drawable.portrait_placeholder);
            }
            // The view fields receive data unlike their names: releaseName, phone and org are
            // filled with achievement, nation and birthday.
            holder.title.setText(item.getName());
            holder.releaseName.setText(item.getAchievement());//成就
            holder.phone.setText(item.getNation());//民族
            holder.org.setText(item.getBirthday());//生日

            // Replaces the previous bind's listener and reports the position held at this bind; a
            // tap is ignored while no listener is set.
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
