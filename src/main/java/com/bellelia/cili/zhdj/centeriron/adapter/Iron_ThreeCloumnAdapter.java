/*
 * Shows Iron_FourCloumnBean items as rows of three text columns inflated from
 * iron_adapter_three_cloumn. Column text comes from a CloumnGeter when one is set, which lets the
 * owner choose which fields of a bean fill the columns, and otherwise from the bean's own getC1,
 * getC2 and getC3. Row clicks and setSelectPosition both report an index to the same
 * OnItemClickListener. The selected index is stored here but not used when drawing rows.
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

public class Iron_ThreeCloumnAdapter<T extends Iron_FourCloumnBean> extends RecyclerView.Adapter<Iron_ThreeCloumnAdapter.ViewHolder> {

    private Context context;
    private List<T> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means nothing selected; the value only changes through setSelectPosition, and row clicks
     * do not update it.
     */
    private int selectPosition = -1;
    private CloumnGeter cloumnGeter;

    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * setData must already have been given a non-null, growable list, since this calls addAll on
     * it directly.
     */
    public void addData(List<T> data) {
        this.mData.addAll(data);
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
     * Stores the index and then reports it to the listener just as a row click would, so selecting
     * from code and tapping a row reach the same handler; it does not redraw any row.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (onItemClickListener != null) {
            onItemClickListener.OnColumnItemClick(selectPosition);
        }
    }

    /**
     * Returns null when no list is set; otherwise List.get throws for an out-of-range index.
     */
    public T getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View bottomBar;
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView c1;
        protected TextView c2;
        protected TextView c3;
        protected TextView c4;


        /**
         * Only c1, c2 and c3 are looked up; the other holder fields stay null.
         */
        public ViewHolder(View v) {
            super(v);
            item = v;
            c1 = v.findViewById(R.id.colummn1_iron);
            c2 = v.findViewById(R.id.colummn2_iron);
            c3 = v.findViewById(R.id.colummn3_iron);
        }
    }

    public Iron_ThreeCloumnAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_three_cloumn, parent, false);

        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T item = getItem(position);

        if (item != null) {

            // A CloumnGeter overrides the bean's own column getters for every row at once; it is
            // read at bind time, so setting it later affects only rows bound afterwards.
            if(cloumnGeter!=null){
                holder.c1.setText(cloumnGeter.getCloumnOne(item));
                holder.c2.setText(cloumnGeter.getCloumnTwo(item));
                holder.c3.setText(cloumnGeter.getCloumnThree(item));
            }else{
                holder.c1.setText(item.getC1());
                holder.c2.setText(item.getC2());
                holder.c3.setText(item.getC3());
            }
            // Reports only the index, not the view; the index is the one captured when the row was
            // bound.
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



    public interface OnItemClickListener {
        void OnColumnItemClick(int position);
    }

    /**
     * Each method receives the row's bean and returns the text for one column; a null return is
     * passed straight to setText.
     */
    public interface CloumnGeter{
        String getCloumnOne(Iron_FourCloumnBean iron_fourCloumnBean);
        String getCloumnTwo(Iron_FourCloumnBean iron_fourCloumnBean);
        String getCloumnThree(Iron_FourCloumnBean iron_fourCloumnBean);
    }
}
