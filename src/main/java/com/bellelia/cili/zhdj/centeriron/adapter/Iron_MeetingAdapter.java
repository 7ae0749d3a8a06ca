/*
 * Turns a list of MeetingBody records into rows from the meeting layout, each with a picture
 * picked at random from seven drawables, the subject, start time, content text and a fixed sign-in
 * label. The arrow in a row shows or hides that row's content text. The attendee view opens
 * MeetingAllPeopleActivity for the meeting's subject and id. Row taps go to the optional listener
 * with their bind-time position, and setData and addData replace or extend the list and refresh
 * every row.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.activity.MeetingAllPeopleActivity;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingBody;

import java.util.List;
import java.util.Random;

/**
 * 默认的数据绑定实现
 *
 */

public class Iron_MeetingAdapter extends RecyclerView.Adapter<Iron_MeetingAdapter.ViewHolder> {
    /**
     * Null until setData is called; while null, getItemCount reports 0 and getItem returns null.
     */
    private List<MeetingBody> mData;
    private NoticeAdapterOnItemClickListener onItemClickListener;
    /**
     * Seven row images; each bind draws one index from this array at random.
     */
    private int[] imgArray = {R.drawable.cili1, R.drawable.cili2, R.drawable.cili3, R.drawable.cili4,
            R.drawable.cili5, R.drawable.cili6, R.drawable.cili7};
    /**
     * Used to start MeetingAllPeopleActivity from the attendee view; it is set once in the
     * constructor.
     */
    private Context context;

    public Iron_MeetingAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MeetingBody> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<MeetingBody> data) {
        // Appends into the list from setData, so that call must come first with a non-null list
        // that can grow.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public MeetingBody getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView people_iron_meeting;//参会人数
        private TextView signIn_iron_meeting;//立即签到
        private TextView releaseName;//发起人
        protected ImageView arrow_iron_meeting;//箭头
        private TextView mettingIntroduce_iron_meeting;//会议介绍

        public ViewHolder(View v) {
            super(v);
            item = v;
            image = v.findViewById(R.id.img_iron_meeting);
            title = v.findViewById(R.id.theme_iron_meeting);
            startTime = v.findViewById(R.id.time_iron_meeting);
            releaseName = v.findViewById(R.id.releaseName_iron_meeting);//发布人
            people_iron_meeting = v.findViewById(R.id.people_iron_meeting);
            signIn_iron_meeting = v.findViewById(R.id.signIn_iron_meeting);
            arrow_iron_meeting = v.findViewById(R.id.arrow_iron_meeting);
            mettingIntroduce_iron_meeting = v.findViewById(R.id.mettingIntroduce_iron_meeting);
        }
    }

    @Override
    public Iron_MeetingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_meeting, parent, false);
        return new Iron_MeetingAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Iron_MeetingAdapter.ViewHolder holder, final int position) {
        final MeetingBody item = getItem(position);
        if (item != null) {
            Random random = new Random();//Random.nextInt(n) n是范围 返回的值可以是[0-n)包括0，不包括n
            // 换句话说是：[0,N),左闭右开区间
            int imgPos = random.nextInt(imgArray.length);
            // A new Random on each bind means a meeting's picture can change whenever its row is
            // rebound; nextInt(7) gives 0 through 6, each a valid index.
            holder.image.setImageResource(imgArray[imgPos]);
            // Every row gets the same background color and sign-in label, whatever the meeting's
            // data.
            holder.signIn_iron_meeting.setBackgroundColor(Color.parseColor("#39AAD5"));
            holder.signIn_iron_meeting.setText("立即签到");//会议状态

            holder.title.setText(item.getSubject());
            holder.startTime.setText(item.getStarttime());
            // The publisher view always shows a dash here, not a value from the item.
            holder.releaseName.setText("-");
            holder.mettingIntroduce_iron_meeting.setText(item.getContent());
            item.getInmeet();
            item.getId();
            // Reads the current visibility of this row's own content view, so each row toggles on
            // its own: VISIBLE becomes GONE, and any other state, INVISIBLE included, becomes
            // VISIBLE.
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
            holder.people_iron_meeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the item captured at this bind, so the activity opens for the meeting
                    // the row showed when it was bound.
                    MeetingAllPeopleActivity.open(context, item.getSubject(), item.getId());
                }
            });
            // Replaces the previous bind's listener and reports the bind-time position; a tap is
            // ignored while no listener is set.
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
        return mData == null ? 0 : mData.size();
    }

    public interface NoticeAdapterOnItemClickListener {
        /**
         * item 的点击事件
         *
         * @param view
         * @param position
         */
        void onStyleItemClick(View view, int position);
    }
}
