/*
 * Shows VanguardModelBody rows in the iron_adapter_newstyle layout as a Glide-loaded photo, a name
 * and a story text. Each bind also resizes the row, setting its height to half the default
 * display's width, so row height follows the screen rather than the content. setData swaps in the
 * caller's list and addData appends to the held list, each with a full refresh. A tap on a row is
 * forwarded with its position to the optional listener.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.VanguardModelBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 先锋模范的适配器
 */
public class VanguardModelAdapter extends RecyclerView.Adapter<VanguardModelAdapter.ViewHolder> {
    private Context context;
    private List<VanguardModelBody> mData = new ArrayList<>();

    /**
     * mData starts as an empty list, so addData works before setData; getItemCount returns 0
     * until rows are given.
     */
    public VanguardModelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VanguardModelBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<VanguardModelBody> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public VanguardModelBody getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    /**
     * Read on each tap, so setting it late still works; taps are dropped while it is null.
     */
    private NoticeAdapterOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView releaseName;
        protected View item;

        public ViewHolder(View v) {
            super(v);
            item = v;
            image = v.findViewById(R.id.img_iron_newStyle);
            title = v.findViewById(R.id.name_iron_newStyle);
            // The view held as releaseName is the one that receives the story text during binding.
            releaseName = v.findViewById(R.id.achieve_iron_newStyle);


        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_newstyle, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        VanguardModelBody item = getItem(position);

        // A null element skips binding, so the view keeps what it showed for its earlier row,
        // including its height and click handler.
        if (item != null) {
            // The URL is logged and loaded only when it is non-empty. A failed load, or no URL,
            // shows wasu_head_placeholder in place of the previous item's photo.
            if (!TextUtils.isEmpty(item.getImgurl())) {
                Log.i("newStyleAdapter", "imgurl=" + item.getImgurl());
                Glide.with(context).load(item.getImgurl()).error(R.drawable.wasu_head_placeholder).into(holder.image);
            } else {
                Glide.clear(holder.image);
                holder.image.setImageResource(R.drawable.wasu_head_placeholder);
            }

            //    名称
            holder.title.setText(item.getName());

            //    事迹
            holder.releaseName.setText(item.getStory());
            //获取屏幕宽度，条目高度取其一半
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // These params replace, on every bind, whatever layout params the inflated row view
            // had; the width wraps its content.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Integer division on the display width in pixels: a 1080-pixel-wide display gives
            // rows 540 pixels high, and an odd width such as 1081 also gives 540.
            params.height = wm.getDefaultDisplay().getWidth() / 2;
            holder.item.setLayoutParams(params);
            // The listener gets the tapped row view and the position captured when the row was
            // bound.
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
        // Null-safe, so setData(null) yields an empty list instead of an exception.
        return mData == null ? 0 : mData.size();
    }


    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View v, int position);
    }


}
