/*
 * Shows one small wish, fetched by the id passed in the launching intent, and lets the user claim
 * it. onCreate builds a confirm dialog, binds the views and makes the receive button open the
 * dialog. It then calls getData, which fills the views from the detail response and starts a
 * countdown to the end time. getData also disables the button when the wish has expired or is no
 * longer in the "待认领" state. Confirming the dialog sends the same id, with the logged-in user's
 * id, to the edit endpoint, and on success marks the button as claimed. The id extra is read again
 * from the intent for each request rather than kept in a field.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.cili.bean.SmallWishBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.Util;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.util.Date;

public class SmallWishDetailActivity extends BaseActivity {

    private CountdownView countdownView;
    /**
     * Starts this screen for the wish with the given id, stored under the "id" extra that both
     * getData and the claim request read back.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, SmallWishDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    private TextView name;
    private TextView price;
    private TextView score;
    private TextView person;
    private TextView org;
    private TextView pay;
    private TextView address;
    private TextView content;
    private TextView receive;
    /**
     * Built once in onCreate and reused: the receive button shows it, and cancel or either outcome
     * of the claim request dismisses it.
     */
    private RxDialogSureCancel dialogSureCancel;
    private ImageView wish_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("微心愿");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialogSureCancel = new RxDialogSureCancel(SmallWishDetailActivity.this);
        dialogSureCancel.setContent("是否确认认领该心愿?");
        dialogSureCancel.setTitle("温馨提示");
        dialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Claims the wish for the logged-in user from PreferManager. The dialog stays open
                // until the request answers and is dismissed on both error and success.
                WASU_UserApi.smallwishEdit(getIntent().getStringExtra("id"),PreferManager.getInstance().getUserBean().getUserId()).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                        dialogSureCancel.dismiss();
                    }

                    @Override
                    public void success(Object body) {
                        showErrorMessage("认领成功！");
                        receive.setText("已认领");
                        // Turning off clicks on receive keeps the dialog from being reopened, so
                        // the wish cannot be claimed twice from this screen.
                        receive.setClickable(false);
                        dialogSureCancel.dismiss();
                    }
                });
            }
        });
        dialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
         // The views are bound after the dialog listeners are set up. That order works because
         // those listeners only reach receive when clicked, which happens after onCreate has
         // returned.
         name = findViewById(R.id.wishName);
         price = findViewById(R.id.wishPrice);
         score = findViewById(R.id.wishScore);
        countdownView = findViewById(R.id.wishCountDownTime);
         person = findViewById(R.id.wishPerson);
         org = findViewById(R.id.wishOrg);
         pay = findViewById(R.id.wishPay);
         address = findViewById(R.id.wishAddress);
         content = findViewById(R.id.wishContent);
         receive = findViewById(R.id.receiveNow);
        wish_img = findViewById(R.id.wish_img);
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.show();
            }
        });
        // Called last because its callback writes into every bound view.
        getData();
    }

    /**
     * body.getRows() holds a single SmallWishBody here, and each text field is copied straight
     * from it.
     */
    public void getData(){
        WASU_UserApi.smallwishDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<SmallWishBody>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(MeetingOutData<SmallWishBody> body) {
                name.setText(body.getRows().getTitle());
                price.setText("¥"+body.getRows().getPrice());
                score.setText(body.getRows().getIntegration());
                person.setText(body.getRows().getUserName());
                org.setText(body.getRows().getOrgName());
                pay.setText(body.getRows().getPay());
                address.setText(body.getRows().getPlace());
                content.setText(body.getRows().getContent());
                // Only the first image is loaded. An empty list leaves wish_img as the layout
                // defined it.
                if( body.getRows().getListImage().size()>0){
                    Glide.with(SmallWishDetailActivity.this).load( body.getRows().getListImage().get(0).getPath()).into(wish_img);
                }
                //设置结束时间
                countdownView.start(Util.getDateTime(body.getRows().getEndTime()).getTime()- (new Date()).getTime());
                // Recomputes the same remaining time that the countdown was started with. At zero
                // or below, for example an end time one minute past giving -60000 ms, the button
                // reads "已失效" and stops responding.
                if(Util.getDateTime( body.getRows().getEndTime()).getTime()- (new Date()).getTime()<=0){
                    receive.setText("已失效");
                    receive.setClickable(false);
                }
                // Runs after the expiry check, so any status other than "待认领" replaces the "已失效"
                // text with the server's status.
                if( !body.getRows().getType().equals("待认领"))
                {
                    receive.setText(body.getRows().getType());
                    receive.setClickable(false);
                }
            }
        });
    }
    /**
     * No presenter is used; requests go straight through WASU_UserApi.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
