/*
 * Shows groups of CheckMatterBody items, one row per group, each row titled with showTitle and the
 * group's number counted from 1, and holding a vertical nested list driven by its own
 * CheckMatterDetailSonAdapter. setmData creates the per-row lists (child adapters, photo adapters,
 * video views and empty values) with one entry per group. addData appends to those same lists, so
 * setmData has to run first, or the lists are still null. Row taps are reported by position
 * through WorkGuideAdapterClickListener, and the UpImg and UpVideo callbacks are only stored and
 * returned here.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.cili.zhdj.wasuview.SampleControlVideo;

import java.util.ArrayList;
import java.util.List;

public class CheckMatterDetailAdapter extends RecyclerView.Adapter<CheckMatterDetailAdapter.WishViewHolder> {
    /**
     * Each element is one group, handed whole to the row's child adapter when the row is bound.
     */
    private List<List<CheckMatterBody>> mData;
    private Context context;
    private WorkGuideAdapterClickListener clickListener;
    private List<SampleControlVideo> videoPlayList;
    private List<GuideCardAdapter> photoAdapterList;
    private List<String> contentList;//用于储存recyclerview的值
    private List<CheckMatterDetailSonAdapter> sonAdapters; //每一组对应一个子列表adapter
    private UpImg upImg;
    private UpVideo upVideo;
    /**
     * Prefix of every row title; if it is never set the title begins with null, as Java string
     * joining prints a null reference that way.
     */
    private String showTitle;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public List<GuideCardAdapter> getPhotoAdapterList() {
        return photoAdapterList;
    }

    public void setPhotoAdapterList(List<GuideCardAdapter> photoAdapterList) {
        this.photoAdapterList = photoAdapterList;
    }

    public List<SampleControlVideo> getVideoPlayList() {
        return videoPlayList;
    }

    public void setVideoPlayList(List<SampleControlVideo> videoPlayList) {
        this.videoPlayList = videoPlayList;
    }

    public UpImg getUpImg() {
        return upImg;
    }

    public void setUpImg(UpImg upImg) {
        this.upImg = upImg;
    }

    public UpVideo getUpVideo() {
        return upVideo;
    }

    public void setUpVideo(UpVideo upVideo) {
        this.upVideo = upVideo;
    }


    //上传图片的接口
    public interface UpImg {
        void upImg(int position);
    }

    //上传视频接口
    public interface UpVideo {
        void upVideo(int position);
    }

    /**
     * Only mData is created here; the per-row lists stay null until setmData runs.
     */
    public CheckMatterDetailAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Each added group gets a new child adapter, photo adapter, video view and empty value, so the
     * lists stay as long as mData.
     */
    public void addData(List<List<CheckMatterBody>> list) {
        mData.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            photoAdapterList.add(new GuideCardAdapter(context));
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
            sonAdapters.add(new CheckMatterDetailSonAdapter(context));
        }
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    //添加OnItemClickListener的set方法
    public WorkGuideAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(WorkGuideAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //添加OnItemClickListener接口
    public interface WorkGuideAdapterClickListener {
        void onItemClick(View v, int position);
    }

    public List<List<CheckMatterBody>> getmData() {
        return mData;
    }

    public void setmData(List<List<CheckMatterBody>> mData) {
        this.mData = mData;
        // The lists are rebuilt, not cleared, so lists taken earlier from the getters keep their
        // old entries.
        sonAdapters = new ArrayList<>();
        photoAdapterList = new ArrayList<>();
        videoPlayList = new ArrayList<>();
        contentList = new ArrayList<>();

        for (int i = 0; i < mData.size(); i++) {
            photoAdapterList.add(new GuideCardAdapter(context));
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
            sonAdapters.add(new CheckMatterDetailSonAdapter(context));
        }


        notifyDataSetChanged();
    }

    @Override
    public CheckMatterDetailAdapter.WishViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cili_adapter_checkmatter_detail, parent, false);

        return new CheckMatterDetailAdapter.WishViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CheckMatterDetailAdapter.WishViewHolder holder, final int position) {
        // A null group skips binding, so a recycled row keeps its earlier title and nested list.
        if (mData.get(position) != null) {
            final List<CheckMatterBody> body = mData.get(position);
            // For example, showTitle Room at position 2 gives the title Room-3.
            holder.fieldLabel.setText(showTitle + "-" + (position + 1));
            // A new vertical layout manager is made on each bind, then this position's child
            // adapter is attached and given this group, so a recycled row shows the group of its
            // new position.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rlv.setLayoutManager(linearLayoutManager);
            holder.rlv.setAdapter(sonAdapters.get(position));
            sonAdapters.get(position).setmData(body);
            //为item视图添加点击监听器
            if (clickListener != null) {
                // The position captured at this bind is the one reported on click.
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
        // Rows are counted by groups, not by the items inside them.
        return mData.size();
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView fieldLabel;
        protected TextView fieldType;
        protected RecyclerView rlv;
        protected SampleControlVideo videoPlay;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            fieldLabel = itemView.findViewById(R.id.fieldLabel);
            rlv = itemView.findViewById(R.id.rlv);
        }
    }
}
