/*
 * Lists WorkGuideBody entries as single-title rows inflated from cili_adapter_workguide and
 * reports row clicks by adapter position. Data arrives through addData, which appends to the held
 * list, or setmData, which replaces it with the caller's list; both refresh every row with
 * notifyDataSetChanged.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.bean.WorkGuideBody;

import java.util.ArrayList;
import java.util.List;

public class WorkGuideAdapter extends RecyclerView.Adapter<WorkGuideAdapter.WishViewHolder> {
    private Context context;
    private List<WorkGuideBody> mData;
    private WorkGuideAdapterClickListener clickListener;

    public WorkGuideAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    /**
     * A null list throws from addAll; an empty one still triggers a full refresh.
     */
    public void addData(List<WorkGuideBody> data) {
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    public WorkGuideAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(WorkGuideAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<WorkGuideBody> getmData() {
        return mData;
    }

    /**
     * The adapter then shares the caller's list, so addData afterwards appends into that same
     * object.
     */
    public void setmData(List<WorkGuideBody> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_workguide, parent, false);
        WishViewHolder viewHolder = new WishViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {
        // Null entries bind nothing, leaving a recycled holder's previous title in place.
        if (mData.get(position) != null) {
            WorkGuideBody body = mData.get(position);
            holder.title.setText(body.getTitle());
            // Rows bound while no listener is set get no click handler; the captured position
            // matches the row because each data change rebinds all rows.
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface WorkGuideAdapterClickListener {
        public void onItemClick(View view, int position);
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected View item;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            // The title text sits in the view with id name in the row layout.
            title = itemView.findViewById(R.id.name);
        }
    }

}
