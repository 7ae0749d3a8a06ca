package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.bean.MailBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of sent letters: the title and when it was sent.
 */
public class MailListAdapter extends RecyclerView.Adapter<MailListAdapter.MailViewHolder> {
    private Context context;
    private List<MailBody> mData;
    private MailListAdapterClickListener clickListener;

    public MailListAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MailBody> getmData() {
        return mData;
    }

    public void setmData(List<MailBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(List<MailBody> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_mail_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(MailViewHolder holder, final int position) {
        MailBody body = mData.get(position);
        holder.title.setText(body.getTitle());
        holder.time.setText(body.getCreateTime());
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

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }

    static class MailViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;

        MailViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
