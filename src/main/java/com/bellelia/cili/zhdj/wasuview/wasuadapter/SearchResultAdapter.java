/*
 * Supplies RowListAdapter with the search-result row layout, a holder factory, the binding of a
 * course's title and update time, and the tap handling. A tap forwards the tapped view and its
 * position to the listener when one is set.
 */
package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;

/**
 * Plain list of courses found by a search: one row per CourseBaseBean with its title and update
 * time.
 */
public class SearchResultAdapter extends RowListAdapter<CourseBaseBean, SearchResultAdapter.ViewHolder> {
    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public SearchResultAdapter(Context context) {
        super(context, R.layout.wasu_adapter_searchresult);
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View v, int position);
    }

    @Override
    protected ViewHolder holder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, CourseBaseBean item, int position) {
        // CourseBaseBean's getters start at "", so a course without a title or time shows blank
        // text.
        holder.title.setText(item.getTITLE());
        holder.time.setText(item.getUPDATE_TIME());
    }

    @Override
    protected void onRowClick(View v, int position) {
        // With no listener set, the tap is dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onVideoCourseItemClick(v, position);
        }
    }

    /**
     * Looks up the title and time views once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_wasu_searchresult);
            time = itemView.findViewById(R.id.time_wasu_searchresult);
        }
    }
}
