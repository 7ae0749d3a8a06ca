/*
 * Shows a filter screen with three collapsible single-choice tables and builds a map of query
 * parameters from the user's picks. initView fills each SingleSelectTable and installs listeners
 * that echo the picked text into a label and write a code into param. The check icons clear a pick
 * and its key, and the selector arrows toggle a table's visibility. Choosing the confirm menu item
 * returns param to the caller as the result extra "queryObject" and finishes. ButterKnife.bind
 * must run after setContentView, because initView uses the bound fields.
 */
package com.bellelia.cili.zhdj.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.view.widgets.SingleSelectTable;

import java.util.HashMap;

public class OrderFilterActivity extends AppCompatActivity {

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_departure_time)
    TextView tvtimeRange;
    @BindView(R.id.tv_travel_form)
    TextView tvTravelForm;
    @BindView(R.id.single_select_region)
    SingleSelectTable singleSelectRegion;
    @BindView(R.id.single_select_time_range)
    SingleSelectTable singleSelectTimeRange;
    @BindView(R.id.single_select_travel_form)
    SingleSelectTable singleSelectTravelForm;
    @BindView(R.id.toolbar_activity_order_filter)
    Toolbar mToolbar;
    @BindView(R.id.iv_order_type_check)
    ImageView orderTypeCheck;
    @BindView(R.id.iv_time_range_check)
    ImageView timeRangeCheck;
    @BindView(R.id.iv_travel_form_check)
    ImageView travelFormCheck;
    private OrderFilterActivity mContext;

    /**
     * Query parameters handed back on confirm. The map holds at most the keys regionCode,
     * orderDateType and tripModel, and stays empty if nothing is picked.
     */
    HashMap<String, String> param = new HashMap<>();

    private String title = "筛选";
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_filter);
        // Binding precedes initView because initView dereferences the bound views and tables.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        setSupportActionBar(mToolbar);
        // The custom title view is looked up and filled only when the toolbar has become the
        // action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tv_title = findViewById(R.id.tv_activity_order_filter_title);
            tv_title.setText(title);
        }

        mContext = this;

        singleSelectRegion.reset(Constant.region, orderTypeCheck);
        singleSelectRegion.setOnSelectedListener(new SingleSelectTable.OnSelectedListener() {
            @Override
            public void onSelected(String content, int row, int column) {
                tvOrderType.setText(content);
                // Only "国内" maps to "1". Every other choice, including any further entry in
                // Constant.region, maps to "2".
                String region = content.equals("国内") ? "1" : "2";
                param.put("regionCode", region);
            }
        });

        singleSelectTimeRange.reset(Constant.timeRange, timeRangeCheck);
        singleSelectTimeRange.setOnSelectedListener(new SingleSelectTable.OnSelectedListener() {
            @Override
            public void onSelected(String content, int row, int column) {
                tvtimeRange.setText(content);
                // A choice outside the four known strings leaves dateType null. In that case any
                // earlier orderDateType value stays in param instead of being removed.
                String dateType = null;
                if (content.equals("一周内")) {
                    dateType = "1";
                } else if (content.equals("一月内")) {
                    dateType = "2";
                } else if (content.equals("三月内")) {
                    dateType = "3";
                } else if (content.equals("三月外")) {
                    dateType = "4";
                }
                if (dateType != null) param.put("orderDateType", dateType);
            }
        });

        singleSelectTravelForm.reset(Constant.styleList, travelFormCheck);
        singleSelectTravelForm.setOnSelectedListener(new SingleSelectTable.OnSelectedListener() {
            @Override
            public void onSelected(String content, int row, int column) {
                tvTravelForm.setText(content);
                // Likewise, only "跟团游" and "自由行" produce a tripModel. Any other entry keeps the
                // previous value in param.
                String tripModel = null;
                if (content.equals("跟团游")) {
                    tripModel = "1";
                } else if (content.equals("自由行")) {
                    tripModel = "2";
                }
                if (tripModel != null) param.put("tripModel", tripModel);
            }
        });
    }

    @OnClick({R.id.iv_order_type_selector, R.id.iv_departure_time_selector, R.id.iv_travel_form_selector})
    public void onClick(View view) {
        // Each arrow's selected flag decides the table's visibility before the flag is flipped. A
        // selected arrow shows its table and an unselected one hides it, then the flag is
        // inverted. Starting unselected, the first tap hides the table and the second shows it.
        switch (view.getId()) {
            case R.id.iv_order_type_selector:
                // 订单类型
                if (view.isSelected()) {
                    singleSelectRegion.setVisibility(View.VISIBLE);
                } else {
                    singleSelectRegion.setVisibility(View.GONE);
                }
                view.setSelected(!view.isSelected());
                break;
            case R.id.iv_departure_time_selector:
                // 发团时间
                if (view.isSelected()) {
                    singleSelectTimeRange.setVisibility(View.VISIBLE);
                } else {
                    singleSelectTimeRange.setVisibility(View.GONE);
                }
                view.setSelected(!view.isSelected());
                break;
            case R.id.iv_travel_form_selector:
                // 旅游形式
                if (view.isSelected()) {
                    singleSelectTravelForm.setVisibility(View.VISIBLE);
                } else {
                    singleSelectTravelForm.setVisibility(View.GONE);
                }
                view.setSelected(!view.isSelected());
                break;
        }


    }

    @OnClick({R.id.iv_order_type_check, R.id.iv_time_range_check, R.id.iv_travel_form_check})
    public void onIvClicked(View view) {
        // The table's pick is removed only when its check icon is selected. The matching param key
        // is removed on every tap either way.
        switch (view.getId()) {
            case R.id.iv_order_type_check:
                // 发团区域
                if (orderTypeCheck.isSelected()) {
                    singleSelectRegion.removeSelected();
                }
                param.remove("regionCode");
                break;
            case R.id.iv_time_range_check:
                // 发团时间

                if (timeRangeCheck.isSelected()) {
                    singleSelectTimeRange.removeSelected();
                }
                param.remove("orderDateType");
                break;
            case R.id.iv_travel_form_check:
                // 旅游形式

                if (travelFormCheck.isSelected()) {
                    singleSelectTravelForm.removeSelected();
                }
                param.remove("tripModel");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order_filter, menu);
        // Returning true makes the inflated menu, including the confirm item, appear in the
        // toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Defaults to true so the two handled items report the event as consumed. Other ids fall
        // back to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_confirm:
                Intent intent = new Intent();
                // HashMap is Serializable, so param travels as a Serializable extra under the key
                // "queryObject".
                intent.putExtra("queryObject", param);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case android.R.id.home:
                // The toolbar's home arrow behaves like the back button. It closes the screen
                // without the setResult call made on confirm.
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
