/*
 * Binds ThemeEducationBody rows into the iron_adapter_theme_education layout: a Glide-loaded
 * picture, theme, time, site, person in charge and an introduction. Rows come in through setData,
 * which swaps in the caller's list, or addData, which appends to the held one; each triggers a
 * full refresh. Within a row, the arrow toggles the introduction between shown and gone. A tap
 * elsewhere on the row is passed with its position to the listener set through
 * setOnItemClickListener.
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
import com.bellelia.cili.zhdj.centeriron.bean.ThemeEducationBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题教育的适配器
 */
public class ThemeEducationAdapter extends RecyclerView.Adapter<ThemeEducationAdapter.ViewHolder> {
    private Context context;
    private List<ThemeEducationBody> mData = new ArrayList<>();

    /**
     * mData starts as an empty list, so addData works before setData; getItem and getItemCount
     * treat a null list from setData as an empty one.
     */
    public ThemeEducationAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ThemeEducationBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<ThemeEducationBody> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public ThemeEducationBody getItem(int position) {
        // Returns null only when setData was given null; a position outside the list still throws.
        return mData != null ? mData.get(position) : null;
    }

    /**
     * Looked up on every tap, so it may be set or replaced after rows are bound; while it is null,
     * row taps are ignored.
     */
    private NoticeAdapterOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Static, so it holds only view references; the click handlers reach adapter state through the
     * anonymous classes created in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView releaseName;
        private TextView people_iron_meeting;
        private TextView signIn_iron_meeting;
        protected View item;
        protected ImageView arrow_iron_meeting;
        private TextView mettingIntroduce_iron_meeting;

        public ViewHolder(View v) {
            super(v);
            item = v;
            image = v.findViewById(R.id.img_iron_meeting);
            title = v.findViewById(R.id.theme_iron_meeting);
            startTime = v.findViewById(R.id.time_iron_meeting);
            releaseName = v.findViewById(R.id.releaseName_iron_meeting);
            people_iron_meeting = v.findViewById(R.id.people_iron_meeting);
            signIn_iron_meeting = v.findViewById(R.id.signIn_iron_meeting);
            arrow_iron_meeting = v.findViewById(R.id.arrow_iron_meeting);
            mettingIntroduce_iron_meeting = v.findViewById(R.id.mettingIntroduce_iron_meeting);

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_theme_education, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ThemeEducationBody item = getItem(position);

        // A null element skips the whole bind, leaving the recycled view showing what it held for
        // its earlier row.
        if (item != null) {
            // A null or empty picture URL skips the load and shows iron_placeholder in place of
            // the previous item's picture. A failed load shows iron_placeholder too.
            if (!TextUtils.isEmpty(item.getPicture())) {
                Glide.with(context).load(item.getPicture()).error(R.drawable.iron_placeholder).into(holder.image);
            } else {
                Glide.clear(holder.image);
                holder.image.setImageResource(R.drawable.iron_placeholder);
            }

            //集合地点
            holder.signIn_iron_meeting.setText(item.getActivitySite());
            //      主题
            holder.title.setText(item.getActivityTheme());
            //    集合时间
            holder.startTime.setText(item.getActivityTime());
            //    责任人姓名
            holder.releaseName.setText(item.getChargePerson());


            //描述
            holder.mettingIntroduce_iron_meeting.setText(item.getIntroduction());

            // The visibility is read from the view at tap time and never set during binding. The
            // shown or hidden state therefore belongs to the view and goes with it when
            // RecyclerView reuses it for another row.
            holder.arrow_iron_meeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.mettingIntroduce_iron_meeting.getVisibility() == View.VISIBLE) {
                        holder.mettingIntroduce_iron_meeting.setVisibility(View.GONE);

                    } else {
                        holder.mettingIntroduce_iron_meeting.setVisibility(View.VISIBLE);
                    }

                }
            });

            // The listener receives the tapped view and the position captured at bind time; for
            // example, the third row, bound at position 2, reports 2.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onStyleItemClick(v, position);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // Null-safe, so setData(null) shows an empty list rather than throwing.
        return mData == null ? 0 : mData.size();
    }


    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View v, int position);
    }


}
