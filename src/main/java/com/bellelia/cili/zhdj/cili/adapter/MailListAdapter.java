/*
 * Shows MailBody letters as rows of title and creation time, built on RowListAdapter, which is
 * given the row layout and keeps the list in mData. holder creates the view holder, bind fills it
 * for one row, and onRowClick passes a tap on to the listener from setClickListener, along with
 * the view and the row position.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.bean.MailBody;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.RowListAdapter;

import java.util.List;

/**
 * Rows of sent letters: the title and when it was sent.
 */
public class MailListAdapter extends RowListAdapter<MailBody, MailListAdapter.MailViewHolder> {
    private MailListAdapterClickListener clickListener;

    public MailListAdapter(Context context) {
        super(context, R.layout.cili_adapter_mail_listitem);
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the adapter's own list, not a copy, so a listener can look up the letter at the
     * tapped position.
     */
    public List<MailBody> getmData() {
        return mData;
    }

    /**
     * Goes through the base class's setData rather than assigning mData directly.
     */
    public void setmData(List<MailBody> mData) {
        setData(mData);
    }

    @Override
    protected MailViewHolder holder(View itemView) {
        return new MailViewHolder(itemView);
    }

    @Override
    protected void bind(MailViewHolder holder, MailBody body, int position) {
        holder.title.setText(body.getTitle());
        holder.time.setText(body.getCreateTime());
    }

    @Override
    protected void onRowClick(View v, int position) {
        // Taps made before setClickListener is called, or after it is given null, do nothing.
        if (clickListener != null) {
            clickListener.onItemClick(v, position);
        }
    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }

    static class MailViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;

        MailViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
        }
    }
}
