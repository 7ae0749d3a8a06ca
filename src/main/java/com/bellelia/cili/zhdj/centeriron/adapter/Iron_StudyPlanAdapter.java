/*
 * Shows a list of StudyPlanBean study plans in a RecyclerView, one row per plan, each inflated
 * from iron_adapter_studyplan. The owner fills the list with setData or extends it with addData,
 * and both refresh every row. onCreateViewHolder builds a holder that caches the row's views, and
 * onBindViewHolder copies six plan fields into them and wires the row click. Clicks go to a
 * StudyPlanAdapterOnItemClickListener, with the row's view and index, but only if one has been
 * set.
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
import com.bellelia.cili.zhdj.centeriron.bean.StudyPlanBean;

import java.util.List;

public class Iron_StudyPlanAdapter extends RecyclerView.Adapter<Iron_StudyPlanAdapter.ViewHolder> {

    private Context context;

    /**
     * Null until setData is called; getItem and getItemCount treat null as an empty list rather
     * than failing.
     */
    private List<StudyPlanBean> mData;

    private StudyPlanAdapterOnItemClickListener onItemClickListener;


    public void setData(List<StudyPlanBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the very list passed to setData, so setData must first have been given a non-null
     * list that supports addAll; the caller's list object is changed in place.
     */
    public void addData(List<StudyPlanBean> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list has been set; an index outside the list throws from List.get.
     */
    public StudyPlanBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(StudyPlanAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Looks each child view up once per inflated row so that rebinding a recycled row needs no
     * findViewById calls; only startTime and the five study text views are written during binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView releaseName;

        private TextView studyContent;//学习内容
        private TextView studyMode;//学习方式
        private TextView studyObject;//学习对象
        private TextView studyTeacher;//主讲老师(单位)
        private TextView studyRequire;//学习要求


        public ViewHolder(View v) {
            super(v);
            item = v;
            image = v.findViewById(R.id.img_iron_newStyle);
            title = v.findViewById(R.id.name_iron_newStyle);
            startTime = v.findViewById(R.id.studyTime_iron_planAdapter);
            releaseName = v.findViewById(R.id.achieve_iron_newStyle);

            studyContent = v.findViewById(R.id.studyContent_iron_planAdapter);
            studyMode = v.findViewById(R.id.studyMode_iron_planAdapter);
            studyObject = v.findViewById(R.id.studyObject_iron_planAdapter);
            studyTeacher = v.findViewById(R.id.teacher_iron_planAdapter);
            studyRequire = v.findViewById(R.id.studyRequire_iron_planAdapter);

        }
    }

    public Iron_StudyPlanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Iron_StudyPlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_studyplan, parent, false);

        Iron_StudyPlanAdapter.ViewHolder vh = new Iron_StudyPlanAdapter.ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final Iron_StudyPlanAdapter.ViewHolder holder, final int position) {
        final StudyPlanBean item = getItem(position);

        // A null entry leaves the recycled row showing its previous contents and keeps its
        // previous click listener.
        if (item != null) {

            holder.studyContent.setText(item.getContentplan());
            holder.startTime.setText(item.getStudytime());
            holder.studyMode.setText(item.getStudyway());
            holder.studyObject.setText(item.getPeople());
            holder.studyTeacher.setText(item.getLeader());
            holder.studyRequire.setText(item.getStudyrequire());

            // The captured position is the index at bind time; setData and addData both refresh
            // every row, so it matches the list again after either call.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onStudyPlanItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface StudyPlanAdapterOnItemClickListener{
        void onStudyPlanItemClick(View view,int position);
    }
}
