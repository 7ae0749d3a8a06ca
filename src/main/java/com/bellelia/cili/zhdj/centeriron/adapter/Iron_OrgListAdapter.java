/*
 * Lists organizations, showing each OrganizationalBody's name, secretary and phone, and tracks one
 * selected row in selectPosition. The list starts empty, is replaced by setData or extended by
 * addData, and every change redraws all rows. A tap reports the row to the OnItemClickListener,
 * then records it as selectPosition and redraws only when the selection moved. setSelectPosition
 * records a choice made from outside and reports it through the same listener, without redrawing.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;

import java.util.ArrayList;
import java.util.List;

public class Iron_OrgListAdapter extends RecyclerView.Adapter<Iron_OrgListAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount is 0 and addData can append before any setData.
     */
    private List<OrganizationalBody> mData = new ArrayList<>();
    private Context context;

    public Iron_OrgListAdapter(Context context) {
        this.context = context;
    }

    //设置数据
    public void setData(List<OrganizationalBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    //加载更多数据
    public void addData(List<OrganizationalBody> data) {
        // Appends the next page to the rows already shown.
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Lets the caller pick a row without a tap, for example 0 to select the first organization;
     * the listener hears it just as it would for a tap.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(selectPosition);
        }
    }

    /**
     * -1 means no row is selected; a tap sets it to that row's position.
     */
    private int selectPosition = -1;
    //获取数据
    public OrganizationalBody getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    // 创建一个回调接口
    public interface OnItemClickListener {
         void OnItemClick(int position);
    }

    // 声明自定义的监听接口
    private OnItemClickListener onItemClickListener;

    // 创建一个供调用的设置监听的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
    //加载布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_orglist, parent, false);
        return new ViewHolder(itemView);
    }
    //绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        OrganizationalBody item = getItem(position);
        if (item != null) {
            holder.title.setText(item.getName());
            holder.connectionPeople.setText(item.getSecretary());
            holder.phone.setText(item.getPhone());
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before selectPosition changes, so inside the callback
                    // getSelectPosition still gives the old row. Tapping row 2 while row 0 is
                    // selected: the listener gets 2 and reads 0 from getSelectPosition, then
                    // selectPosition becomes 2 and all rows redraw.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                    // Tapping the row that is already selected reports it again but skips the
                    // redraw.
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
    /**
     * Holds the text views looked up once from iron_adapter_orglist and filled with each
     * organization's name, secretary and phone.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected  View item;
        protected TextView title;
        protected TextView connectionPeople;
        protected  ImageView image;
        protected TextView startTime;
        protected TextView  phone;
        protected View bottomBar;
        public ViewHolder(View v) {
            super(v);
            item=v;
            title=v.findViewById(R.id.orgName);
            connectionPeople=v.findViewById(R.id.connection);
            phone=v.findViewById(R.id.phone);
        }
    }
}
