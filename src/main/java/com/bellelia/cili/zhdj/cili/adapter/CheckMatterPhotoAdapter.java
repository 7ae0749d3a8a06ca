/*
 * Shows a list of GuideCardPhoto items as thumbnails loaded through Glide, each with a delete icon
 * and an upload-progress layer. Photos come in through setData or addData. They leave through
 * notifyDataDelete, or are removed at once when their id is -1. getImgList turns the current list
 * into a comma-joined id string, and getItemArray turns it into an array of image URLs. Tapping a
 * thumbnail calls openPhotoImage on the context, so the context must be a
 * CheckMatterDetailActivity. Tapping delete removes a failed upload locally and hands any other id
 * to deletePhotoListener.
 */
package com.bellelia.cili.zhdj.cili.adapter;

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
import com.bellelia.cili.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.ToSelectMediaListener;
import com.bellelia.cili.zhdj.centeriron.bean.GuideCardPhoto;
import com.bellelia.cili.zhdj.cili.activity.CheckMatterDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckMatterPhotoAdapter extends RecyclerView.Adapter<CheckMatterPhotoAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so addData works before setData is ever called.
     */
    private List<GuideCardPhoto> mData = new ArrayList<>();
    private ToSelectMediaListener toSelectMediaListener;
    private GuideCardAdapter.DeletePhotoListener deletePhotoListener;
    private Context context;

    public CheckMatterPhotoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Joins ids in list order, so ids 12 and 15 give "12,15". The trailing comma is cut off, and
     * an empty list gives "".
     */
    public String getImgList() {
        String temp = "";
        for (int i = 0; i < mData.size(); i++) {
            temp += mData.get(i).getId()+",";
        }
        if (!TextUtils.isEmpty(temp)){
            temp = temp.substring(0,temp.length()-1);
        }
        return temp;
    }

    /**
     * Keeps the given list itself, so later adds and removes change the caller's list too.
     */
    public void setData(List<GuideCardPhoto> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(GuideCardPhoto guideCardPhoto){
        mData.add(guideCardPhoto);
        notifyDataSetChanged();
    }

    public List<GuideCardPhoto> getData() {
        return mData;
    }

    public void setItemSelectListener(ToSelectMediaListener toSelectMediaListener){
        this.toSelectMediaListener = toSelectMediaListener;
    }

    /**
     * Returns null when there is no list. Otherwise the position must be within the list.
     */
    public GuideCardPhoto getItem(int position) {
        return mData!=null ? mData.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_guidecardphoto, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GuideCardPhoto item = getItem(position);
        if(item!=null){
            holder.update(item,position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero photos.
        return mData == null? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected View item;
        protected ImageView cardPhoto;
        protected ImageView deletePhoto;
        protected GuideCardPhoto data;
        /**
         * Stays -1 until update binds an item. onClick uses it as the index to remove.
         */
        protected int dataPosition = -1;
        private LinearLayout progressLayout; //图片正在上传提示控件
        private TextView imgUpProgress; //图片上传进度控件

        public ViewHolder(View v) {
            super(v);
            item = v;
            cardPhoto = v.findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto);
            deletePhoto = v.findViewById(R.id.iv_adapter_guidecardphoto_deletePhoto);
            progressLayout = v.findViewById(R.id.ll_adapter_guidecardphoto_upload_layer);
            imgUpProgress = v.findViewById(R.id.tv_adapter_guidecardphoto_upload_progress);
            // Hidden when the holder is created. update below shows or hides it for each photo.
            progressLayout.setVisibility(View.GONE);
            deletePhoto.setOnClickListener(this);
            cardPhoto.setOnClickListener(this);
        }

        /**
         * Stores the item and its position for onClick. The progress layer is visible only while
         * isUpLoad is true, and is reset each bind because holders are recycled.
         */
        public void update(GuideCardPhoto data,int dataPosition){
            this.data = data;
            this.dataPosition = dataPosition;
            Glide.with(context).load(data.getImgUrl()).into(cardPhoto);
            if (data.isUpLoad()) {
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_adapter_guidecardphoto_cardPhoto:  //放大图片浏览
                    ((CheckMatterDetailActivity)context).openPhotoImage(data.getImgUrl());
                    if (toSelectMediaListener != null){
                    }
                    break;
                case R.id.iv_adapter_guidecardphoto_deletePhoto: //删除图片
                    if (data.getId() == -1) { //-1上传失败的图片，本地临时id为-1，直接界面删除
                        // Removes the item by the position stored at bind time.
                        mData.remove(dataPosition);
                        notifyDataSetChanged();
                    } else if (deletePhotoListener != null){
                        deletePhotoListener.deletePhoto(data.getId()+"",dataPosition);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lists the image URLs in list order; an empty list gives an empty array.
     */
    public String[] getItemArray(){
        String[] t=new String[mData.size()];
        for(int i=0;i<mData.size();i++){
            t[i] = mData.get(i).getImgUrl();
        }
        return t;
    }

    /**
     * Removes the photo at this index and redraws the whole list.
     */
    public void notifyDataDelete(int position){
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Takes GuideCardAdapter's DeletePhotoListener type, which is the type onClick calls.
     */
    public void setDeletePhotoListener(GuideCardAdapter.DeletePhotoListener deletePhotoListener) {
        this.deletePhotoListener = deletePhotoListener;
    }

    public interface DeletePhotoListener{
        void deletePhoto(String id,int position);
    }
}
