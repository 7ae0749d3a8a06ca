package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_ActivityList;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity list: one row per WASU_ActivityList with its title, start time and address.
 */
public class ActiveAdapter extends RecyclerView.Adapter<ActiveAdapter.ViewHolder> {
    private Context context;
    private List<WASU_ActivityList> mData = new ArrayList<>();
    private ActiveCourseAdapterOnItemClickListener onItemClickListener;

    public ActiveAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given list (kept by reference).
     */
    public void setData(List<WASU_ActivityList> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows shown.
     */
    public void addData(List<WASU_ActivityList> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public WASU_ActivityList getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(ActiveCourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface ActiveCourseAdapterOnItemClickListener {
        void onActiveCourseItemClick(View v, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_active, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WASU_ActivityList item = mData.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText("时间：" + item.getStartTime());
        holder.address.setText("地点：" + item.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onActiveCourseItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView time;
        protected TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_wasu_active);
            time = (TextView) itemView.findViewById(R.id.time_wasu_active);
            address = (TextView) itemView.findViewById(R.id.address_wasu_active);
        }
    }
}
