package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;

import java.util.ArrayList;
import java.util.List;

/**
 * Courseware articles: one row per PublicAffairs with its title and release time; a tap reports
 * the position.
 */
public class ImageCourseAdapter extends RecyclerView.Adapter<ImageCourseAdapter.ViewHolder> {
    private Context context;
    private List<PublicAffairs> mData = new ArrayList<>();
    private ImgAdapterOnItemClickListener onItemClickListener;

    public ImageCourseAdapter(Context context) {
        this.context = context;
    }

    public PublicAffairs getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(ImgAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface ImgAdapterOnItemClickListener {
        void onImgItemClick(View v, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_course, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PublicAffairs item = mData.get(position);
        holder.title.setText(item.getBaseTitle());
        holder.info.setText(item.getBaseTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onImgItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView info;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_wasu_course);
            info = (TextView) itemView.findViewById(R.id.info_wasu_course);
        }
    }
}
