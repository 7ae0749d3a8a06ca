package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;

import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;

/**
 * Courses of one channel: one row per CourseBaseBean with its title, update time and view count.
 */
public class CourseBaseListAdapter extends RowListAdapter.CourseRows<CourseBaseBean> {

    public CourseBaseListAdapter(Context context) {
        super(context, false);
    }

    @Override
    protected void bind(RowListAdapter.CourseHolder holder, CourseBaseBean item, int position) {
        holder.title.setText(item.getTITLE());
        holder.info.setText(item.getUPDATE_TIME() + "  浏览 " + item.getHot());
    }
}
