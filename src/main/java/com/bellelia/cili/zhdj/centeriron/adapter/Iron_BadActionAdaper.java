/*
 * Lists BadActionBean entries, showing each one's name and description in a row, and forwards row
 * taps with their position to an optional listener. mData stays null until setData is called, and
 * getItem and getItemCount treat null as an empty list. The ViewHolder finds its views once per
 * inflated row, and onBindViewHolder fills them from getItem.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.BadActionBean;

import java.util.List;

public class Iron_BadActionAdaper extends RecyclerView.Adapter<Iron_BadActionAdaper.ViewHolder> {
    private Context context;
    /**
     * Null until setData is called, so getItemCount reports 0 and no row is bound.
     */
    private List<BadActionBean> mData;
    private BadActionAdapterOnItemClickListener onItemClickListener;

    public Iron_BadActionAdaper(Context context) {
        this.context = context;
    }

    //在用户第一次进入界面的时候 设置数据 不可进行第一次数据赋值时调用addData();需要进行notifyDataSetChanged()
    public void setData(List<BadActionBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    //当添加数据的时候使用
    public void addData(List<BadActionBean> data) {
        // Appends into the list passed to setData; while mData is still null, this throws
        // NullPointerException.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only while mData is null; an out-of-range position still throws.
     */
    public BadActionBean getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    public void setOnItemClickListener(Iron_BadActionAdaper.BadActionAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.iron_adapter_badactionlist, parent, false);
        return new ViewHolder(itemView);
    }

    //填充数据
    @Override
    public void onBindViewHolder(Iron_BadActionAdaper.ViewHolder holder, int position) {
        BadActionBean data = getItem(position);
        if (data != null) {
            holder.title.setText(data.getName());
            // The description goes into the view held as startTime, which is found by
            // R.id.badactionType.
            holder.startTime.setText(data.getDescription());

            // Set anew on each bind. The position is the one from this bind, for example 0 for the
            // first row, and the listener field is read when the row is tapped.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onBadActionItemClick(v, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setData.
        return mData == null ? 0 : mData.size();
    }

    //自定义接口实现点击事件
    public interface BadActionAdapterOnItemClickListener {
        void onBadActionItemClick(View v, int position);
    }

    //将组件与视图上的组件相连
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row root, which receives the click listener in onBindViewHolder.
         */
        protected View item;
        protected TextView title;
        protected TextView startTime;
        protected TextView num;
        protected ImageView image;

        public ViewHolder(View v) {
            super(v);
            item = v;
            title = v.findViewById(R.id.badactionName);
            startTime = v.findViewById(R.id.badactionType);
            num = v.findViewById(R.id.badactioNum);
        }
    }




}
