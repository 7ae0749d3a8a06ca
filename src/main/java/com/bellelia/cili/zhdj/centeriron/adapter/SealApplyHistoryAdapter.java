/*
 * Lists a user's seal applications, showing the seal name, the application time and a status image
 * per row, each inflated from iron_adapter_seal_apply. The list starts as an empty ArrayList, so
 * count and append work before setData. Binding adds fixed Chinese labels in front of the name and
 * time, and maps status codes 0, 1 and 2 to one of three drawables. Row clicks go to this class's
 * own OnSealAdapterItemClickListener, a separate type from the one in SealAdapter.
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
import com.bellelia.cili.zhdj.centeriron.bean.Seal;

import java.util.ArrayList;
import java.util.List;

public class SealApplyHistoryAdapter extends RecyclerView.Adapter<SealApplyHistoryAdapter.ViewHolder> {

    private Context context;

    private List<Seal> mData;

    private  OnSealAdapterItemClickListener sealAdapterItemClickListener;


    /**
     * A null list must not be passed, since count and bind read mData directly.
     */
    public void setData(List<Seal> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list in place, so that list must support addAll.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView sealName;
        protected TextView sealApplyName;
        protected TextView applySeal;
        protected ImageView img;


        /**
         * applySeal is never looked up and stays null; the time text view is stored in
         * sealApplyName.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            item = itemView;
            sealName = item.findViewById(R.id.name);
            sealApplyName = item.findViewById(R.id.time);
            img = item.findViewById(R.id.img);
        }
    }

    public SealApplyHistoryAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    @Override
    public SealApplyHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_seal_apply, parent, false);

        SealApplyHistoryAdapter.ViewHolder vh = new SealApplyHistoryAdapter.ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SealApplyHistoryAdapter.ViewHolder holder, final int position) {
        Seal seal = mData.get(position);

        if (seal!=null){
            // Concatenation turns a null name or time into the text "null" after the label.
            holder.sealName.setText("印章名称：" + seal.getName());
            holder.sealApplyName.setText("申请时间：" + seal.getCreateTime());

            // getStatus() must be non-null, since a String switch throws on null. Other codes set
            // no image, so a recycled row keeps its earlier image.
            switch (seal.getStatus()){
                case "0"://待审核
                    holder.img.setImageResource(R.drawable.seal_unsee);
                    break;
                case "1"://同意
                    holder.img.setImageResource(R.drawable.seal_seed);
                    break;
                case "2"://拒绝
                    holder.img.setImageResource(R.drawable.seal_refused);
                    break;
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Passes the whole row view and the index captured when the row was bound.
                    if(sealAdapterItemClickListener!=null){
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
