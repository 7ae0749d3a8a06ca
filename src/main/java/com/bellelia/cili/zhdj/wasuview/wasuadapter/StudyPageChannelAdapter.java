package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.view.View;

import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;

/**
 * Courses of a study-page channel: one row per CourseBaseBean with its title. The type "kc"
 * (课程) shows the view and praise counts under it; any other type the update time. A tap reports
 * the position.
 */
public class StudyPageChannelAdapter extends RowListAdapter.CourseRows<CourseBaseBean> {
    private String type = "";
    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public StudyPageChannelAdapter(Context context) {
        super(context, true);
    }

    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View v, int position);
    }

    @Override
    protected void bind(RowListAdapter.CourseHolder holder, CourseBaseBean item, int position) {
        holder.title.setText(item.getTITLE());
        if ("kc".equals(type)) {
            holder.info.setText("浏览 " + item.getHot() + "  点赞 " + item.getPRAISE());
        } else {
            holder.info.setText(item.getUPDATE_TIME());
        }
    }

    @Override
    protected void onRowClick(View v, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onVideoCourseItemClick(v, position);
        }
    }
}
