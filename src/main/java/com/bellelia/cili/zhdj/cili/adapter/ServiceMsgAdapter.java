package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.bean.ServiceMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of service contacts: the name and the telephone number.
 */
public class ServiceMsgAdapter extends RecyclerView.Adapter<ServiceMsgAdapter.ServiceViewHolder> {
    private Context context;
    private List<ServiceMsg> mData;
    private ServiceMsgAdapterClickListener clickListener;

    public ServiceMsgAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    public void setClickListener(ServiceMsgAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<ServiceMsg> getmData() {
        return mData;
    }

    public void setmData(List<ServiceMsg> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(List<ServiceMsg> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_servicemsg, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, final int position) {
        ServiceMsg body = mData.get(position);
        holder.name.setText(body.getName());
        holder.tel.setText(body.getTel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface ServiceMsgAdapterClickListener {
        void onItemClick(View view, int position);
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView tel;

        ServiceViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            tel = (TextView) itemView.findViewById(R.id.tel);
        }
    }
}
