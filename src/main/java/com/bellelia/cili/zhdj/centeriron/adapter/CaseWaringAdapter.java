/*
 * Shows IronCaseWaringBody entries as rows of project title, publisher, intro and creation time,
 * and forwards a tap on a whole row to an optional listener with its position. The list starts
 * empty in the constructor. setData replaces it and addData appends to it, and both redraw every
 * row. getItem and getItemCount read mData with no null check, so after setData(null) the next
 * count call throws.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.IronCaseWaringBody;

import java.util.ArrayList;
import java.util.List;

public class CaseWaringAdapter extends RecyclerView.Adapter<CaseWaringAdapter.ViewHolder> {
    private Context context;

    /**
     * Created empty in the constructor, so addData also works before the first setData.
     */
    private List<IronCaseWaringBody> mData;

    //设置点击事件
    private OnCaseWaringAdapterItemClickListener sealAdapterItemClickListener;

    public CaseWaringAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    //在用户第一次进入界面的时候 设置数据 不可进行第一次数据赋值时调用addData();需要进行notifyDataSetChanged()
    public void setData(List<IronCaseWaringBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    //当添加数据的时候使用
    public void addData(List<IronCaseWaringBody> data) {
        // Appends into the list last given to setData, which the caller still holds.
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public IronCaseWaringBody getItem(int position) {
        // With no bounds check, a position outside 0..size-1 throws IndexOutOfBoundsException.
        return mData.get(position);
    }

    public OnCaseWaringAdapterItemClickListener getSealAdapterItemClickListener() {
        return sealAdapterItemClickListener;
    }

    public void setSealAdapterItemClickListener(OnCaseWaringAdapterItemClickListener sealAdapterItemClickListener) {
        this.sealAdapterItemClickListener = sealAdapterItemClickListener;
    }

    @Override
    public CaseWaringAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.iron_adapter_casewaring, parent, false);
        return new CaseWaringAdapter.ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final CaseWaringAdapter.ViewHolder holder, int position) {
        // Copied into a final local so the anonymous listener can capture it; it stays the
        // position of this bind, for example 2 for the third row.
        final int viewposition = position;
        // For a null entry, the row keeps the views and click listener left by the holder's
        // previous bind.
        IronCaseWaringBody item = mData.get(position);
        if (item != null) {
            holder.title.setText(item.getProject());//标题
            holder.publisher.setText(item.getPublisher());//发布者
            holder.content.setText(item.getIntro());//内容 简介
            holder.time.setText(item.getCreateTime());
            //当点击条目的时候进行回调
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sealAdapterItemClickListener != null) {
                        // Passes holder.itemView, the row root. It is the same view as v, because
                        // the listener is set on itemView.
                        sealAdapterItemClickListener.onWaringItemClick(holder.itemView, viewposition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData was given null.
        return mData.size();
    }


    public interface OnCaseWaringAdapterItemClickListener {
        void onWaringItemClick(View v, int position);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView publisher;
        protected TextView content;
        protected TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = item.findViewById(R.id.caseWaringTitle);
            publisher = item.findViewById(R.id.caseWaringRelease);
            content = item.findViewById(R.id.caseWaringContent);
            time = item.findViewById(R.id.caseWaringTime);
        }
    }
}
