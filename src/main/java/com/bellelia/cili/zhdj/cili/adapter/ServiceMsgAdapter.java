/*
 * Shows ServiceMsg contacts as rows of name and telephone number, built on RowListAdapter, which
 * is given the row layout and keeps the list in mData. holder creates the view holder, bind fills
 * it for one row, and onRowClick passes a tap on to the listener from setClickListener, along with
 * the view and the row position.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.bean.ServiceMsg;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.RowListAdapter;

import java.util.List;

/**
 * Rows of service contacts: the name and the telephone number.
 */
public class ServiceMsgAdapter extends RowListAdapter<ServiceMsg, ServiceMsgAdapter.ServiceViewHolder> {
    private ServiceMsgAdapterClickListener clickListener;

    public ServiceMsgAdapter(Context context) {
        super(context, R.layout.cili_adapter_servicemsg);
    }

    public void setClickListener(ServiceMsgAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the adapter's own list, not a copy, so a listener can look up the contact at the
     * tapped position.
     */
    public List<ServiceMsg> getmData() {
        return mData;
    }

    /**
     * Goes through the base class's setData rather than assigning mData directly.
     */
    public void setmData(List<ServiceMsg> mData) {
        setData(mData);
    }

    @Override
    protected ServiceViewHolder holder(View itemView) {
        return new ServiceViewHolder(itemView);
    }

    @Override
    protected void bind(ServiceViewHolder holder, ServiceMsg body, int position) {
        holder.name.setText(body.getName());
        holder.tel.setText(body.getTel());
    }

    @Override
    protected void onRowClick(View v, int position) {
        // Taps made before setClickListener is called, or after it is given null, do nothing.
        if (clickListener != null) {
            clickListener.onItemClick(v, position);
        }
    }

    public interface ServiceMsgAdapterClickListener {
        void onItemClick(View view, int position);
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView tel;

        ServiceViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            tel = itemView.findViewById(R.id.tel);
        }
    }
}
