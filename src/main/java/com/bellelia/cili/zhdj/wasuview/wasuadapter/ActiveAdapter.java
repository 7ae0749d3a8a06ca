/*
 * Lists activities: RowListAdapter keeps the rows and inflates R.layout.wasu_adapter_active per
 * row, this class finds the three text views in its ViewHolder, fills them in bind, and turns a
 * row tap into a call on the listener set from outside. Taps are on because the two-argument base
 * constructor is used.
 */
package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_ActivityList;

/**
 * Activity list: one row per WASU_ActivityList with its title, start time and address.
 */
public class ActiveAdapter extends RowListAdapter<WASU_ActivityList, ActiveAdapter.ViewHolder> {
    /**
     * May stay null; onRowClick then ignores taps.
     */
    private ActiveCourseAdapterOnItemClickListener onItemClickListener;

    public ActiveAdapter(Context context) {
        // The two-argument base constructor leaves rows tappable.
        super(context, R.layout.wasu_adapter_active);
    }

    public void setOnItemClickListener(ActiveCourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface ActiveCourseAdapterOnItemClickListener {
        void onActiveCourseItemClick(View v, int position);
    }

    /**
     * Called by the base adapter for each newly inflated row.
     */
    @Override
    protected ViewHolder holder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, WASU_ActivityList item, int position) {
        // Time and address get fixed label prefixes; a null value from the bean would show as
        // "null" after the label.
        holder.title.setText(item.getTitle());
        holder.time.setText("时间：" + item.getStartTime());
        holder.address.setText("地点：" + item.getAddress());
    }

    /**
     * Only the position is passed on; listeners look the activity up with getItem.
     */
    @Override
    protected void onRowClick(View v, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onActiveCourseItemClick(v, position);
        }
    }

    /**
     * Looks up the three views once per inflated row so bind does not search again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView time;
        protected TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_wasu_active);
            time = itemView.findViewById(R.id.time_wasu_active);
            address = itemView.findViewById(R.id.address_wasu_active);
        }
    }
}
