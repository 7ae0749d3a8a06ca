/*
 * Binds a list of Iron_FourCloumnBean items into four-column text rows from the four-column
 * layout. Each row's column text comes from the installed CloumnGeter when one is set, otherwise
 * from the bean's own getC1 to getC4. Taps on a row and calls to setSelectPosition both report a
 * position to the same OnItemClickListener. setData holds the given list by reference, addData
 * appends into it, and both refresh all rows.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_FourCloumnBean;

import java.util.List;

/**
 * 默认的数据绑定实现
 */
public class Iron_FourCloumnAdapter<T extends Iron_FourCloumnBean> extends RecyclerView.Adapter<Iron_FourCloumnAdapter.ViewHolder> {
    private List<T> mData;
    /**
     * Stays -1 until setSelectPosition is called; getSelectPosition returns the value as stored.
     */
    private int selectPosition = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * Raw-typed; when non-null it supplies all four columns of every row. Setting it does not
     * refresh rows already bound.
     */
    private CloumnGeter cloumnGeter;
    private Context context;

    public Iron_FourCloumnAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<T> data) {
        // Appends into the list from setData, so that call must come first with a non-null list
        // that accepts addAll.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public CloumnGeter getCloumnGeter() {
        return cloumnGeter;
    }

    public void setCloumnGeter(CloumnGeter cloumnGeter) {
        this.cloumnGeter = cloumnGeter;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the position and then fires OnColumnItemClick with it, so a selection made in code
     * reaches the listener just like a tap on that row; with no listener set, only the value is
     * stored.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (onItemClickListener != null) {
            onItemClickListener.OnColumnItemClick(selectPosition);
        }
    }

    public T getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView c1;
        protected TextView c2;
        protected TextView c3;
        protected TextView c4;
        protected View bottomBar;

        public ViewHolder(View v) {
            super(v);
            item = v;
            c1 = v.findViewById(R.id.colummn1_iron);
            c2 = v.findViewById(R.id.colummn2_iron);
            c3 = v.findViewById(R.id.colummn3_iron);
            c4 = v.findViewById(R.id.colummn4_iron);
        }
    }

    @Override
    public Iron_FourCloumnAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_four_column, parent, false);
        return new Iron_FourCloumnAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Iron_FourCloumnAdapter.ViewHolder holder, final int position) {
        final T item = getItem(position);
        if (item != null) {
            // A row takes either all four columns from the getter or all four from the bean; the
            // two sources are never mixed within one row.
            if (cloumnGeter != null) {
                holder.c1.setText(cloumnGeter.getCloumnOne(item));
                holder.c2.setText(cloumnGeter.getCloumnTwo(item));
                holder.c3.setText(cloumnGeter.getCloumnThree(item));
                holder.c4.setText(cloumnGeter.getCloumnFour(item));
            } else {
                holder.c1.setText(item.getC1());
                holder.c2.setText(item.getC2());
                holder.c3.setText(item.getC3());
                holder.c4.setText(item.getC4());
            }
            // Only the position captured at bind time is reported, with no view, and a tap is
            // dropped while no listener is set.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnColumnItemClick(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Supplies the text for columns one to four of a single bean, so rows can be formatted without
     * changing the bean class.
     */
    public interface CloumnGeter<T extends Iron_FourCloumnBean> {
        String getCloumnOne(T fourCloumnBean);

        String getCloumnTwo(T fourCloumnBean);

        String getCloumnThree(T fourCloumnBean);

        String getCloumnFour(T fourCloumnBean);
    }

    public interface OnItemClickListener {
        /**
         * item 的点击事件
         *
         * @param position
         */
        void OnColumnItemClick(int position);
    }
}
