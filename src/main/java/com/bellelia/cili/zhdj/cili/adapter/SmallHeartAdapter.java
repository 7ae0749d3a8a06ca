/*
 * Shows a list of SmallHeartBody entries as rows holding a title, an originator name and an
 * organization name. Callers fill the list with addData, which appends, or setmData, which swaps
 * in their own list; each change calls notifyDataSetChanged so every visible row is rebound. A row
 * click is passed on as that row's adapter position to the SmallHeartAdapterClickListener set
 * beforehand.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.bean.SmallHeartBody;

import java.util.ArrayList;
import java.util.List;

public class SmallHeartAdapter extends RecyclerView.Adapter<SmallHeartAdapter.WishViewHolder> {
    private Context context;
    private List<SmallHeartBody> mData;
    private SmallHeartAdapterClickListener clickListener;

    public SmallHeartAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    /**
     * Appends to the current list, which after setmData is the caller's own list object; a null
     * argument throws from addAll.
     */
    public void addData(List<SmallHeartBody> data) {
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    public SmallHeartAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(SmallHeartAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<SmallHeartBody> getmData() {
        return mData;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * only after another notify call.
     */
    public void setmData(List<SmallHeartBody> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_heart_listitem, parent, false);
        WishViewHolder viewHolder = new WishViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {
        // A null entry leaves the holder's views as they were from its last binding.
        if (mData.get(position) != null) {
            SmallHeartBody body = mData.get(position);
            holder.title.setText(body.getTitle());
            holder.personName.setText(body.getOriginatorName());
            holder.orgName.setText(body.getOrgName());
            // The listener is read at bind time, so it must be set before rows are bound; the
            // captured position stays correct because every data change rebinds all rows.
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onHeartClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface SmallHeartAdapterClickListener {
        public void onHeartClick(View view, int position);
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView personName;
        protected TextView orgName;

        protected View item;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = itemView.findViewById(R.id.title);
            personName = itemView.findViewById(R.id.personName);
            orgName = itemView.findViewById(R.id.orgName);
        }
    }

}
