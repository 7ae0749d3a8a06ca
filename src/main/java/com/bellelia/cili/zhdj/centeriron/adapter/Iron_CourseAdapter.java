/*
 * Adapts a list of CourseBody records into RecyclerView rows built from the course item layout.
 * Each row gets the title, originator, hot value, the part of the creation time before the first
 * space, and an image drawn at random from seven fixed drawables. setData holds the given list by
 * reference and addData appends into it, and both redraw every row through notifyDataSetChanged. A
 * tap on a row goes, with its bind-time position, to the listener set through
 * setOnItemClickListener, if any.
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

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.CourseBody;

import java.util.List;
import java.util.Random;

/**
 * 默认的数据绑定实现
 *
 */

public class Iron_CourseAdapter extends RecyclerView.Adapter<Iron_CourseAdapter.ViewHolder> {
    /**
     * Null until setData is called; while null, getItemCount reports 0 and getItem returns null.
     */
    private List<CourseBody> mData;
    private CourseAdapterOnItemClickListener onItemClickListener;
    /**
     * Pool of seven row images; onBindViewHolder picks one index from it on each bind.
     */
    private int[] imgArray = {R.drawable.cili1, R.drawable.cili2, R.drawable.cili3, R.drawable.cili4,
            R.drawable.cili5, R.drawable.cili6, R.drawable.cili7};
    private Context context;

    public Iron_CourseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CourseBody> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<CourseBody> data) {
        // Appends into the list given to setData, so setData must come first with a non-null list
        // that supports addAll.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public CourseBody getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(CourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView signIn_iron_meeting;
        private TextView releaseName;
        private TextView time_iron_course;
        private TextView people_iron_meeting;
        protected ImageView arrow_iron_meeting;
        private TextView mettingIntroduce_iron_meeting;

        public ViewHolder(View v) {
            super(v);
            item = v;
            image = v.findViewById(R.id.img_iron_meeting);
            title = v.findViewById(R.id.title_iron_course);
            time_iron_course = v.findViewById(R.id.time_iron_course);
            releaseName = v.findViewById(R.id.releaseName_iron_meeting);//发布人
            signIn_iron_meeting = v.findViewById(R.id.signIn_iron_meeting);
            arrow_iron_meeting = v.findViewById(R.id.arrow_iron_meeting);
            mettingIntroduce_iron_meeting = v.findViewById(R.id.mettingIntroduce_iron_meeting);
        }
    }

    @Override
    public Iron_CourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_course, parent, false);
        return new Iron_CourseAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Iron_CourseAdapter.ViewHolder holder, final int position) {
        final CourseBody item = getItem(position);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getImg())) {
            }
            Random random = new Random();//Random.nextInt(n) n是范围 返回的值可以是[0-n)包括0，不包括n
            // 换句话说是：[0,N),左闭右开区间
            int imgPos = random.nextInt(imgArray.length);
            // A new Random on each bind means a course can show a different picture each time its
            // row is rebound, for example after scrolling away and back; nextInt(7) yields 0 to 6,
            // all valid indices.
            holder.image.setImageResource(imgArray[imgPos]);
            holder.title.setText(item.getTitle());
            holder.releaseName.setText(item.getOriginator());
            holder.signIn_iron_meeting.setText(item.getHot());//课程人数
            // Shows only the text before the first space of the creation time; a value with no
            // space is shown whole, and a null value throws from split.
            holder.time_iron_course.setText(item.getCreatetime().split(" ")[0]);
            // The listener set here replaces the one from the row's previous bind and carries the
            // position at bind time; a tap is dropped while no listener is set.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCourseItemClick(v, position);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface CourseAdapterOnItemClickListener {
        void onCourseItemClick(View view, int position);
    }
}
