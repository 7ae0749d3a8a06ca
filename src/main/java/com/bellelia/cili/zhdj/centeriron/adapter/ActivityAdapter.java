/*
 * Shows IronActivityBody rows in a RecyclerView. Each row gets a picture, the activity's motif,
 * its creation time and the presenter's name, and a tap is passed to an optional listener with the
 * row's position. setData swaps in the caller's list and addData appends to the current one, and
 * both redraw every row through notifyDataSetChanged. onCreateViewHolder inflates the row layout
 * and the ViewHolder looks up its views once; onBindViewHolder then reads each item through
 * getItem and fills those views.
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
import com.bellelia.cili.zhdj.centeriron.bean.IronActivityBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for activity rows. mData starts empty, so addData also works before setData, and
 * getItemCount reports 0 until rows are given.
 */
public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so after setData, addData appends into the caller's own list, and that
     * list must accept addAll.
     */
    private List<IronActivityBody> mData = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private NoticeAdapterOnItemClickListener onItemClickListener;

    public ActivityAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<IronActivityBody> data) {
        this.mData = data;
        // Redraws every row; no finer-grained change is reported to RecyclerView.
        notifyDataSetChanged();
    }

    public void addData(List<IronActivityBody> data) {
        // If setData was given null, this throws NullPointerException.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when setData was given null; an out-of-range position still throws.
     */
    public IronActivityBody getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.
                from(parent.getContext()).
                        inflate(R.layout.iron_adapter_active, parent, false);
        final ActivityAdapter.ViewHolder viewHolder = new ActivityAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ActivityAdapter.ViewHolder holder, int
            position) {
        IronActivityBody data = getItem(position);
        if (data != null) {
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                // The image is loaded only for a non-empty URL; the placeholder is shown when that
                // load fails or there is no URL.
                Glide.with(context).load(data.getImgUrl()).error(R.drawable.iron_placeholder).into(holder.image);
            } else {
                // A recycled row drops the previous item's picture and any load still running for it.
                Glide.clear(holder.image);
                holder.image.setImageResource(R.drawable.iron_placeholder);
            }
            // getActivity and getPresenter are used with no null check, so an item without them
            // throws while binding.
            holder.title.setText(data.getActivity().getMotif());
            holder.startTime.setText(data.getActivity().getCreateTime());
            holder.releaseName.setText(data.getActivity().getPresenter().getName());
            // The comment area in the row layout is hidden on every bind of a non-null item.
            holder.commentLayout.setVisibility(View.GONE);
            // A new listener replaces the recycled row's old one on each bind. It reports the
            // position from this bind, for example 3 for the fourth row, and reads
            // onItemClickListener at tap time, so a listener set after binding still gets taps.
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
        // A null list counts as empty, so RecyclerView asks for no rows.
        return mData == null ? 0 : mData.size();
    }

    //自定义接口实现点击事件
    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View v, int position);
    }

    /**
     * Static holder: it uses no adapter state, only the views found in its own row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView startTime;
        protected ImageView image;
        private TextView releaseName;
        private View commentLayout;

        public ViewHolder(View v) {
            super(v);
            item = v;
            title = v.findViewById(R.id.theme_iron_memberStyle);
            startTime = v.findViewById(R.id.time_iron_memberStyle);
            releaseName = v.findViewById(R.id.releaseName_iron_memberStyle);
            image = v.findViewById(R.id.img_iron_memberStyle);
            commentLayout = v.findViewById(R.id.commentLayout);
        }
    }
}
