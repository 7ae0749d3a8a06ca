/*
 * Shows an organization tree as a flat, indented list whose subtrees open and close in place.
 * Incoming OrganizationalBody entries are kept in mData, while sort rebuilds showData from a copy:
 * children are linked into their parent's son list by pid, and only level-1 nodes stay as top
 * rows. Tapping a row's expand button splices the node's children into showData after it, or
 * removes its shown descendants through closeExpand, then rebinds everything. getmData and
 * row-click positions refer to showData, not mData.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.cili.zhdj.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TreeListAdapter extends RecyclerView.Adapter<TreeListAdapter.ViewHolder> {
    private Context context;
    private List<OrganizationalBody> mData;
    private List<OrganizationalBody> showData;
    private TreeListAdapterClickListener clickListener;

    public TreeListAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
        this.showData = new ArrayList<>();
    }

    public void addData(List<OrganizationalBody> data) {
        // An empty list is ignored and the shown rows stay as they were; otherwise the whole
        // accumulated mData is sorted again.
        if (data.size() != 0) {
            this.mData.addAll(data);
            showData=sort(mData);
            this.notifyDataSetChanged();
        }
    }

    public TreeListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(TreeListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<OrganizationalBody> getmData() {
        return showData;
    }

    public void setmData(List<OrganizationalBody> mData) {
        if (mData.size() != 0) {
            this.mData = mData;
             showData=sort(mData);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.treelist_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (showData.get(position) != null) {
            final OrganizationalBody body = showData.get(position);
            holder.title.setText(body.getTitle());
            holder.expand.setVisibility(View.VISIBLE);
            // Indentation grows with depth: level 1 gives 10 px of left padding, level 3 gives 30.
            holder.expand.setPadding(body.getLevel()*10,3,3,3);
            if (body.getSonList().size() > 0) {
                if (body.isExpand()) {
                    holder.expand.setText("-");
                } else {
                    holder.expand.setText("+");
                }
            } else {
                // INVISIBLE rather than GONE keeps the leaf's button space in the layout.
                holder.expand.setVisibility(View.INVISIBLE);
            }
            holder.expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The node is read again from showData at tap time, using the position
                    // captured when the row was bound.
                    if (showData.get(position).isExpand()) {
                        closeExpand(showData, position);
                        showData.get(position).setExpand(false);
                    } else {
                        // The inserted rows are the same objects as the parent's son list entries,
                        // so expand flags set on them are the ones closeExpand later checks.
                        showData.addAll(position+1,showData.get(position).getSonList());
                        for (int i=0;i<showData.get(position).getSonList().size();i++){
                            Log.i("sonListOrgData","size:"+showData.get(position).getSonList().size()+"---"+showData.get(position).getSonList().get(i).getTitle()+"---"+showData.get(position).getSonList().get(i).getId()+"--position"+position+i+"1");
                        }
                        showData.get(position).setExpand(true);
                    }
                    // A full rebind is needed because rows were inserted or removed; it gives each
                    // row a click handler capturing its new position.
                    notifyDataSetChanged();
                }
            });
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, position);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return showData.size();
    }
    /**
     * Collapses the node at position of showData: each child in turn sits at position+1, so an
     * expanded child is first collapsed there (taking its shown descendants away) and has its flag
     * cleared, then the child's row itself is removed.
     */
    public void closeExpand(List<OrganizationalBody> data,int position){
        // Example: a node at 0 with children X, expanded over two rows, and Y shows X at 1, its
        // rows at 2 and 3, Y at 4; the call for X removes 2 and 3, X is removed, then Y, now at 1,
        // is removed.
        for (int i = 0; i < data.get(position).getSonList().size(); i++) {
            if (data.get(position).getSonList().get(i).isExpand()) {
                closeExpand(data, position + 1);
                data.get(position).getSonList().get(i).setExpand(false);
                showData.remove(position+1);
            } else {
                Log.i("removeOrgData",showData.get(position+1).getTitle()+"---datapotion:"+position+"1");
                showData.remove(position+1);
            }
        }
    }
    public List<OrganizationalBody> sort(List<OrganizationalBody> data){
        try {
            // Linking works on the list returned by Util.deepCopy rather than on mData itself.
            List<OrganizationalBody> temp = Util.deepCopy(data);
            for (int i=0;i<temp.size();i++){
                for (int j=0;j<temp.size();j++){
                    // Every pair is checked: a child's level becomes its parent's current level
                    // plus one, so under a level-1 parent it gets level 2, and it is added to that
                    // parent's son list.
                    if (temp.get(j).getPid().equals(temp.get(i).getId())){
                        temp.get(j).setLevel(temp.get(i).getLevel()+1);
                        temp.get(i).getSonList().add(temp.get(j));
                    }
                }
            }
            // Stepping i back after a removal keeps the element that shifted into slot i from
            // being skipped.
            for (int i=0;i<temp.size();i++){
                if (temp.get(i).getLevel()!=1){
                    temp.remove(i);
                    i--;
                }
            }
            return temp;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface TreeListAdapterClickListener {
        public void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView expand;
        protected TextView title;

        protected View item;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            expand = itemView.findViewById(R.id.expand);
            title = itemView.findViewById(R.id.title);
        }
    }

}
