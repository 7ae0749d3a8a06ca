/*
 * Shows a single-choice vertical list of Iron_ShowNameBaseBean names, inflated from
 * iron_adapter_selectitem. The row at selectPosition is drawn in the selected color with its
 * right-hand arrow visible, and every other row is drawn in the unselected color with the arrow
 * hidden. Tapping a row notifies the OnTitleItemClickListener first, then moves the selection and
 * refreshes the whole list. setSelectPosition changes the stored index and notifies the listener,
 * but the new highlight appears only after the next rebind.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;

import java.util.List;

public class Iron_VerticalSelectAdapter<T extends Iron_ShowNameBaseBean> extends RecyclerView.Adapter<Iron_VerticalSelectAdapter.ViewHolder> {

    private Context context;
    private List<T> mData;
    private OnTitleItemClickListener onItemClickListener;
    private onArrowClickListener onArrowClickListener;
    /**
     * -1 means no row is highlighted; any index outside the list also highlights nothing.
     */
    private int selectPosition = -1;

    private boolean showArrow = false;

    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public onArrowClickListener getOnArrowClickListener() {
        return onArrowClickListener;
    }

    public void setOnArrowClickListener(Iron_VerticalSelectAdapter.onArrowClickListener onArrowClickListener) {
        this.onArrowClickListener = onArrowClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old highlight until
     * something else rebinds them.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (onItemClickListener != null) {
            onItemClickListener.OnTitleItemClick(selectPosition);
        }
    }

    /**
     * Returns null when no list is set; List.get throws for an out-of-range index.
     */
    public T getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnTitleItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View bottomBar;
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private ImageView arrow;//右侧箭头

        public ViewHolder(View v) {
            super(v);
            item = v;
            title = v.findViewById(R.id.nametv);
            arrow = v.findViewById(R.id.selectImg);
        }
    }

    public Iron_VerticalSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Iron_VerticalSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_selectitem, parent, false);

        Iron_VerticalSelectAdapter.ViewHolder vh = new Iron_VerticalSelectAdapter.ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final Iron_VerticalSelectAdapter.ViewHolder holder, final int position) {
        final T item = getItem(position);

        if (item != null) {

            // Hides the arrow on every bind before possibly showing it, so a recycled holder that
            // last showed the selected row does not keep its arrow.
            holder.arrow.setVisibility(View.GONE);
            holder.title.setText(item.getShowName());
            // The text color is set in both branches, because a recycled holder would otherwise
            // keep the selected color from an earlier row.
            if (selectPosition == position) {
                holder.title.setTextColor(Color.parseColor("#C21E36"));
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.title.setTextColor(Color.parseColor("#898989"));
            }

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before selectPosition changes, so getSelectPosition called
                    // inside the callback still returns the previous index. For example, with -1
                    // selected, tapping row 2 calls the listener with 2 while getSelectPosition
                    // returns -1; afterwards row 2 is redrawn selected.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnTitleItemClick(position);
                    }

                    // Tapping the row that is already selected notifies the listener again but
                    // skips the full refresh.
                    if (selectPosition != position) {
                        selectPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface OnTitleItemClickListener {
        void OnTitleItemClick(int position);
    }

    public interface onArrowClickListener {
        void onArrowClick(View view, int position);
    }
}
