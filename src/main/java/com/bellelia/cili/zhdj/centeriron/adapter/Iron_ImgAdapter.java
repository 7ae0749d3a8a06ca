/*
 * Binds a list of image URLs to a RecyclerView, one cell per URL, and loads each with Glide,
 * falling back to a placeholder on failure. Until setData is called the list is null, so the
 * adapter reports zero items.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellelia.cili.zhdj.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows the pictures of a member show, one image URL a cell, loaded with Glide.
 */
public class Iron_ImgAdapter extends RecyclerView.Adapter<Iron_ImgAdapter.ViewHolder> {
    private Context context;
    private List<String> mData;

    public Iron_ImgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference, not a copy. If the caller changes that list, it must
     * call setData again so the cells are rebound.
     */
    public void setData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_img, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind starts a new load into the recycled ImageView, and Glide drops the earlier
        // request on that view.
        Glide.with(context).load(mData.get(position)).error(R.drawable.iron_placeholder).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;

        public ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.img_iron_imgAdapter);
        }
    }
}
