/*
 * Backs a set of GuideCardPhoto thumbnails that the user builds up. addData appends one photo, a
 * tap on the delete icon removes that photo, and a tap on the image passes the photo to
 * GuidePhotoOnclickListener. Each ViewHolder remembers the item and position it was last bound to,
 * and its onClick uses that position against mData. getImgList and getItemArray read the current
 * list back out, as a comma-joined id string and as an array of image URLs. showDelete is read
 * only when a row is bound, so it should be set before binding or a refresh.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.GuideCardPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 思想引领自定义的adapter 添加的cardPhoto
 */
public class GuideCardAdapter extends RecyclerView.Adapter<GuideCardAdapter.ViewHolder> {
    private Context context;
    private List<GuideCardPhoto> mData = new ArrayList<>(); //所有的数据
    /**
     * Read only in ViewHolder.update, so a change takes effect at the next bind; setShowDelete
     * does not refresh rows itself.
     */
    private boolean showDelete = false;//是否显示删除按钮
    private ToSelectMediaListener toSelectMediaListener;
    private DeletePhotoListener deletePhotoListener;//删除按钮通知

    private GuidePhotoOnclickListener guidePhotoOnclickListener;

    public GuideCardAdapter(Context context) {
        this.context = context;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    //当完成后，获取所有的图片id，用逗号分隔
    public String getImgList() {
        // Builds "id," for each photo, then cuts off the last comma: ids 5 and 9 give "5,9," and
        // then "5,9". An empty list returns "" unchanged.
        String temp = "";
        for (int i = 0; i < mData.size(); i++) {
            temp += mData.get(i).getId() + ",";
        }
        if (!TextUtils.isEmpty(temp)) {
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }


    //在用户第一次进入界面的时候 设置数据 不可进行第一次数据赋值时调用addData();需要进行notifyDataSetChanged()
    public void setData(List<GuideCardPhoto> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    //当添加数据的时候使用
    public void addData(GuideCardPhoto data) {
        // Appends a single photo to the current list, which is the caller's own list if setData
        // was used.
        this.mData.add(data);
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy, so changes made through it affect the adapter without a
     * redraw.
     */
    public List<GuideCardPhoto> getData() {
        return mData;
    }

    public void setItemSelectListener(ToSelectMediaListener toSelectMediaListener) {
        this.toSelectMediaListener = toSelectMediaListener;
    }

    public GuideCardPhoto getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    @Override
    public GuideCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.adapter_guidecardphoto, parent, false);
        final GuideCardAdapter.ViewHolder viewHolder = new GuideCardAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GuideCardAdapter.ViewHolder holder, int position) {
        GuideCardPhoto data = getItem(position);
        if (data != null) {
            holder.update(data, position);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    //用于获取adapter内的数据的列表
    public String[] getItemArray() {
        // Holds one URL per photo in list order; for example, three photos give a length-3 array.
        String[] t = new String[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            t[i] = mData.get(i).getImgUrl();
        }
        return t;
    }

    //用于点击的时候删除一个数据源
    public void notifyDataDelete(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException. After a removal, every
        // row is rebound so holders pick up their new positions.
        mData.remove(position);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected GuideCardPhoto data;
        /**
         * Stays -1 until the first update; onClick indexes mData with it.
         */
        protected int dataPosition = -1;
        protected View item;
        protected ImageView cardPhoto;
        protected ImageView deletePhoto;

        private LinearLayout progressLayout;
        private TextView imgUpProgress;

        public ViewHolder(View v) {
            super(v);
            item = v;
            cardPhoto = v.findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto);
            deletePhoto = v.findViewById(R.id.iv_adapter_guidecardphoto_deletePhoto);
            progressLayout = v.findViewById(R.id.ll_adapter_guidecardphoto_upload_layer);
            imgUpProgress = v.findViewById(R.id.tv_adapter_guidecardphoto_upload_progress);
            // The upload overlay starts hidden; update shows it only for items still uploading.
            progressLayout.setVisibility(View.GONE);
            // The holder handles both clicks itself and tells them apart by view id in onClick.
            deletePhoto.setOnClickListener(ViewHolder.this);
            cardPhoto.setOnClickListener(ViewHolder.this);
        }

        public void update(GuideCardPhoto data, int dataPosition) {
            this.data = data;
            this.dataPosition = dataPosition;
            // The image is loaded on every bind, including for rows that are still uploading.
            Glide.with(context).load(data.getImgUrl()).into(cardPhoto);
            if (data.isUpLoad()) {
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
            if (showDelete) {
                deletePhoto.setVisibility(View.VISIBLE);
            }


        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_adapter_guidecardphoto_cardPhoto:
                    if (toSelectMediaListener != null) {
                    }
                    if (guidePhotoOnclickListener != null) {
                        // Looks the photo up again by the stored position rather than using the
                        // held data field.
                        guidePhotoOnclickListener.onPhotoClick(getItem(dataPosition));
                    }
                    break;
                case R.id.iv_adapter_guidecardphoto_deletePhoto:
                    // Removes by the position saved at the last bind. notifyDataSetChanged then
                    // rebinds every row, so each holder's dataPosition matches the shorter list;
                    // for example, deleting row 1 of 3 moves the old row 2 to position 1.
                    mData.remove(dataPosition);
                    notifyDataSetChanged();
                    break;
            }
        }
    }


    public interface DeletePhotoListener {
        void deletePhoto(String id, int position);
    }


    public void setDeletePhotoListener(DeletePhotoListener deletePhotoListener) {
        this.deletePhotoListener = deletePhotoListener;
    }

    public void setGuidePhotoOnclickListener(GuidePhotoOnclickListener guidePhotoOnclickListener) {
        this.guidePhotoOnclickListener = guidePhotoOnclickListener;
    }

    //自定义接口实现图片点击事件
    public interface GuidePhotoOnclickListener {
        void onPhotoClick(GuideCardPhoto guideCardPhoto);
    }
}
