/*
 * Lists UserBody entries in a RecyclerView, one row each with a photo, the user's name and the
 * user's work post. setData replaces the list and addData appends to it, and both are followed by
 * notifyDataSetChanged. onBindViewHolder takes the item from getItem and fills the holder's views.
 * Taps are forwarded, with the row position, to a listener of Iron_NewStyleAdapter's click
 * interface.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for user rows showing photo, name and post. mData starts empty, so addData also works
 * before setData.
 */
public class CadreAdapter extends RecyclerView.Adapter<CadreAdapter.ViewHolder> {
    private Context context;
    private List<UserBody> mData = new ArrayList<>();
    /**
     * Typed by Iron_NewStyleAdapter's interface, so callers must register that type; while it is
     * null, taps do nothing.
     */
    private Iron_NewStyleAdapter.NoticeAdapterOnItemClickListener onItemClickListener;

    public CadreAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<UserBody> data) {
        // Appends into the list that setData installed; if that list is null, this throws
        // NullPointerException.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only after setData(null); an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public UserBody getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    public void setOnItemClickListener(Iron_NewStyleAdapter.NoticeAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public CadreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.iron_adapter_cadrelist, parent, false);
        final CadreAdapter.ViewHolder viewHolder = new CadreAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CadreAdapter.ViewHolder holder, int
            position) {
        UserBody data = getItem(position);
        if (data != null) {
            // The photo is loaded only for a non-empty path; a failed load, or no path, falls back
            // to the head placeholder.
            if (!TextUtils.isEmpty(data.getImgPath())) {
                // Logs each non-empty path at info level under the tag newStyleAdapter, once per
                // bind.
                Log.i("newStyleAdapter", "imgurl=" + data.getImgPath());
                Glide.with(context).load(data.getImgPath()).error(R.drawable.wasu_head_placeholder).into(holder.image);
            } else {
                // Clearing first stops a recycled row from showing, or later receiving, the
                // previous user's photo.
                Glide.clear(holder.image);
                holder.image.setImageResource(R.drawable.wasu_head_placeholder);
            }
            holder.title.setText(data.getName());
            // The work post goes into the view held as releaseName, which is found by
            // R.id.achieve.
            holder.releaseName.setText(data.getWorkPost());
            // Replaced on every bind. The captured position is the one bound now, and the listener
            // field is read at tap time.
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
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    //自定义接口实现点击事件
    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View v, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView startTime;
        protected ImageView image;
        private TextView releaseName;

        public ViewHolder(View v) {
            super(v);
            item = v;
            image = v.findViewById(R.id.img);
            title = v.findViewById(R.id.name);
            releaseName = v.findViewById(R.id.achieve);
        }
    }
}
