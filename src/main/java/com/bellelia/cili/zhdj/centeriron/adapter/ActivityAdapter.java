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

import java.util.List;

/**
 * Adapter for activity rows. mData starts null, so setData must be called before addData, and
 * getItemCount reports 0 until then.
 */
public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {
    private Context context;
    private List<IronActivityBody> mData;
    private NoticeAdapterOnItemClickListener onItemClickListener;

    public ActivityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later addData calls append to that same list.
     */
    public void setData(List<IronActivityBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<IronActivityBody> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list has been set; an out-of-range position still throws.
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
                // load fails.
                Glide.with(context).load(data.getImgUrl()).error(R.drawable.iron_placeholder).into(holder.image);
            }
            // Assumes getActivity() and its presenter are non-null for every non-null item.
            holder.title.setText(data.getActivity().getMotif());
            holder.startTime.setText(data.getActivity().getCreateTime());
            holder.releaseName.setText(data.getActivity().getPresenter().getName());
            // The comment section of this row layout is always hidden in this list.
            holder.commentLayout.setVisibility(View.GONE);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the position captured at bind time; every data change here calls
                        // notifyDataSetChanged, which rebinds the rows.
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
        private View commentLayout;

        public ViewHolder(View v) {
            super(v);
            item = v;
            title = (TextView) v.findViewById(R.id.theme_iron_memberStyle);
            startTime = (TextView) v.findViewById(R.id.time_iron_memberStyle);
            releaseName = (TextView) v.findViewById(R.id.releaseName_iron_memberStyle);
            image = (ImageView) v.findViewById(R.id.img_iron_memberStyle);
            commentLayout = v.findViewById(R.id.commentLayout);
        }
    }
}
