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
 * Recently watched courses: one row per CourseBaseBean with its title and update time; a tap
 * reports the position.
 */
public class RecentlyAdapter extends RecyclerView.Adapter<RecentlyAdapter.ViewHolder> {
    private Context context;
    private List<CourseBaseBean> mData = new ArrayList<>();
    private RecentlyCourseAdapterOnItemClickListener onItemClickListener;

    public RecentlyAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(RecentlyCourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface RecentlyCourseAdapterOnItemClickListener {
        void onRecentlyCourseItemClick(View v, int position);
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
        holder.info.setText(item.getUPDATE_TIME());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecentlyCourseItemClick(v, position);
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
        protected TextView info;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_wasu_course);
            info = (TextView) itemView.findViewById(R.id.info_wasu_course);
        }
    }
}
