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
 * Paged list of video courses: one row per CourseBaseBean with its title and view and praise
 * counts; a tap reports the position.
 */
public class WASU_Live_VerticalAdapter extends RecyclerView.Adapter<WASU_Live_VerticalAdapter.ViewHolder> {
    private Context context;
    private List<CourseBaseBean> mData = new ArrayList<>();
    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public WASU_Live_VerticalAdapter(Context context) {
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

    public CourseBaseBean getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View v, int position);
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
        holder.info.setText("浏览 " + item.getHot() + "  点赞 " + item.getPRAISE());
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
        protected TextView info;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_wasu_course);
            info = (TextView) itemView.findViewById(R.id.info_wasu_course);
        }
    }
}
