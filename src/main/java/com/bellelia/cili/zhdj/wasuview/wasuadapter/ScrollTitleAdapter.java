/*
 * Shows a row of tab titles from a list of SortCourseBean and marks one as selected with red text
 * and a visible bar. Every tap goes through setSelectPosition, so the highlight and the listener
 * call always change together. The list is kept by reference, and both setData and
 * setSelectPosition redraw every row. A non-zero fillCount makes each bound tab as wide as the
 * display width divided by that count.
 */
package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.wasuview.wasubean.SortCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tabs named by SortCourseBean: the selected one is red with a bar under it; a tap
 * selects a tab and tells the listener its position. With a fill count the tabs share the screen
 * width equally.
 */
public class ScrollTitleAdapter extends RecyclerView.Adapter<ScrollTitleAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so the count is 0 before setData runs; setData may store null, which
     * getItemCount also reports as 0.
     */
    private List<SortCourseBean> mData = new ArrayList<>();
    /**
     * Zero leaves each tab at its layout width; any other value divides the display width, so it
     * must never be negative.
     */
    private int fillCount = 0;
    /**
     * -1 matches no row, so no tab is highlighted until a position is selected.
     */
    private int selectPosition = -1;
    private OnItemClickListener onItemClickListener;

    public ScrollTitleAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public void setData(List<SortCourseBean> data) {
        // The caller's list is stored, not copied; later changes made to it outside this adapter
        // show only after another notify.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Highlights the tab at the position and tells the listener, when one is set.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        // The whole list is redrawn so the tab selected before also loses its red text and bar.
        // The listener is called on each call, also when the position is already selected.
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_scrolltitle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (fillCount != 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Integer division: a 1080 px display with fillCount 4 gives 270 px tabs, and
            // fillCount 7 gives 154 px tabs, leaving 2 px unused.
            params.width = wm.getDefaultDisplay().getWidth() / fillCount;
            holder.itemView.setLayoutParams(params);
        }
        holder.title.setText(mData.get(position).getName());
        boolean selected = position == selectPosition;
        holder.title.setTextColor(selected ? Color.parseColor("#C21E36") : Color.BLACK);
        // INVISIBLE keeps the bar's space, so a tab's height is the same whether it is selected or
        // not.
        holder.bar.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View bar;

        ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.wasuNews_wasu_news);
            bar = v.findViewById(R.id.wasuNewsBar_wasu_news);
        }
    }
}
