/*
 * Lists study or search results of any type implementing StudyAndSearchInterface, each row showing
 * an image, title, creation time and releaser name. setData replaces the list and addData appends
 * a page, and both redraw all rows. onBindViewHolder reads one item through getItem and fills the
 * views cached in its ViewHolder. A tap goes to StuSeaAdapterOnItemClickListener with the row view
 * and position.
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
import com.bellelia.cili.zhdj.centeriron.bean.StudyAndSearchInterface;

import java.util.ArrayList;
import java.util.List;

public class Iron_StudyAndSearchAdapter<T extends StudyAndSearchInterface> extends RecyclerView.Adapter<Iron_StudyAndSearchAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so no rows show until data is set.
     */
    private List<T> mData = new ArrayList<>();
    private Context context;

    public Iron_StudyAndSearchAdapter(Context context) {
        this.context = context;
    }
    //设置数据
    public void setData(List<T> data) {
        // Keeps the caller's list itself rather than a copy, so changes the caller makes to it
        // appear at the next notify.
        this.mData = data;
        notifyDataSetChanged();
    }
    public void addData(List<T> data) {
        // Appends to the list given to setData, or to the adapter's own empty list before any
        // setData. A list given to setData must support addAll.
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    //获取数据
    public T getItem(int position) {
        // Null only after setData(null); a position outside the list throws.
        return mData == null ? null : mData.get(position);
    }

    // 创建一个回调接口
    public interface StuSeaAdapterOnItemClickListener {
        void onStudyOrSearchItemClick(View view, int position);
    }
    // 声明自定义的监听接口
    private StuSeaAdapterOnItemClickListener onItemClickListener;
    // 创建一个供调用的设置监听的方法
    public void setOnItemClickListener(StuSeaAdapterOnItemClickListener listener) {
        onItemClickListener = listener;
    }
    //加载布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_studyandsearch, parent, false);
        return new ViewHolder(itemView);
    }
    //绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        T item = getItem(position);
        // A null element in the list skips binding, so the row keeps what it showed before.
        if (item != null) {
            // Only rows with an image path start a load. With an empty path the view drops
            // whatever it showed before (and any load still running) for the placeholder.
            if (!TextUtils.isEmpty(item.getImgPath())) {
                // Loads with the adapter's own context; if the path fails to load, error shows
                // iron_placeholder instead.
                Glide.with(context)
                        .load(item.getImgPath())
                        .error(R.drawable.iron_placeholder)
                        .into(holder.image);
            } else {
                Glide.clear(holder.image);
                holder.image.setImageResource(R.drawable.iron_placeholder);
            }
            holder.title.setText(item.getTitleText());
            holder.startTime.setText(item.getCreateTimeText());
            holder.releaseName.setText(item.getReleaseName());

            // Rebinding a recycled row replaces its click listener, so a tap reports the position
            // from this binding.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onStudyOrSearchItemClick(v, position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the four views of iron_adapter_studyandsearch found once at creation, so binding does
     * not search the view tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected  View item;
        protected ImageView image;
        protected TextView title;
        private TextView releaseName;
        protected TextView startTime;

        public ViewHolder(View v) {
            super(v);
            item=v;
            image=v.findViewById(R.id.img_iron_studyandsearch);
            title=v.findViewById(R.id.title_iron_studyandsearch);
            releaseName=v.findViewById(R.id.releaseName_iron_studyandsearch);
            startTime=v.findViewById(R.id.time_iron_studyandsearch);
        }
    }
}
