/*
 * A RecyclerView adapter that shows one row per CheckMatterBody and uses each row's field type to
 * decide which of its label, text box, video player or nested photo list to show. Beside mData it
 * keeps three per-row lists (photo adapters, video players, content strings). setmData rebuilds
 * them and addData extends them index by index, so one row position indexes all four lists. Taps
 * are passed on by position: a tap on the whole row goes to WorkGuideAdapterClickListener, and a
 * tap on the fieldType view of a "vod" or "image" row goes to UpVideo or UpImg, each only when it
 * has been set. An image row's photo adapter lives in photoAdapterList rather than in the holder,
 * so its photos survive rebinding and recycling.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.GuideCardPhoto;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.cili.zhdj.wasuview.SampleControlVideo;

import java.util.ArrayList;
import java.util.List;

/**报到材料典单详情*/
public class CheckMatterDetailSonAdapter extends RecyclerView.Adapter<CheckMatterDetailSonAdapter.WishViewHolder> {
    private WorkGuideAdapterClickListener clickListener; //列表条目点击监听
    private Context context;
    private List<CheckMatterBody> mData;
    /**
     * Holds one photo adapter per row, at the same index as mData. Only "image" rows use theirs,
     * but every row gets one so that the lookup by position lines up.
     */
    private List<CheckMatterPhotoAdapter> photoAdapterList; //适配器的集合
    /**
     * Holds one player per row, created in step with mData. Binding shows the video in the
     * holder's own videoPlay view.
     */
    private List<SampleControlVideo> videoPlayList;
    /**
     * Holds one string per row, and each starts as "".
     */
    private List<String> contentList;
    private UpImg upImg;
    private UpVideo upVideo;

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public List<CheckMatterPhotoAdapter> getPhotoAdapterList() {
        return photoAdapterList;
    }

    public void setPhotoAdapterList(List<CheckMatterPhotoAdapter> photoAdapterList) {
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

    /**
     * The context is kept to build per-row photo adapters, players and layout managers. All lists
     * start empty, so getItemCount is 0 until data arrives.
     */
    public CheckMatterDetailSonAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        photoAdapterList = new ArrayList<>();
        videoPlayList = new ArrayList<>();
        contentList = new ArrayList<>();
    }

    /**
     * 添加数据
     * @param data
     */
    public void addData(List<CheckMatterBody> data) {
        // The per-row lists grow in step with mData, one entry per added row as setmData builds
        // them, so an "image" row at an appended index finds its photo adapter.
        mData.addAll(data);
        // Existing photo adapters stay in place, so rows that are already loaded keep their
        // photos. With 3 rows and 2 added, the new entries land at indexes 3 and 4.
        for (int i = 0; i < data.size(); i++) {
            photoAdapterList.add(new CheckMatterPhotoAdapter(context));
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
        }
        // Rebinds every row, not only the appended ones.
        notifyDataSetChanged();
    }

    public WorkGuideAdapterClickListener getClickListener() {

        return clickListener;
    }

    public void setClickListener(WorkGuideAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<CheckMatterBody> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list itself and throws away every per-row photo adapter. Image rows
     * therefore lose any photos added to them and parse their content again on the next bind.
     */
    public void setmData(List<CheckMatterBody> mData) {
        this.mData = mData;
        photoAdapterList = new ArrayList<>();
        videoPlayList = new ArrayList<>();
        contentList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            photoAdapterList.add(new CheckMatterPhotoAdapter(context));
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the views of one row layout. Holders are recycled across field types, so each bind
     * resets their visibility.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView fieldLabel, fieldType;
        protected RecyclerView rlv;
        protected SampleControlVideo videoPlay;
        protected EditText editText;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            fieldLabel = itemView.findViewById(R.id.fieldLabel);
            fieldType = itemView.findViewById(R.id.fieldType);
            rlv = itemView.findViewById(R.id.rlv);
            videoPlay = itemView.findViewById(R.id.videoPlay);
            editText = itemView.findViewById(R.id.edittext);
        }
    }

    //创建新View，被LayoutManager所调用
    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_add_checkmatter, parent, false);
        return new WishViewHolder(itemView);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        if (mData.get(position) != null) {
            CheckMatterBody body = mData.get(position);
            // Everything starts hidden because a recycled holder may have shown another field
            // type. Each case below turns on only the view it needs.
            holder.videoPlay.setVisibility(View.GONE);
            holder.editText.setVisibility(View.GONE);
            holder.rlv.setVisibility(View.GONE);
            holder.fieldLabel.setVisibility(View.VISIBLE);
            holder.fieldLabel.setText(body.getFieldLabel());
            holder.fieldType.setVisibility(View.GONE);
            // "Y" marks a mandatory field, so the label text gets a leading "*".
            if (body.getIsMust().equals("Y")) {
                holder.fieldLabel.setText("*" + body.getFieldLabel());
            }
            // INVISIBLE rather than GONE, so an empty row still keeps the label's space.
            if (TextUtils.isEmpty(body.getContent())) {
                holder.fieldLabel.setVisibility(View.INVISIBLE);
            }
            // "select" and "file" rows, and any type not listed, show nothing beyond the label.
            switch (body.getFieldType()) {
                case "select":
                    break;
                case "file":
                    break;
                // "input" and "date" behave the same: the edit text appears only when there is
                // content, filled with that content.
                case "input":
                    if (!TextUtils.isEmpty(body.getContent())) {
                        holder.editText.setVisibility(View.VISIBLE);
                        holder.editText.setText(body.getContent());
                    }
                    break;
                case "date":
                    if (!TextUtils.isEmpty(body.getContent())) {
                        holder.editText.setVisibility(View.VISIBLE);
                        holder.editText.setText(body.getContent());
                    }
                    break;
                case "vod":
                    // The position captured at bind time is what upVideo receives.
                    holder.fieldType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (upVideo != null) {
                                upVideo.upVideo(position);
                            }
                        }
                    });
                    if (!TextUtils.isEmpty(body.getContent())) {
                        holder.videoPlay.setVisibility(View.VISIBLE);
                        // The row's content string is passed as the video source.
                        holder.videoPlay.setUp(body.getContent(), false, "");
                        holder.videoPlay.getBackButton().setVisibility(View.INVISIBLE);//隐藏左上角返回键
                        holder.videoPlay.getFullscreenButton().setVisibility(View.INVISIBLE);//隐藏全屏按钮
                    }
                    break;
                case "image":
                    // The nested list needs a layout manager before it gets an adapter, so each
                    // bind sets a fresh vertical one.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holder.rlv.setVisibility(View.VISIBLE);
                    holder.rlv.setLayoutManager(linearLayoutManager);
                    // Attaches this row's persistent photo adapter from photoAdapterList, found by
                    // the same position as mData.
                    holder.rlv.setAdapter(photoAdapterList.get(position));
                    if (!TextUtils.isEmpty(body.getContent()) && photoAdapterList.get(position).getItemCount() == 0) {
                        // Content holds comma-separated image URLs, e.g. "a.jpg,b.jpg" adds two
                        // photos, once: a later bind of the row finds them already there.
                        String[] imgUrl = body.getContent().split(",");
                        for (int i = 0; i < imgUrl.length; i++) {
                            GuideCardPhoto guideCardPhoto = new GuideCardPhoto();
                            guideCardPhoto.setImgUrl(imgUrl[i]);
                            photoAdapterList.get(position).addData(guideCardPhoto);
                        }
                    }
                    // The position captured at bind time is what upImg receives.
                    holder.fieldType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (upImg != null) {
                                upImg.upImg(position);
                            }
                        }
                    });
                    break;
            }
            // A listener set after a row is bound reaches that row only when the row is bound
            // again.
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // The row count follows mData alone. Binding expects photoAdapterList to have an entry at
        // every position, which setmData and addData keep true.
        return mData.size();
    }

    //自定义的item点击事件
    public interface WorkGuideAdapterClickListener {
        /**
         * Receives the tapped row view and its adapter position.
         */
        void onItemClick(View view, int position);
    }

    public interface UpImg {
        /**
         * Called with the position of the "image" row whose fieldType view was tapped.
         */
        void upImg(int position);
    }

    public interface UpVideo {
        /**
         * Called with the position of the "vod" row whose fieldType view was tapped.
         */
        void upVideo(int position);
    }
}
