package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of a programme as a strip of chips showing each episode's title; the selected one
 * (the first after setData) is marked. A tap reports the position.
 */
public class SonAdapter extends RecyclerView.Adapter<SonAdapter.ViewHolder> {
    private Context context;
    private List<CourseBaseBean> mData = new ArrayList<>();
    private int selectPosition = 0;
    private SonAdapterOnItemClickListener onItemClickListener;

    public SonAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the episodes with the given list (kept by reference) and selects the first.
     */
    public void setData(List<CourseBaseBean> data) {
        mData = data;
        selectPosition = 0;
        notifyDataSetChanged();
    }

    public CourseBaseBean getItem(int position) {
        return mData.get(position);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SonAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface SonAdapterOnItemClickListener {
        void onSonItemClick(View v, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_son, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(mData.get(position).getList_title());
        holder.title.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSonItemClick(v, position);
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

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_wasu_son);
        }
    }
}
