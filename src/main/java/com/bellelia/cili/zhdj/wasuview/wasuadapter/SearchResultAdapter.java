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
 * Plain list of courses found by a search: one row per CourseBaseBean with its title and update
 * time.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private Context context;
    private List<CourseBaseBean> mData = new ArrayList<>();
    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given list (kept by reference).
     */
    public void setData(List<CourseBaseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View v, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_searchresult, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CourseBaseBean item = mData.get(position);
        holder.title.setText(item.getTITLE());
        holder.time.setText(item.getUPDATE_TIME());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onVideoCourseItemClick(v, position);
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

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_wasu_searchresult);
            time = (TextView) itemView.findViewById(R.id.time_wasu_searchresult);
        }
    }
}
