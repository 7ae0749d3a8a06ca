/*
 * Shows MemberShowDetailBean.Comment entries as rows of comment text, creation time and the
 * commenter's user id, and passes row taps with their position to an optional listener. The list
 * is null until setData; until then getItem returns null and getItemCount returns 0. addData
 * appends to the list that setData installed, and both calls redraw every row.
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
import com.bellelia.cili.zhdj.centeriron.bean.MemberShowDetailBean;

import java.util.List;

public class Iron_CommentAdapter extends RecyclerView.Adapter<Iron_CommentAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so addData appends into the caller's own list.
     */
    private List<MemberShowDetailBean.Comment> mData;
    private NoticeAdapterOnItemClickListener onItemClickListener;

    public Iron_CommentAdapter(Context context) {
        this.context = context;
    }

    //在用户第一次进入界面的时候 设置数据 不可进行第一次数据赋值时调用addData();需要进行notifyDataSetChanged()
    public void setData(List<MemberShowDetailBean.Comment> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    //当添加数据的时候使用
    public void addData(List<MemberShowDetailBean.Comment> data) {
        // Throws NullPointerException if setData has not been called or was given null.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only while mData is null; an out-of-range position still throws
     * IndexOutOfBoundsException.
     */
    public MemberShowDetailBean.Comment getItem(int position) {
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.iron_adapter_comment, parent, false);
        return new ViewHolder(itemView);
    }

    //填充数据
    @Override
    public void onBindViewHolder(Iron_CommentAdapter.ViewHolder holder, int position) {
        MemberShowDetailBean.Comment data = getItem(position);
        if (data != null) {
            holder.title.setText(data.getComment());
            holder.startTime.setText(data.getCreateTime());
            holder.releaseName.setText(data.getUserId());//发布人

            // Replaced on every bind. It passes the position of this bind and reads
            // onItemClickListener at tap time, so a listener set after binding still works.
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


    //将组件与视图上的组件相连
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView startTime;
        protected TextView releaseName;
        protected ImageView image;

        /**
         * Looks up the three text views once per inflated row; these ids must exist in
         * iron_adapter_comment for binding to work.
         */
        public ViewHolder(View v) {
            super(v);
            item = v;
            title = v.findViewById(R.id.commentContent);
            startTime = v.findViewById(R.id.commentTime);
            releaseName = v.findViewById(R.id.commentName);
        }
    }
}
