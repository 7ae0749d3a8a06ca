/*
 * Lists the rows for one of three category tabs in a two-column grid, fetched page by page through
 * WASU_UserApi.reportActList. Pull-to-refresh reloads the first page and load-more appends the
 * next. Two fields carry the state the listeners share: nowType, the selected tab, and pageNumber,
 * the page last asked for. A tab tap sets nowType and calls autoRefresh, which runs the refresh
 * listener; that listener sets pageNumber to 1 and calls getData, whose reply replaces the rows.
 * Tapping an item opens ReportedActiveDetailActivity with its id, the category string and true.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.MeetListAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.MeetListBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class ActivityReportedHistory extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {

    private RecyclerView activityChannel;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RecyclerView recyclerView;
    private MeetListAdapter cadreAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Starts at 0. A refresh sets it to 1 before loading, and a load-more from 0 also reaches 1,
     * which getData handles as a first page.
     */
    private int pageNumber = 0;
    /**
     * Selected tab, 1 to 3, mapped to the category string nowType + 3; for example, tab 3 gives
     * "6".
     */
    private int nowType = 1;

    /**
     * Starts this screen from any context; the intent carries no extras.
     */
    public static void open(Context context) {
        Intent i = new Intent(context, ActivityReportedHistory.class);
        context.startActivity(i);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        ((TextView) findViewById(R.id.tv_common_title)).setText("活动报名记录");
        ImageView back_iv = findViewById(R.id.iv_common_left);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityChannel = findViewById(R.id.activityChannel);

        LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);
        activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityChannel.setLayoutManager(activityLayoutManager);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(3);
        // These labels must match the strings tested in OnTitleItemClick; their order makes them
        // tabs 1, 2 and 3.
        List<Iron_ShowNameBaseBean> title = new ArrayList<>();
        title.add(new Iron_ShowNameBaseBean("工会活动"));
        title.add(new Iron_ShowNameBaseBean("团委活动"));
        title.add(new Iron_ShowNameBaseBean("主题教育"));
        scrollTitleAdapter.setData(title);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);

        // Every tab shares this grid and cadreAdapter, so loading page 1 of one tab replaces the
        // rows of the last.
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        cadreAdapter = new MeetListAdapter(this);
        cadreAdapter.setOnItemClickListener(new MeetListAdapter.MeetAdapterOnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onMeetItemClick(View view, int position) {
                // Passes the item's id, the category text (tab 1 gives "4") and true as the last
                // argument.
                ReportedActiveDetailActivity.open(ActivityReportedHistory.this, cadreAdapter.getItem(position).getId(), nowType + 3 + "", true);
            }

        });
        recyclerView.setAdapter(cadreAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the animation after 2000 ms at the latest; a successful first page ends it
                // earlier.
                refreshlayout.finishRefresh(2000);
                // Set before getData so the reply is treated as page 1 and replaces the rows.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Set before getData so the reply is appended, e.g. page 3 after pages 1 and 2 are
                // shown.
                pageNumber = pageNumber + 1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Highlights the first tab, matching nowType's starting value of 1.
        scrollTitleAdapter.setSelectPosition(0);
    }

    @SuppressLint("SetTextI18n")
    public void getData() {
        // Page 1 (a refresh or a tab switch) reinstalls the two-column grid and adapter; a later
        // page keeps them, so the grid stays where it is. Then requests page pageNumber
        // with size 10. The page number comes first and the category last here.
        switch (nowType) {
            case 1:
                if (pageNumber == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(cadreAdapter);
                }
                // Category "4" for the first tab, ten rows per page.
                WASU_UserApi.reportActList(pageNumber, 10, "4")
                        .subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {


                            @Override
                            public void error(String desc) {
                                // On failure the rows already shown are kept. The listener's
                                // delayed finish stops the animation, and a failed later page
                                // is stepped back so the next load-more asks for it again.
                                showErrorMessage(desc);
                                if (pageNumber > 1) {
                                    pageNumber = pageNumber - 1;
                                }
                            }

                            // Page 1 replaces the rows and finishes the refresh; later pages
                            // append and finish the load-more.
                            @Override
                            public void success(WASU_Data<MeetListBody> body) {
                                if (pageNumber == 1) {
                                    cadreAdapter.setData(body.getRows());
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    cadreAdapter.addData(body.getRows());
                                    refreshLayout.finishLoadmore(true);
                                }
                            }
                        });
                break;
            // Same steps as case 1, with category "5".
            case 2:
                if (pageNumber == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(cadreAdapter);
                }
                WASU_UserApi.reportActList(pageNumber, 10, "5")
                        .subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {


                            @Override
                            public void error(String desc) {
                                showErrorMessage(desc);
                                if (pageNumber > 1) {
                                    pageNumber = pageNumber - 1;
                                }
                            }

                            @Override
                            public void success(WASU_Data<MeetListBody> body) {
                                if (pageNumber == 1) {
                                    cadreAdapter.setData(body.getRows());
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    cadreAdapter.addData(body.getRows());
                                    refreshLayout.finishLoadmore(true);
                                }
                            }
                        });
                break;
            // Same steps as case 1, with category "6".
            case 3:
                if (pageNumber == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(cadreAdapter);
                }
                WASU_UserApi.reportActList(pageNumber, 10, "6")
                        .subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {


                            @Override
                            public void error(String desc) {
                                showErrorMessage(desc);
                                if (pageNumber > 1) {
                                    pageNumber = pageNumber - 1;
                                }
                            }

                            @Override
                            public void success(WASU_Data<MeetListBody> body) {
                                if (pageNumber == 1) {
                                    cadreAdapter.setData(body.getRows());
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    cadreAdapter.addData(body.getRows());
                                    refreshLayout.finishLoadmore(true);
                                }
                            }
                        });
                break;
        }

    }

    /**
     * No presenter is created; requests go straight to WASU_UserApi.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sets nowType from the tapped label, with any label other than the first two giving 3. Then
     * autoRefresh runs the refresh listener, so the new category loads from page 1.
     */
    @Override
    public void OnTitleItemClick(int position) {
        if (scrollTitleAdapter.getItem(position).getShowName().equals("工会活动")) {
            nowType = 1;
        } else if (scrollTitleAdapter.getItem(position).getShowName().equals("团委活动")) {
            nowType = 2;
        } else {
            nowType = 3;
        }
        refreshLayout.autoRefresh();
    }
}
