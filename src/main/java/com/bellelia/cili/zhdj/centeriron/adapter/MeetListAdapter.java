/*
 * Shows meetings in a RecyclerView with a picture, subject, presenter and time span per row,
 * inflated from iron_adapter_meetlist. A MeetListBody can arrive in two shapes. When getMeet() is
 * non-null, the nested meet and presenter objects supply the values; otherwise the body's own flat
 * fields do. Pictures load through Glide with a placeholder on error, and row clicks go to a
 * MeetAdapterOnItemClickListener with the view and index.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.MeetListBody;

import java.util.List;

public class MeetListAdapter extends RecyclerView.Adapter<MeetListAdapter.ViewHolder> {

    private Context context;

    /**
     * Null until setData; getItem and getItemCount then act as if the list were empty.
     */
    private List<MeetListBody> mData;

    private  MeetAdapterOnItemClickListener onItemClickListener;


    public void setData(List<MeetListBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Requires that setData has already supplied a non-null list that accepts addAll.
     */
    public void addData(List<MeetListBody> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null without a list; an index outside the list throws from List.get.
     */
    public MeetListBody getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(MeetAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView meetName;
        protected TextView startTime;
        private TextView releaseName;
        protected TextView time;


        public ViewHolder(View v) {
            super(v);
            item = v;
            image = v.findViewById(R.id.img_iron_adapter);
            releaseName = v.findViewById(R.id.releaseName_iron_adapter);
            time = v.findViewById(R.id.time_iron_adapter);
            meetName = v.findViewById(R.id.meetName_adapter_meetList);
        }
    }

    public MeetListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MeetListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_meetlist, parent, false);

        MeetListAdapter.ViewHolder vh = new MeetListAdapter.ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MeetListAdapter.ViewHolder holder, final int position) {
        final MeetListBody item = getItem(position);

        if (item != null) {
            // The nested branch also dereferences getPresenter(), so a body carrying a meet must
            // carry a presenter too.
            if(item.getMeet()!=null){
                // An empty or null URL skips loading, so the ImageView keeps whatever a recycled
                // row last showed; a failed load shows wasu_head_placeholder.
                if (!TextUtils.isEmpty(item.getMeet().getImageUrl())) {
                    Glide.with(context).load(item.getMeet().getImageUrl()).error(R.drawable.wasu_head_placeholder).into(holder.image);
                }

                holder.meetName.setText(item.getMeet().getSubject());
                holder.releaseName.setText(item.getPresenter().getName());
                // Joins start and end with a hyphen as given, e.g. 09:00 and 10:30 become
                // "09:00-10:30"; a null part appears as "null".
                holder.time.setText(item.getMeet().getStartTime() + "-" + item.getMeet().getEndTime());
            }else{
                if (!TextUtils.isEmpty(item.getImagepath())) {
                    Glide.with(context).load(item.getImagepath()).error(R.drawable.wasu_head_placeholder).into(holder.image);
                }

                holder.meetName.setText(item.getSubject());
                holder.releaseName.setText(item.getUsername());
                // Same "start-end" format as the nested branch, built from the flat start_time and
                // end_time fields.
                holder.time.setText(item.getStart_time() + "-" + item.getEnd_time());
            }



            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMeetItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface MeetAdapterOnItemClickListener{
        void onMeetItemClick(View view,int position);
    }
}
