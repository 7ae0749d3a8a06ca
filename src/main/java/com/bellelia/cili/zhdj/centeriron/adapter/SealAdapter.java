package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.Seal;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists Seal entries with a name, an applicant and a status-colored apply view, each row inflated
 * from iron_adapter_seal. The constructor starts with an empty list, so counting and appending
 * work before any setData call. The status code picks the apply view's background color, and row
 * clicks go to an OnSealAdapterItemClickListener with the row view and index.
 */
public class SealAdapter extends RecyclerView.Adapter<SealAdapter.ViewHolder> {

    private Context context;

    private List<Seal> mData;

    private  OnSealAdapterItemClickListener sealAdapterItemClickListener;


    /**
     * The list passed here must not be null, because getItem, getItemCount and onBindViewHolder
     * read mData with no null check.
     */
    public void setData(List<Seal> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held, which must support addAll; that is either the
     * constructor's ArrayList or the caller's list from setData.
     */
    public void addData(List<Seal> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public Seal getItem(int position) {
        return mData.get(position);
    }

    public OnSealAdapterItemClickListener getSealAdapterItemClickListener(){
        return sealAdapterItemClickListener;
    }

    public void setSealAdapterItemClickListener(OnSealAdapterItemClickListener sealAdapterItemClickListener){
        this.sealAdapterItemClickListener = sealAdapterItemClickListener;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView sealName;
        protected TextView sealApplyName;
        protected TextView applySeal;


        public ViewHolder(View itemView) {
            super(itemView);

            item = itemView;
            sealName = item.findViewById(R.id.sealName);
            sealApplyName = item.findViewById(R.id.sealApply);
            applySeal = item.findViewById(R.id.applySeal);
        }
    }

    public SealAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    @Override
    public SealAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_seal, parent, false);

        SealAdapter.ViewHolder vh = new SealAdapter.ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SealAdapter.ViewHolder holder, final int position) {
        Seal seal = mData.get(position);

        if (seal!=null){
            holder.sealName.setText(seal.getName());
            holder.sealApplyName.setText(seal.getApply());

            // Switching on a String throws NullPointerException when getStatus() returns null. A
            // status matching neither case leaves the background as the recycled view last had it.
            switch (seal.getStatus()){
                case "0"://待审核
                    holder.applySeal.setBackgroundColor(Color.parseColor("#898989"));
                    break;
                case "1"://同意
                    holder.applySeal.setBackgroundColor(Color.parseColor("#4169E1"));
                    break;
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(sealAdapterItemClickListener!=null){
                        // holder.itemView is the same view the click arrived on, and position is
                        // the index captured at bind time.
                        sealAdapterItemClickListener.onSealItemClick(holder.itemView,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnSealAdapterItemClickListener{
        void onSealItemClick(View view,int position);
    }
}
