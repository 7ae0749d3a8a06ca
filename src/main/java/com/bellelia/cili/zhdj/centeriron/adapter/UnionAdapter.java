/*
 * Lists UnionBody rows in the iron_adapter_union_list layout, showing the name and the chairman
 * after the label 负责人 with nothing between them, so a chairman X shows as 负责人X. Each row has two
 * buttons that open UnionDetailActivity for that row's name and id: one with the title 主要成员, one
 * with 组织花名册, both passing the adapter's current tag. setData swaps in the list and refreshes.
 * addData appends to the list set earlier, so setData must come first.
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
import com.bellelia.cili.zhdj.centeriron.activity.UnionDetailActivity;
import com.bellelia.cili.zhdj.centeriron.bean.UnionBody;

import java.util.List;

public class UnionAdapter extends RecyclerView.Adapter<UnionAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until the first setData; getItem and getItemCount treat null as an empty list.
     */
    private List<UnionBody> mData;

    public UnionAdapter(Context context) {
        this.context = context;
    }

    //传给详情页，根据tag来显示对应的页面
    private int tag = 1;

    public int getTag() {
        return tag;
    }

    /**
     * The tag is read inside the click handlers, so calling setTag after binding changes what the
     * next tap passes without any rebinding.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setData(List<UnionBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<UnionBody> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public UnionBody getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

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
        private TextView mainPeople;
        private TextView allPeople;

        public ViewHolder(View v) {
            super(v);
            item = v;
            title = v.findViewById(R.id.name);
            releaseName = v.findViewById(R.id.duityMan);
            mainPeople = v.findViewById(R.id.mainPeople);
            allPeople = v.findViewById(R.id.allPeople);


        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_union_list, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Final so the click handlers below can read this row's name and id when tapped.
        final UnionBody item = getItem(position);

        if (item != null) {

            //    名称
            holder.title.setText(item.getName());

            //    责任人姓名
            holder.releaseName.setText("负责人" + item.getChairman());



            //主要成员查看
            holder.mainPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens with the 主要成员 title. The name, id and tag are read at tap time, from
                    // the item this view was last bound to.
                    UnionDetailActivity.open(context, "主要成员", item.getName(), item.getId(), tag);
                }
            });

            holder.allPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same target with the 组织花名册 title; with the tag left at its default, both
                    // buttons pass 1.
                    UnionDetailActivity.open(context, "组织花名册", item.getName(), item.getId(), tag);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 while mData is still null, before the first setData.
        return mData == null ? 0 : mData.size();
    }


    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View v, int position);
    }


}
