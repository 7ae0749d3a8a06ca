/*
 * Shows courseware articles in the shared course row: CourseRows supplies the layout and holder,
 * bind fills title and time from PublicAffairs, and taps reach onRowClick because rows are made
 * tappable. The click listener is optional.
 */
package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.view.View;

import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;

/**
 * Courseware articles: one row per PublicAffairs with its title and release time; a tap reports
 * the position.
 */
public class ImageCourseAdapter extends RowListAdapter.CourseRows<PublicAffairs> {
    private ImgAdapterOnItemClickListener onItemClickListener;

    /**
     * true makes each bound row forward taps to onRowClick.
     */
    public ImageCourseAdapter(Context context) {
        super(context, true);
    }

    public void setOnItemClickListener(ImgAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface ImgAdapterOnItemClickListener {
        void onImgItemClick(View v, int position);
    }

    /**
     * The info line holds only the release time, unlike the channel list, which adds a view count.
     */
    @Override
    protected void bind(RowListAdapter.CourseHolder holder, PublicAffairs item, int position) {
        holder.title.setText(item.getBaseTitle());
        holder.info.setText(item.getBaseTime());
    }

    /**
     * Without a listener the tap is dropped.
     */
    @Override
    protected void onRowClick(View v, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onImgItemClick(v, position);
        }
    }
}
