/*
 * Binds small-wish entries into rows showing an image loaded with Glide, a title, a yuan-prefixed
 * price, a status text, a claim button and a countdown to the wish's end time. Only wishes of type
 * 待认领 keep the claim button and countdown; the countdown's end, or an end time already past,
 * switches the row to its expired state. Tapping the claim button sends the wish id and the
 * logged-in user's id through WASU_UserApi.smallwishEdit and reports the result as a toast. Lists
 * change through addData or setmData, each followed by a full rebind.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.cili.bean.SmallWishBody;
import com.bellelia.cili.zhdj.utils.Util;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmallWishAdapter extends RecyclerView.Adapter<SmallWishAdapter.WishViewHolder> {
    private Context context;
    private List<SmallWishBody> mData;
    private SmallWishAdapterClickListener clickListener;

    public SmallWishAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    public void addData(List<SmallWishBody> data) {
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    public SmallWishAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(SmallWishAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<SmallWishBody> getmData() {
        return mData;
    }

    public void setmData(List<SmallWishBody> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_smallwish, parent, false);
        WishViewHolder viewHolder = new WishViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        if (mData.get(position) != null) {
            SmallWishBody body = mData.get(position);
            // Holders are recycled, so the status text and the visibility of the countdown and
            // claim button are reset before each binding; without this a row could keep another
            // wish's expired state.
            holder.wishStatus.setText("");
            // With an empty image URL no load is started, so the ImageView keeps whatever it
            // showed before; a failed load shows iron_placeholder instead.
            if (!TextUtils.isEmpty(body.getImg())) {
                Glide.with(context).load(body.getImg()).error(R.drawable.iron_placeholder).into(holder.img);
            }
            holder.countdownView.setVisibility(View.VISIBLE);
            holder.receive.setVisibility(View.VISIBLE);
            // Any type other than 待认领 is shown as the status text as it is, with the countdown
            // removed from the layout and the claim button hidden but still taking its space.
            if (!body.getType().equals("待认领")) {
                holder.wishStatus.setText(body.getType());
                holder.countdownView.setVisibility(View.GONE);
                holder.receive.setVisibility(View.INVISIBLE);
            }
            holder.name.setText(body.getTitle());
            holder.price.setText("¥" + body.getPrice());
            holder.receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wish is looked up again in mData at tap time by the bound position, and
                    // the user id comes from the PreferManager singleton's user bean; the outcome
                    // is only reported by toast, the row itself is not updated.
                    WASU_UserApi.smallwishEdit(mData.get(position).getId(), PreferManager.getInstance().getUserBean().getUserId())
                            .subscribe(new APIUtils.Result<Object>() {
                                @Override
                                public void error(String msg) {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void success(Object body) {
                                    Toast.makeText(context, "认领成功！", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
            Log.i("wishTime", Util.getDateTime(body.getEndTime()).getTime() + "-----------" + new Date().getTime());
            if (!body.getType().equals("待认领")) {
                // Only a wish waiting to be claimed counts down and expires; the status set above
                // stays, also when a countdown started for an earlier wish of this holder ends.
                holder.countdownView.setOnCountdownEndListener(null);
            } else if (Util.getDateTime(body.getEndTime()).getTime()-new Date().getTime()>0) {
                holder.countdownView.start(Util.getDateTime(body.getEndTime()).getTime()-new Date().getTime());
                // Replaces any end listener from an earlier binding of this holder; on end it
                // detaches the claim handler as well as hiding the button, so a tap after expiry
                // sends nothing.
                holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        holder.receive.setOnClickListener(null);
                        holder.receive.setVisibility(View.INVISIBLE);
                        holder.wishStatus.setText("已失效");
                        holder.countdownView.setVisibility(View.GONE);
                    }
                });
            } else {
                // A zero or negative remaining time means the wish has already expired, so the
                // same expired state is shown at once without starting a countdown.
                holder.receive.setVisibility(View.INVISIBLE);
                holder.wishStatus.setText("已失效");
                holder.countdownView.setVisibility(View.GONE);
            }
            // The row listener is only attached when one is set at bind time; positions stay
            // aligned because data changes rebind every row.
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onWishClick(v, position);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface SmallWishAdapterClickListener {
        public void onWishClick(View view, int position);
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected TextView wishStatus;
        protected ImageView img;
        protected TextView name;
        protected TextView price;
        protected TextView receive;
        protected CountdownView countdownView;
        protected View item;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            wishStatus = itemView.findViewById(R.id.wishStatus);
            img = itemView.findViewById(R.id.adapter_img);
            name = itemView.findViewById(R.id.wishName);
            price = itemView.findViewById(R.id.wishPrice);
            receive = itemView.findViewById(R.id.receiveWish);
            countdownView = itemView.findViewById(R.id.wishCountDownTime);

        }
    }

}
