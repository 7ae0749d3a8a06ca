/*
 * A form for recording a party fee payment: it pre-fills the cached user's name, takes a start
 * date, an end date and an amount, and submits them. A tap on either date field or on the layout
 * around it opens a date picker, which writes the chosen date back into that same field. On commit
 * the four fields are checked in order. Only when all are non-empty does toCommit copy them,
 * together with the cached org and user ids, into one reused PartyPayBody and send it through
 * WASU_UserApi.partyfeesAdd, whose result is shown as a message.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.cili.bean.PartyPayBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.util.Calendar;

public class PartyPayActivity extends BaseActivity implements View.OnClickListener {
    private EditText name , startTime , endTime , payCount ;
    private TextView commit ;
    /**
     * One body object serves every submission; toCommit sets all six of its fields each time, so
     * no value from an earlier send survives into the next.
     */
    private PartyPayBody partyPayBody = new PartyPayBody() ;
    private LinearLayout sinceTimeLayout_activity_partyPay , endTimeLayout_activity_partyPay ;
    /**
     * Starts this screen from any Context and passes no extras, because all data comes from
     * PreferManager and user input.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, PartyPayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used; the screen calls WASU_UserApi directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_partypay);

        TextView title = this.findViewById(R.id.tv_common_title);
        title.setText("党费缴纳");
        ImageView backIv = this.findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyPayActivity.this.finish();
            }
        });
        // initViews must run after setContentView, because every lookup it makes targets views in
        // that layout.
        initViews();
    }

    public void initViews() {

        name = this.findViewById(R.id.name_activity_partyPay) ;
        // Needs a cached user bean that has user info, or this chain throws while the screen is
        // being built.
        name.setText(PreferManager.getInstance().getUserBean().getUserInfo().getName());
        payCount = this.findViewById(R.id.payCount_activity_partyPay) ;

        startTime = this.findViewById(R.id.sinceTime_activity_partyPay) ;
        startTime.setOnClickListener(this);

        endTime = this.findViewById(R.id.endTime_activity_partyPay) ;
        endTime.setOnClickListener(this);

        commit = this.findViewById(R.id.commit_activity_partyPay) ;

        sinceTimeLayout_activity_partyPay = this.findViewById(R.id.sinceTimeLayout_activity_partyPay) ;
        sinceTimeLayout_activity_partyPay.setOnClickListener(this);
        endTimeLayout_activity_partyPay = this.findViewById(R.id.endTimeLayout_activity_partyPay) ;
        endTimeLayout_activity_partyPay.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The field and its wrapping layout share one case, so a tap on either opens the same
        // picker for that field.
        switch (v.getId()) {
            case R.id.sinceTimeLayout_activity_partyPay:
            case R.id.sinceTime_activity_partyPay:
                showDatePickView(startTime);
                break ;
            case R.id.endTimeLayout_activity_partyPay:
            case R.id.endTime_activity_partyPay:
                showDatePickView(endTime);
                break ;
            case R.id.commit_activity_partyPay:
                // Only the first empty field is reported: with both the start date and the amount
                // blank, only the start-date message appears.
                if (TextUtils.isEmpty(name.getText().toString())){
                    showErrorMessage("姓名不能为空");
                }else if (TextUtils.isEmpty(startTime.getText().toString())){
                    showErrorMessage("请选择开始时间");
                }else if (TextUtils.isEmpty(endTime.getText().toString())){
                    showErrorMessage("请选择结束时间");
                }else if (TextUtils.isEmpty(payCount.getText().toString())){
                    showErrorMessage("请输入缴纳金额");
                }else{
                    toCommit();
                }

                break ;
        }
    }

    public void toCommit() {
        partyPayBody.setOrgId(PreferManager.getInstance().getUserBean().getOrg().getId());
        partyPayBody.setUserId(PreferManager.getInstance().getUserBean().getUserId());
        partyPayBody.setPaid(payCount.getText().toString());
        // The start date is sent as the paid date and the end date as the real paid date, both as
        // the picker's "y-m-d" text.
        partyPayBody.setPaidDate(startTime.getText().toString());
        partyPayBody.setRealpaidDate(endTime.getText().toString());
        // The standard is fixed at "300", whatever amount was typed.
        partyPayBody.setStandard("300");
        WASU_UserApi.partyfeesAdd(partyPayBody).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(Object body) {
                // On success the screen stays open with its fields filled, so pressing commit
                // again sends another request.
                showErrorMessage("缴纳成功!");
            }
        });
    }

    // 时间选择器
    public void showDatePickView(final EditText showText) {
        // 获取当前年月日
        Calendar ca = Calendar.getInstance();
        final int year = ca.get(Calendar.YEAR);       //获取年份
        // Calendar.MONTH counts from 0, so in March it returns 2, and adding 1 gives the 3 passed
        // to setSelectedItem.
        final int month = ca.get(Calendar.MONTH)+1;     //获取月份
        final int day = ca.get(Calendar.DATE);    //获取日
        DatePicker pickerdate = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        // Years run from 1900 to the current year, and the picker opens on today's date.
        pickerdate.setRange(1900, year);
        pickerdate.setSelectedItem(year, month, day);
        pickerdate.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String y, String m, String d) {
                showText.setText(y + "-" + m + "-" + d);
            }
        });
        pickerdate.show();
    }
}
