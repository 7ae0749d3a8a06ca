/*
 * Fills tiles from the new-style layout with each ExcellentBody record's title and name, and an
 * image loaded by Glide that falls back to a banner drawable. Each tile is made half as tall as
 * the display is wide. setData holds the list by reference, addData appends into it, and both
 * redraw every row. Taps go, with their bind-time position, to the optional listener.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.ExcellentBody;

import java.util.List;

/**
 * 默认的数据绑定实现
 *
 */

public class Iron_NewStyleAdapter extends RecyclerView.Adapter<Iron_NewStyleAdapter.ViewHolder> {
    /**
     * Null until setData is called; while null, getItemCount reports 0 and getItem returns null.
     */
    private List<ExcellentBody> mData;
    private NoticeAdapterOnItemClickListener onItemClickListener;
    /**
     * Context used for Glide and for the window service that each bind reads the display width
     * from.
     */
    private Context context;

    public Iron_NewStyleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExcellentBody> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<ExcellentBody> data) {
        // Appends into the list from setData, so that call must come first with a non-null list
        // that can grow.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public ExcellentBody getItem(int position) {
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
        private TextView releaseName;

        /**
         * Finds the three views that onBindViewHolder writes; the lookups run once per inflated
         * row.
         */
        public ViewHolder(View v) {
            super(v);
            item = v;
            image = v.findViewById(R.id.img_iron_newStyle);
            title = v.findViewById(R.id.name_iron_newStyle);
            releaseName = v.findViewById(R.id.achieve_iron_newStyle);
        }
    }

    @Override
    public Iron_NewStyleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_newstyle, parent, false);
        return new Iron_NewStyleAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Iron_NewStyleAdapter.ViewHolder holder, final int position) {
        final ExcellentBody item = getItem(position);
        if (item != null) {
            Glide.with(context).load("")
                    .error(R.drawable.cili_banner_1)
                    .into(holder.image);
            holder.title.setText(item.getTitle());
            holder.releaseName.setText(item.getName());//发起人
            //条目高度设为屏幕宽度的一半
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // New WRAP_CONTENT params replace those set at inflation, and only the height is
            // fixed: a display 720 pixels wide yields tiles 360 pixels tall.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = wm.getDefaultDisplay().getWidth() / 2;
            holder.item.setLayoutParams(params);
            // Replaces the previous bind's listener and reports the bind-time position; a tap is
            // dropped while no listener is set.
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
