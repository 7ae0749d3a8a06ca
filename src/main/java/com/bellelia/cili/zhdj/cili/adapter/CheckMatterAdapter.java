/*
 * Shows a numbered list of CheckMatterBody items, each row holding the item's name and its number
 * counted from 1, and reports row taps with their position through
 * CheckMatterAdapterClickListener. Data is either appended with addData or replaced by reference
 * with setmData, and both refresh the whole list.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;

import java.util.ArrayList;
import java.util.List;

public class CheckMatterAdapter extends RecyclerView.Adapter<CheckMatterAdapter.WishViewHolder> {
    private List<CheckMatterBody> mData;
    private Context context;
    private CheckMatterAdapterClickListener clickListener;

    public CheckMatterAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends into the held list, which after setmData is the caller's own list.
     */
    public void addData(List<CheckMatterBody> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    //添加OnItemClickListener的set方法
    public CheckMatterAdapter.CheckMatterAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(CheckMatterAdapter.CheckMatterAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //添加OnItemClickListener接口
    public interface CheckMatterAdapterClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Returns the live list, so a caller's edits appear only after some notify.
     */
    public List<CheckMatterBody> getmData() {
        return mData;
    }

    public void setmData(List<CheckMatterBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public CheckMatterAdapter.WishViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cili_adapter_checkmatter, parent, false);

        return new CheckMatterAdapter.WishViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CheckMatterAdapter.WishViewHolder holder, final int position) {
        // A null entry skips binding, so a recycled row keeps its earlier text.
        if (mData.get(position) != null) {
            final CheckMatterBody item = mData.get(position);
            holder.title.setText(item.getName());
            // position + 1 is added as integers before joining the empty string, so position 0
            // shows 1 and position 9 shows 10.
            holder.no.setText(position + 1 + "");

            //为item视图添加点击监听器
            if (clickListener != null) {
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, position);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView no;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = itemView.findViewById(R.id.checkMatterTitle);
            no = itemView.findViewById(R.id.checkMatterNo);
        }
    }
}
