/*
 * Shows recently watched courses in the shared course row: CourseRows supplies layout and holder,
 * bind fills title and update time, and tappable rows pass taps to an optional listener as a
 * position.
 */
package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.view.View;

import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;

/**
 * Recently watched courses: one row per CourseBaseBean with its title and update time; a tap
 * reports the position.
 */
public class RecentlyAdapter extends RowListAdapter.CourseRows<CourseBaseBean> {
    private RecentlyCourseAdapterOnItemClickListener onItemClickListener;

    public RecentlyAdapter(Context context) {
        // Tappable, so the base adapter sets a click listener on every row it binds.
        super(context, true);
    }

    public void setOnItemClickListener(RecentlyCourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface RecentlyCourseAdapterOnItemClickListener {
        void onRecentlyCourseItemClick(View v, int position);
    }

    /**
     * The info line gets the update time alone, with no view count after it.
     */
    @Override
    protected void bind(RowListAdapter.CourseHolder holder, CourseBaseBean item, int position) {
        holder.title.setText(item.getTITLE());
        holder.info.setText(item.getUPDATE_TIME());
    }

    /**
     * The position refers to the rows as last set or appended; with no listener nothing happens.
     */
    @Override
    protected void onRowClick(View v, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onRecentlyCourseItemClick(v, position);
        }
    }
}
