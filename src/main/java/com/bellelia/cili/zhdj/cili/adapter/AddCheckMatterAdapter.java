/*
 * Builds an editable form in a RecyclerView from CheckMatterBody fields, one row per field, where
 * each field's type sets how its row looks: a photo grid with an upload button, a video upload
 * button, a date picker or a text box. Beside mData the adapter keeps three lists indexed by the
 * same row position: one GuideCardAdapter per row for picked photos, one SampleControlVideo per
 * row, and one String per row holding the entered value. Upload taps are handed out by position
 * through the UpImg and UpVideo callbacks, and the host reads entered values back through
 * getContentList. Because onBindViewHolder indexes every list by position, each list must stay as
 * long as mData.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.cili.zhdj.wasuview.SampleControlVideo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddCheckMatterAdapter extends RecyclerView.Adapter<AddCheckMatterAdapter.WishViewHolder> {
    /**
     * Field definitions, one per row; setmData replaces the list by reference and addData appends
     * to it.
     */
    private List<CheckMatterBody> mData;
    private Context context;
    private AddCheckMatterAdapter.WorkGuideAdapterClickListener clickListener;
    private List<SampleControlVideo> videoPlayList;
    private List<GuideCardAdapter> photoAdapterList;
    /**
     * Within this class only the input watcher and the date picker write here, while vod rows read
     * it to decide whether to show the video view.
     */
    private List<String> contentList;//用于储存recyclerview的值
    private AddCheckMatterAdapter.UpImg upImg;
    private AddCheckMatterAdapter.UpVideo upVideo;

    public List<String> getContentList() {
        return contentList;
    }

    /**
     * A replacement list needs one entry per row, or binding an input, date or vod row at a
     * missing position throws IndexOutOfBoundsException.
     */
    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public List<GuideCardAdapter> getPhotoAdapterList() {
        return photoAdapterList;
    }

    /**
     * Image rows take their grid adapter from this list by position, so a replacement needs one
     * entry per row.
     */
    public void setPhotoAdapterList(List<GuideCardAdapter> photoAdapterList) {
        this.photoAdapterList = photoAdapterList;
    }

    public List<SampleControlVideo> getVideoPlayList() {
        return videoPlayList;
    }

    public void setVideoPlayList(List<SampleControlVideo> videoPlayList) {
        this.videoPlayList = videoPlayList;
    }

    public AddCheckMatterAdapter.UpImg getUpImg() {
        return upImg;
    }

    /**
     * The callback gets the tapped row's position, the same index used for that row in
     * photoAdapterList and the other per-row lists.
     */
    public void setUpImg(AddCheckMatterAdapter.UpImg upImg) {
        this.upImg = upImg;
    }

    public AddCheckMatterAdapter.UpVideo getUpVideo() {
        return upVideo;
    }

    public void setUpVideo(AddCheckMatterAdapter.UpVideo upVideo) {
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
     * All lists start empty, so getItemCount returns 0 until setmData or addData is called.
     */
    public AddCheckMatterAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        photoAdapterList = new ArrayList<>();
        videoPlayList = new ArrayList<>();
        contentList = new ArrayList<>();
    }

    /**
     * Grows photoAdapterList, videoPlayList and contentList in step with mData, one entry per added
     * row as setmData builds them, since onBindViewHolder reads them by the same position.
     */
    public void addData(List<CheckMatterBody> list) {
        // For example, with 3 rows held and 2 added, each of the four lists ends with 5 entries.
        mData.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            GuideCardAdapter guideCardAdapter = new GuideCardAdapter(context);
            guideCardAdapter.setShowDelete(true);
            photoAdapterList.add(guideCardAdapter);
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
        }

        notifyDataSetChanged();
    }

    //添加OnItemClickListener的set方法
    public AddCheckMatterAdapter.WorkGuideAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(AddCheckMatterAdapter.WorkGuideAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //添加OnItemClickListener接口
    public interface WorkGuideAdapterClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Returns the live list, so a caller's edits show up on the next bind, but no notify is sent
     * for them.
     */
    public List<CheckMatterBody> getmData() {
        return mData;
    }

    /**
     * Replaces the data and rebuilds every per-row list with exactly one entry per row, so all
     * four lists start equal in size. Each contentList entry starts as "".
     */
    public void setmData(List<CheckMatterBody> mData) {
        // The caller's list is kept, not copied, so a later addData appends into that same list.
        this.mData = mData;
        photoAdapterList = new ArrayList<>();
        videoPlayList = new ArrayList<>();
        contentList = new ArrayList<>();

        for (int i = 0; i < mData.size(); i++) {
            GuideCardAdapter guideCardAdapter = new GuideCardAdapter(context);
            guideCardAdapter.setShowDelete(true);
            photoAdapterList.add(guideCardAdapter);
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
        }

        notifyDataSetChanged();
    }

    @Override
    public AddCheckMatterAdapter.WishViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cili_adapter_add_checkmatter, parent, false);
        return new AddCheckMatterAdapter.WishViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AddCheckMatterAdapter.WishViewHolder holder, final int position) {
        // A null entry skips all binding, so a recycled row keeps whatever it showed for its
        // earlier position.
        if (mData.get(position) != null) {
            final CheckMatterBody item = mData.get(position);
            // Rows are recycled across field types, so each bind first hides the optional views
            // and drops the old click listener, and each case below turns back on only what it
            // needs.
            holder.videoPlay.setVisibility(View.GONE);
            holder.editText.setVisibility(View.GONE);
            holder.rlv.setVisibility(View.GONE);
            holder.fieldType.setVisibility(View.VISIBLE);
            holder.fieldType.setText("");
            holder.fieldType.setOnClickListener(null);
            // The watcher of an earlier "input" bind would write this row's text into its own slot.
            holder.editText.removeTextChangedListener(holder.textWatcher);
            holder.fieldLabel.setText(item.getFieldLabel());
            // A required field gets a leading asterisk, so label Name with isMust Y shows *Name;
            // any other value leaves the plain label.
            if (item.getIsMust().equals("Y")) {
                holder.fieldLabel.setText("*" + item.getFieldLabel());
            }
            switch (item.getFieldType()) {
                case "image":
                    holder.fieldType.setText("上传图片");
                    holder.rlv.setVisibility(View.VISIBLE);
                    // A new two-column layout manager is set on each bind, and this position's own
                    // photo adapter is attached, so picked photos follow the row position rather
                    // than the recycled view.
                    holder.rlv.setLayoutManager(new GridLayoutManager(context, 2));
                    holder.rlv.setAdapter(photoAdapterList.get(position));
                    holder.fieldType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no UpImg registered the upload text does nothing when tapped.
                            if (upImg != null) {
                                upImg.upImg(position);
                            }
                        }
                    });
                    break;
                case "vod":
                    holder.fieldType.setText("上传视频");
                    holder.fieldType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (upVideo != null) {
                                upVideo.upVideo(position);
                            }
                        }
                    });
                    // The video view appears only once this row's value is non-empty, and since no
                    // watcher or picker writes vod rows here, that value has to come through the
                    // list from getContentList.
                    if (!TextUtils.isEmpty(contentList.get(position))) {
                        holder.videoPlay.setVisibility(View.VISIBLE);
                    }
                    break;
                case "date":
                    // Date rows drop the field's own label for a fixed required label and swap the
                    // upload text for the edit box.
                    holder.fieldLabel.setText("*会议时间");
                    holder.fieldType.setVisibility(View.GONE);
                    holder.fieldType.setText("会议时间");
                    holder.editText.setVisibility(View.VISIBLE);
                    // The stored value is put back into the recycled box, and tapping the box
                    // opens the time picker for this position.
                    holder.editText.setText(contentList.get(position));
                    holder.editText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showTimeNew(holder.editText, position);
                        }
                    });
                    break;
                case "select":

                    break;
                case "input":
                    holder.fieldLabel.setText("*会议主题");
                    holder.fieldType.setVisibility(View.GONE);
                    holder.fieldType.setText("会议主题");
                    holder.editText.setVisibility(View.VISIBLE);
                    // The text is restored before the new watcher is attached, so restoring writes
                    // nothing back; from then on each edit replaces this position's entry in
                    // contentList.
                    holder.editText.setText(contentList.get(position));
                    holder.textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            contentList.set(position, s.toString());
                        }
                    };
                    holder.editText.addTextChangedListener(holder.textWatcher);


                    break;
                case "file":

                    break;
                default:
                    break;
            }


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
        // Only mData sets the row count; the other lists are indexed by position but never
        // counted.
        return mData.size();
    }

    /**
     * Holds a row's views together with the watcher last attached to editText, kept so the next
     * bind can remove it.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView fieldLabel;
        protected TextView fieldType;
        protected RecyclerView rlv;
        protected SampleControlVideo videoPlay;
        protected EditText editText;
        protected TextWatcher textWatcher;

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

    /**
     * Opens a wheel picker from year down to second, starting at now and limited to 20 years
     * before through 20 after the current year.
     */
    public void showTimeNew(final EditText editText, final int position) {
        Calendar calendar = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pattern gives a 19-character value with two-digit month, day, hour, minute
                // and second, in the device's default time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                editText.setText(simpleDateFormat.format(date));
                // Reading the text back from the box stores exactly what is shown for this
                // position.
                contentList.set(position, editText.getText().toString());
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.parseColor("#ADADAD"))//滚轮背景颜色
                .setTextColorCenter(Color.WHITE)
                .setTextColorOut(Color.WHITE)
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)//年份范围：当前年的前后20年
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.show();

    }
}
