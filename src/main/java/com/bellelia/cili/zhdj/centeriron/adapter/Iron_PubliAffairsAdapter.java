/*
 * Shows news-like items of any type implementing NewsBeanInterface, using a row layout chosen by
 * the adapter-wide type string. The caller sets type, then fills the list through setData or
 * addData. getItemViewType maps type to a view-type number, onCreateViewHolder inflates the layout
 * for type, and onBindViewHolder fills title, time and image and then adds fields that only some
 * types show. Because the layout depends on type alone, all rows of one adapter share one layout.
 * Taps go to OnAffairsAdapterItemClickListener with the row view and position.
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
import com.bellelia.cili.zhdj.centeriron.bean.NewsBeanInterface;

import java.util.ArrayList;
import java.util.List;

public class Iron_PubliAffairsAdapter<T extends NewsBeanInterface> extends RecyclerView.Adapter<Iron_PubliAffairsAdapter.ViewHolder> {
    /**
     * Starts empty; after setData(null), getItem and getItemCount treat the list as zero rows.
     */
    private List<T> mData = new ArrayList<>();
    private Context context;

    public Iron_PubliAffairsAdapter(Context context) {
        this.context = context;
    }

    //设置数据
    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
    //加载更多数据
    public void addData(List<T> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    //获取数据
    public T getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    // 创建一个回调接口
    public interface OnAffairsAdapterItemClickListener {
     void onAffairsClick(View view,int position);
    }

    // 声明自定义的监听接口
    private OnAffairsAdapterItemClickListener onItemClickListener;

    // 创建一个供调用的设置监听的方法
    public void setOnItemClickListener(OnAffairsAdapterItemClickListener listener) {
        onItemClickListener = listener;
    }

    //根据不同的类别显示不同的条目的样式
    public String getType() {
        return type;
    }

    /**
     * Read each time a holder is created or bound, so it should be set before data arrives;
     * holders already created keep the layout of the old type.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Defaults to the public-affairs layout and view type 1.
     */
    private String type="affair";

    @Override
    public int getItemViewType(final int position) {
        return type.equals("affair")?1:type.equals("djdt")?2:type.equals("zglt")?3:type.equals("gridType")?4:type.equals("tzgg")?5:type.equals("news2")|| type.equals("todo")?6:type.equals("news3")?7:super.getItemViewType(position);
    }

    //加载布局

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows type, not viewType. Several types share a layout: "djdt", "zglt" and
        // the three Chinese category names all inflate iron_adapter_zglt_layout, and any unmatched
        // type falls back to iron_adapter_publicaffairs.
        View itemView=null;
        if (type.equals("affair")) {
            itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.iron_adapter_publicaffairs, parent, false);
        } else if (type.equals("djdt")||type.equals("党务课堂")||type.equals("文件政策")||type.equals("积分管理")) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_zglt_layout, parent, false);
        } else if(type.equals("zglt")){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_zglt_layout, parent, false);
        }else if(type.equals("gridType")){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_news_grid, parent, false);
        }else if(type.equals("tzgg")){
            itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.iron_adapter_publicaffairs, parent, false);
        }
         else if(type.equals("news")){
            itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.cili_news_layout, parent, false);
        }
        else if(type.equals("news2")||type.equals("todo")){
            itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.cili_news2_layout, parent, false);
        }else if(type.equals("news3")||type.equals("党员教育")){
            itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.cili_news3_layout, parent, false);
        }else if(type.equals("news4")){
            itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.cili_news4_layout, parent, false);
        }else{
            itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.iron_adapter_publicaffairs, parent, false);

        }
        return new ViewHolder(itemView);
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        T item = getItem(position);
        if (item != null) {
            // The previous load is cleared and the placeholder set first so a recycled row never
            // shows the previous picture when the item has no image. Every layout must contain
            // img_iron_adapter, because image is used without a null check.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.cili_place_holder_img);
            if(!TextUtils.isEmpty(item.getBaseImg())) {
                Glide.with(context)
                        .load(item.getBaseImg())
                        .error(R.drawable.cili_place_holder_img)
                        .into(holder.image);
            }
            holder.title.setText(item.getBaseTitle());
            Log.d("baseTime",String.valueOf(item.getBaseTime()));
            // Every row first gets the base time.
            holder.startTime.setText(item.getBaseTime());
            //待办的item样式
            if(type.equals("todo")) {
                holder.startTime.setText(item.getCreateTimett());
            }
            //党务党建
            if(type.equals("djdt")&&!TextUtils.isEmpty(item.getBaseImg())&&holder.image!=null){
                Glide.with(context)
                        .load(item.getBaseImg())
                        .error(R.drawable.cili_place_holder_img)
                        .into(holder.image);
            }
            //网格化显示发布网格员
            if(type.equals("gridType")&&holder.releaseName!=null){
                holder.releaseName.setText(item.getBaseAuited());
            }
            if(type.equals("news2")||type.equals("todo")){
                holder.orgname.setText(item.getBaseAuited());
            }
            if(type.equals("news4")||type.equals("todo")){
                holder.detail_iron_adapter.setText(item.getBaseDescribe());
                holder.detail_iron_adapter.setVisibility(View.VISIBLE);
            }
            // Each binding sets a new listener on the row, replacing the one from its earlier
            // binding, so a recycled view reports the position it now shows.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAffairsClick(v,position);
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
     * Looks up every view that any of the layouts may hold. An id missing from the inflated layout
     * leaves its field null, which is why only some types touch releaseName, orgname and
     * detail_iron_adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected  View item;
        protected TextView title;
        protected TextView startTime;
        protected  ImageView image;
        protected  TextView releaseName;
        protected TextView orgname;
        protected TextView detail_iron_adapter;

        public ViewHolder(View v) {
            super(v);
            item=v;
            title=v.findViewById(R.id.title_iron_adapter);
            startTime=v.findViewById(R.id.time_iron_adapter);
            image=v.findViewById(R.id.img_iron_adapter);
            //网格化布局中的发布网格员，其他布局中可能为空
            releaseName=v.findViewById(R.id.releaseName_iron_adapter);
            orgname=v.findViewById(R.id.orgName);
            detail_iron_adapter=v.findViewById(R.id.detail_iron_adapter);
        }
    }
}
