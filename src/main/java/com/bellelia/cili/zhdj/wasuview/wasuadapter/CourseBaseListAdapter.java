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
 * Courses of one channel: one row per CourseBaseBean with its title, update time and view count.
 */
public class CourseBaseListAdapter extends RecyclerView.Adapter<CourseBaseListAdapter.ViewHolder> {
    private Context context;
    private List<CourseBaseBean> mData = new ArrayList<>();

    public CourseBaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given list (kept by reference).
     */
    public void setData(List<CourseBaseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows shown.
     */
    public void addData(List<CourseBaseBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_course, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CourseBaseBean item = mData.get(position);
        holder.title.setText(item.getTITLE());
        holder.info.setText(item.getUPDATE_TIME() + "  浏览 " + item.getHot());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView info;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_wasu_course);
            info = (TextView) itemView.findViewById(R.id.info_wasu_course);
        }
    }
}
