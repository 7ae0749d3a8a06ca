package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the plain row lists: keeps the rows (setData keeps the given list by reference, addData
 * appends), inflates one row layout a row, lets the subclass fill it and, unless the subclass
 * turns taps off, hands a tap on a row to onRowClick with the row's position.
 */
public abstract class RowListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> mData = new ArrayList<>();
    private final int layout;
    private final boolean tappable;

    protected RowListAdapter(Context context, int layout) {
        this(context, layout, true);
    }

    protected RowListAdapter(Context context, int layout, boolean tappable) {
        this.context = context;
        this.layout = layout;
        this.tappable = tappable;
    }

    /**
     * Replaces the rows with the given list (kept by reference).
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows shown.
     */
    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    protected abstract VH holder(View itemView);

    protected abstract void bind(VH holder, T item, int position);

    /** A tap on the row at the position; tells the subclass's listener, when one is set. */
    protected void onRowClick(View v, int position) {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        bind(holder, mData.get(position), position);
        if (tappable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Rows of R.layout.wasu_adapter_course. */
    public abstract static class CourseRows<T> extends RowListAdapter<T, CourseHolder> {
        protected CourseRows(Context context, boolean tappable) {
            super(context, R.layout.wasu_adapter_course, tappable);
        }

        @Override
        protected CourseHolder holder(View itemView) {
            return new CourseHolder(itemView);
        }
    }

    /** The row of R.layout.wasu_adapter_course: a title and a line of information under it. */
    public static class CourseHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView info;

        public CourseHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_wasu_course);
            info = itemView.findViewById(R.id.info_wasu_course);
        }
    }
}
