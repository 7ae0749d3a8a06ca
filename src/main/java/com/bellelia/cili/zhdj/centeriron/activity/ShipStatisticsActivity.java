/*
 * Shows party-fee statistics for a chosen organisation and date. It shows a total and can open
 * dialogs listing paid and unpaid members. nowOrgId, nowOrgName and nowMonth are shared state. The
 * date field's watcher and the organisation picker update them, and each change sends a new total
 * request by organisation name. The two list buttons query by organisation id and the same date
 * text. onCreate sets the date, then the user's own organisation, then builds the picker in
 * getOrgList. The picker must exist before the branch field is tapped.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.bigkoo.pickerview.OptionsPickerView;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.cili.zhdj.centeriron.bean.ShipStatisticsBody;
import com.bellelia.cili.zhdj.centeriron.bean.UnPayBody;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShipStatisticsActivity extends BaseActivity implements View.OnClickListener {
    private TextView personalMsgCheck, unPayMsgCheck, countNum;
    private EditText sinceTime_activity_shipstatistics, branch_activity_shipstatistics;
    private LinearLayout sinceTimeLayout_activity_shipstatistics, branchLayout_activity_shipstatistics;
    private OptionsPickerView pvOptions;
    private List<OrganizationalBody> orgListOne;
    private List<List<OrganizationalBody>> orgListTwo;

    /**
     * Organisation id for the paid and unpaid lists; onCreate sets it to the user's organisation
     * and the picker replaces it.
     */
    private String nowOrgId = "0";
    /**
     * Holds the whole date text from the date field, such as "year-3-5", not only a month.
     */
    private String nowMonth = "0";

    /**
     * Organisation name sent with the total request; it is empty until onCreate reads the user's
     * organisation.
     */
    private String nowOrgName = "";
    /**
     * Replaced by a fresh adapter each time a list dialog opens.
     */
    private Iron_FourCloumnAdapter fourCloumnAdapter;

    public static void open(Context context) {
        Intent intent = new Intent(context, ShipStatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_shipstatistics);

        TextView titleTv = findViewById(R.id.tv_common_title);
        titleTv.setText("党费统计");

        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        personalMsgCheck = findViewById(R.id.checkNowPersonal);
        personalMsgCheck.setOnClickListener(this);

        unPayMsgCheck = findViewById(R.id.checkNowUnPay);
        unPayMsgCheck.setOnClickListener(this);

        sinceTimeLayout_activity_shipstatistics = findViewById(R.id.sinceTimeLayout_activity_shipstatistics);
        sinceTimeLayout_activity_shipstatistics.setOnClickListener(this);

        branchLayout_activity_shipstatistics = findViewById(R.id.branchLayout_activity_shipstatistics);
        branchLayout_activity_shipstatistics.setOnClickListener(this);

        sinceTime_activity_shipstatistics = findViewById(R.id.sinceTime_activity_shipstatistics);
        sinceTime_activity_shipstatistics.setOnClickListener(this);

        sinceTime_activity_shipstatistics.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the field, including setText from onCreate and from the date
                // picker, stores the text and sends a new total request.
                nowMonth = s.toString();
                getShipPayDetail(nowOrgName, nowMonth);
            }
        });

        branch_activity_shipstatistics = findViewById(R.id.branch_activity_shipstatistics);
        // Shows the user's own organisation at first; a picker selection overwrites it.
        branch_activity_shipstatistics.setText(PreferManager.getInstance().getUserBean().getUserInfo().getOrgName());
        branch_activity_shipstatistics.setOnClickListener(this);

        countNum = findViewById(R.id.countNum);

        Calendar calendarNow = Calendar.getInstance(); //得到日历
        //直接初始化时间
        int year_this = calendarNow.get(Calendar.YEAR);//得到年
        int yue_this = calendarNow.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1
        int ri_this = calendarNow.get(Calendar.DAY_OF_MONTH);//得到天
        // This setText fires the watcher while nowOrgName is still "", so the first request
        // carries an empty org name. The call below repeats the request with the user's own org.
        // The text is not zero-padded: March 5 gives "year-3-5".
        sinceTime_activity_shipstatistics.setText(year_this + "-" + yue_this + "-" + ri_this);
        nowMonth = sinceTime_activity_shipstatistics.getText().toString();

        // The user's organisation becomes the starting selection for the total and for both list
        // queries.
        nowOrgId = PreferManager.getInstance().getUserBean().getUserInfo().getOrganId();
        nowOrgName = PreferManager.getInstance().getUserBean().getUserInfo().getOrgName();
        getShipPayDetail(nowOrgName, nowMonth);

        // Must run before any branch tap, because onClick calls show on the picker this method
        // creates.
        getOrgList();
    }

    public void getShipPayDetail(String orgName, String month) {
        // This requests page 1 with 10 rows and shows only the first row's sum. An empty result
        // shows 0, not the previous selection's count.
        WASU_UserApi.shipMoney(orgName, month, 10, 1).subscribe(new APIUtils.Result<WASU_Data<ShipStatisticsBody>>() {
            @Override
            public void error(String msg) {
                ShipStatisticsActivity.this.showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<ShipStatisticsBody> body) {
                // A null row list is treated the same as an empty one and shows 0.
                if (body.getRows() != null && body.getRows().size() > 0) {
                    countNum.setText(body.getRows().get(0).getSumMoney());
                } else {
                    countNum.setText("0");
                }
            }
        });
    }

    public void getOrgList() {
        // A two-level picker: the first level picks an organisation type and the second picks an
        // organisation of that type. A valid pick updates the id, the name and the field, then
        // asks for the total with the new name and the current date.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A group with no org (or a list not loaded yet) has nothing to pick.
                if (options1 >= orgListTwo.size() || options2 >= orgListTwo.get(options1).size()) {
                    return;
                }
                nowOrgId = orgListTwo.get(options1).get(options2).getId();
                nowOrgName = orgListTwo.get(options1).get(options2).getName();
                branch_activity_shipstatistics.setText(nowOrgName);
                getShipPayDetail(nowOrgName, nowMonth);
            }
        })
                .setTitleText("地区选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.parseColor("#DADCDB"))
                .setTitleBgColor(Color.parseColor("#93A6B1"))
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // The first-level labels must stay in the order of the groups added on selectOrg's reply;
        // the picker pairs them by index.
        orgListOne = new ArrayList<>();
        orgListOne.add(new OrganizationalBody("党委"));
        orgListOne.add(new OrganizationalBody("党总支部"));
        orgListOne.add(new OrganizationalBody("党支部"));
        orgListTwo = new ArrayList<>();
        // Sorts the returned organisations into three lists by their type text; any other type is
        // dropped.
        WASU_UserApi.selectOrg().subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
            @Override
            public void error(String msg) {
                ShipStatisticsActivity.this.showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<OrganizationalBody> body) {
                List<OrganizationalBody> temp_dw = new ArrayList<>();
                List<OrganizationalBody> temp_dzb = new ArrayList<>();
                List<OrganizationalBody> temp_dzzb = new ArrayList<>();
                for (int i = 0; i < body.getOrgList().size(); i++) {
                    if (body.getOrgList().get(i).getType().equals("党委")) {
                        temp_dw.add(body.getOrgList().get(i));
                    } else if (body.getOrgList().get(i).getType().equals("党总支部")) {
                        temp_dzzb.add(body.getOrgList().get(i));
                    } else if (body.getOrgList().get(i).getType().equals("党支部")) {
                        temp_dzb.add(body.getOrgList().get(i));
                    }
                }
                // temp_dzzb goes second and temp_dzb third, so each list sits under the label with
                // the same type text.
                orgListTwo.add(temp_dw);
                orgListTwo.add(temp_dzzb);
                orgListTwo.add(temp_dzb);
                // Until this reply arrives, orgListTwo is empty, which is why onOptionsSelect
                // checks the indexes first.
                pvOptions.setPicker(orgListOne, orgListTwo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The layout and the field inside it share one case, so a tap on either opens the same
        // picker.
        switch (v.getId()) {
            case R.id.sinceTimeLayout_activity_shipstatistics:
            case R.id.sinceTime_activity_shipstatistics:
                showDatePickView(sinceTime_activity_shipstatistics);
                break;
            case R.id.branchLayout_activity_shipstatistics:
            case R.id.branch_activity_shipstatistics:
                pvOptions.show();
                break;
            case R.id.checkNowPersonal:
                getMsgData();
                break;
            case R.id.checkNowUnPay:
                getUnPayData();
                break;
        }
    }

    public void getMsgData() {
        // Asks for page 1 with 20 rows for the current organisation id and date text; the rows go
        // straight to the list dialog.
        WASU_UserApi.toPaidViewLast(nowOrgId, nowMonth, 20, 1).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
            @Override
            public void error(String msg) {
                ShipStatisticsActivity.this.showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<UserBody> body) {
                showStudyPlanDialg(body.getRows());
            }
        });
    }

    public void getUnPayData() {
        // Unpaid rows come nested in a wrapper that also carries an end date, and each page is
        // capped at 20 rows.
        WASU_UserApi.toPaidView2(nowOrgId, nowMonth, 20, 1).subscribe(new APIUtils.Result<MeetingOutData<UnPayBody>>() {
            @Override
            public void error(String msg) {
                ShipStatisticsActivity.this.showErrorMessage(msg);
            }

            @Override
            public void success(MeetingOutData<UnPayBody> body) {
                // Each row gets the wrapper's end date as its paid date and its own name copied
                // into userName. The dialog reads those two fields for columns one and four.
                for (int i = 0; i < body.getRows().getList().size(); i++) {
                    body.getRows().getList().get(i).setPaidDate(body.getRows().getEndDate());
                    body.getRows().getList().get(i).setUserName(body.getRows().getList().get(i).getName());
                }
                showStudyPlanDialg(body.getRows().getList());
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Opens a day picker that covers 1900 to the current year, with today preselected. The pick is
     * written into the given field, and the date watcher then stores it and sends a new total
     * request.
     */
    public void showDatePickView(EditText showText) {
        Calendar calendarNow = Calendar.getInstance(); //得到日历
        //直接初始化时间
        int year_this = calendarNow.get(Calendar.YEAR);//得到年
        int yue_this = calendarNow.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1
        int ri_this = calendarNow.get(Calendar.DAY_OF_MONTH);//得到天

        DatePicker pickerdate = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        pickerdate.setRange(1900, year_this);//年份范围
        pickerdate.setSelectedItem(year_this, yue_this, ri_this);
        pickerdate.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                showText.setText(year + "-" + month + "-" + day);
            }
        });
        pickerdate.show();
    }

    /**
     * Builds a new dialog for each call. Each row is cast to UserBody and shown in four columns:
     * user name, the paid value twice, then the paid date.
     */
    public void showStudyPlanDialg(List<UserBody> data) {

        RxDialog rxDialog = new RxDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.iron_dialog_ship, null);
        RecyclerView rlv = dialogView.findViewById(R.id.rlv_dialog);

        LinearLayoutManager linearLayoutManagerRlv = new LinearLayoutManager(this);
        linearLayoutManagerRlv.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(linearLayoutManagerRlv);

        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        rlv.setAdapter(fourCloumnAdapter);

        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean iron_fourCloumnBean) {
                return ((UserBody) iron_fourCloumnBean).getUserName();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean iron_fourCloumnBean) {
                return ((UserBody) iron_fourCloumnBean).getPaid();
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean iron_fourCloumnBean) {
                return ((UserBody) iron_fourCloumnBean).getPaid();
            }

            @Override
            public String getCloumnFour(Iron_FourCloumnBean iron_fourCloumnBean) {
                return ((UserBody) iron_fourCloumnBean).getPaidDate();
            }
        });

        fourCloumnAdapter.setData(data);

        // Only this close image dismisses the dialog from inside its own layout.
        View closeImg_iron_dialog = dialogView.findViewById(R.id.closeImg_iron_dialog);
        closeImg_iron_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });

        // The inflated view is attached only after the list is filled, then the dialog is shown.
        rxDialog.setContentView(dialogView);
        rxDialog.show();
    }

}
