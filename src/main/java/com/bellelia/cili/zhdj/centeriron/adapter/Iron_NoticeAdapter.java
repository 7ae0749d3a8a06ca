/*
 * Shows a list of notices in a RecyclerView, one row per Iron_NoticeBean with its title and
 * creation time. The caller fills the list through setData or addData, each of which redraws every
 * row, and registers a NoticeAdapterOnItemClickListener to hear which row was tapped. getItem,
 * getItemCount and onBindViewHolder all read the same mData list, so a null list shows zero rows.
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
import com.bellelia.cili.zhdj.centeriron.bean.Iron_NoticeBean;

import java.util.List;

public class Iron_NoticeAdapter extends RecyclerView.Adapter<Iron_NoticeAdapter.ViewHolder> {
    /**
     * Null until setData is called, and getItemCount reports 0 rows until then.
     */
    private List<Iron_NoticeBean> mData;
    private Context context;

    public Iron_NoticeAdapter(Context context) {
        this.context = context;
    }
    //设置数据
    public void setData(List<Iron_NoticeBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
    /**
     * Appends to the list last given to setData, so setData with a list that supports addAll must
     * come first, because mData starts out null.
     */
    public void addData(List<Iron_NoticeBean> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }
    //获取数据
    public Iron_NoticeBean getItem(int position) {
        return mData == null ? null : mData.get(position);
    }
    // 创建一个回调接口
    public interface NoticeAdapterOnItemClickListener {
        void onNoticeItemClick(View view, int position);
    }
    // 声明自定义的监听接口
    private NoticeAdapterOnItemClickListener onItemClickListener;
    // 创建一个供调用的设置监听的方法
    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        onItemClickListener = listener;
    }
    //加载布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_notice, parent, false);
        return new ViewHolder(itemView);
    }
    //绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null element in the list skips all binding, so the row keeps the text and listener of
        // whatever it showed before.
        Iron_NoticeBean item = getItem(position);
        if (item != null) {
            holder.title.setText(item.getTitle());
            holder.startTime.setText(item.getCreateTime());
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the tapped row view and the position captured when this row was
                        // bound.
                        onItemClickListener.onNoticeItemClick(v, position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the two text views of the iron_adapter_notice layout once at creation, so binding
     * does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected  View item;
        protected TextView title;
        protected TextView startTime;
        protected  ImageView image;
        public ViewHolder(View v) {
            super(v);
            item=v;
            title=v.findViewById(R.id.title_iron_adapter);
            startTime=v.findViewById(R.id.time_iron_adapter);
        }
    }
}
