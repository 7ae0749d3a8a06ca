/*
 * Shows a list of TaskBean rows, each as a name, description and creation time in the
 * iron_adapter_task layout. setData swaps in the caller's list and addData appends to the held
 * list, and both refresh the whole view with notifyDataSetChanged. A tap on a row is forwarded,
 * with its bound position, to a click listener typed by SealAdapter's interface. That listener can
 * be set or read at any time, because the click handler reads the field on each tap.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务的适配器
 */
public class TaseAdapter extends RecyclerView.Adapter<TaseAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so addData and getItemCount work before setData. After setData it is the
     * caller's own list object, so addData then appends into that list.
     */
    private List<TaskBean> mData;

    public TaseAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void setData(List<TaskBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<TaskBean> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public TaskBean getItem(int position) {
        return mData.get(position);
    }

    /**
     * Read at click time, not at bind time, so a listener set after rows are shown still gets
     * taps; while it is null, taps do nothing.
     */
    private SealAdapter.OnSealAdapterItemClickListener sealAdapterItemClickListener;

    public SealAdapter.OnSealAdapterItemClickListener getSealAdapterItemClickListener() {
        return sealAdapterItemClickListener;
    }

    public void setSealAdapterItemClickListener(SealAdapter.OnSealAdapterItemClickListener onItemClickListener) {
        this.sealAdapterItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView taskName;
        protected TextView time;
        protected TextView introduction;
        protected View item;


        public ViewHolder(View itemView) {
            super(itemView);

            item = itemView;
            taskName = item.findViewById(R.id.name);
            introduction = item.findViewById(R.id.des);
            time = item.findViewById(R.id.time);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_task, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TaskBean task = mData.get(position);


        // A null element skips the whole bind, so the recycled view keeps the texts and click
        // handler of the row it showed before.
        if (task != null) {
            holder.taskName.setText(task.getTaskName());
            holder.introduction.setText(task.getTaskIntroduction());
            holder.time.setText(task.getCreationTime());


            // Each bind replaces the previous handler on this view. The position is captured when
            // the row is bound, so it reports the index the row had at that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sealAdapterItemClickListener != null) {
                        sealAdapterItemClickListener.onSealItemClick(holder.itemView, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public interface OnSealAdapterItemClickListener {
        void onSealItemClick(View v, int position);
    }


}
