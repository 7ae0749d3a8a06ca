/*
 * Draws a strip of selectable titles, one per Iron_ShowNameBaseBean, with the selected title in
 * red and a bar shown under it. selectPosition is shared by binding and both ways of selecting. A
 * tap on a row reports it to OnTitleItemClickListener, stores the new position and redraws.
 * setSelectPosition stores and reports without redrawing. fillCount splits the display width
 * evenly among that many titles, and showArrow reveals an arrow whose taps go to
 * onArrowClickListener. Both settings are read at bind time, so they should be set before setData.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;

import java.util.List;

public class Iron_ScrollTitleAdapter<T extends Iron_ShowNameBaseBean> extends RecyclerView.Adapter<Iron_ScrollTitleAdapter.ViewHolder> {
    /**
     * Null until setData; getItem and getItemCount then give null and 0.
     */
    private List<T> mData;
    private Context context;

    public Iron_ScrollTitleAdapter(Context context) {
        this.context = context;
    }
    /**
     * 0 keeps each row's own layout width; a positive count sets every row's width to the display
     * width divided by it.
     */
    private  int fillCount=0;

    public int getFillCount() {
        return fillCount;
    }

    /**
     * Does not redraw; rows already bound keep their old width until they are bound again.
     */
    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    //设置数据
    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    private boolean showArrow=false;
    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
    private onArrowClickListener onArrowClickListener;

    public Iron_ScrollTitleAdapter.onArrowClickListener getOnArrowClickListener() {
        return onArrowClickListener;
    }

    public void setOnArrowClickListener(Iron_ScrollTitleAdapter.onArrowClickListener onArrowClickListener) {
        this.onArrowClickListener = onArrowClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores and reports the choice but does not call notifyDataSetChanged, so the red highlight
     * moves only when rows are next bound, for example after setData.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (onItemClickListener != null) {
            onItemClickListener.OnTitleItemClick(selectPosition);
        }
    }

    /**
     * -1 leaves every title black and every bar hidden, since no row position equals it.
     */
    private int selectPosition = -1;
    //获取数据
    public T getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    // 创建一个回调接口
    public interface OnTitleItemClickListener {
         void OnTitleItemClick(int position);
    }

    public interface onArrowClickListener {
        void onArrowClick(View view,int position);
    }

    // 声明自定义的监听接口
    private OnTitleItemClickListener onItemClickListener;

    // 创建一个供调用的设置监听的方法
    public void setOnItemClickListener(OnTitleItemClickListener listener) {
        onItemClickListener = listener;
    }
    //加载布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_scrolltitle, parent, false) ;
        return new ViewHolder(itemView);
    }
    //绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T item = getItem(position);
        if (item != null) {
            // Only ever turns the arrow on; with showArrow false the arrow keeps the visibility
            // set in the layout.
            if(showArrow){
                holder.arrow.setVisibility(View.VISIBLE);
            }
            if(fillCount!=0){
                WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // Integer division of the display width: a 1080-pixel screen with fillCount 7
                // gives rows 154 pixels wide, dropping the remaining 2 pixels.
                params.width=wm.getDefaultDisplay().getWidth()/fillCount;
                holder.itemView.setLayoutParams(params);
            }
            holder.title.setText(item.getShowName());
            if(selectPosition==position){
                holder.title.setTextColor(Color.parseColor("#C21E36"));
                holder.bottomBar.setVisibility(View.VISIBLE);
            }
            else {
                holder.title.setTextColor(Color.BLACK);
                // INVISIBLE, unlike GONE, keeps the bar's space in the layout.
                holder.bottomBar.setVisibility(View.INVISIBLE);
            }
            // Set even when the arrow is hidden; it reports the position bound here together with
            // the arrow view.
            holder.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onArrowClickListener!=null){
                        onArrowClickListener.onArrowClick(v,position);
                    }
                }
            });
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before selectPosition changes, so inside the callback
                    // getSelectPosition still gives the previously selected row.
                    if (onItemClickListener!= null) {
                        onItemClickListener.OnTitleItemClick(position);
                    }
                    if(selectPosition!=position){
                        selectPosition=position;
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected  View item;
        protected TextView title;
        protected TextView startTime;
        protected  ImageView image;
        protected View bottomBar;
        /**
         * arrow and bottomBar are used without null checks, so wasu_adapter_scrolltitle must
         * contain both R.id.arrow and wasuNewsBar_wasu_news.
         */
        private ImageView arrow;
        public ViewHolder(View v) {
            super(v);
            item=v;
            title=v.findViewById(R.id.wasuNews_wasu_news);
            bottomBar=v.findViewById(R.id.wasuNewsBar_wasu_news);
            arrow=v.findViewById(R.id.arrow);
        }
    }
}
