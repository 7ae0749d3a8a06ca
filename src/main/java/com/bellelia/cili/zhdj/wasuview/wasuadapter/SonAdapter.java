package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;

import java.util.List;

/**
 * The episodes of a programme as a strip of chips showing each episode's title; the selected one
 * (the first after setData) is marked. A tap reports the position.
 */
public class SonAdapter extends RowListAdapter<CourseBaseBean, SonAdapter.ViewHolder> {
    private int selectPosition = 0;
    private SonAdapterOnItemClickListener onItemClickListener;

    public SonAdapter(Context context) {
        super(context, R.layout.wasu_adapter_son);
    }

    /**
     * Replaces the episodes with the given list (kept by reference) and selects the first.
     */
    @Override
    public void setData(List<CourseBaseBean> data) {
        selectPosition = 0;
        super.setData(data);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SonAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface SonAdapterOnItemClickListener {
        void onSonItemClick(View v, int position);
    }

    @Override
    protected ViewHolder holder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, CourseBaseBean item, int position) {
        holder.title.setText(item.getList_title());
        holder.title.setSelected(position == selectPosition);
    }

    @Override
    protected void onRowClick(View v, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onSonItemClick(v, position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_wasu_son);
        }
    }
}
