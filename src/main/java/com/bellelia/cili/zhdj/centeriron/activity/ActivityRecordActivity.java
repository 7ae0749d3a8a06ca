/*
 * Shows a titled screen with a back button, a horizontal strip of three category tabs and a
 * two-column grid of items fetched page by page through WASU_UserApi.signMeetList. The tab strip,
 * the refresh layout and the grid share two fields: nowType picks the category and pageNumber the
 * page. A tab tap sets nowType and starts a refresh. The refresh listener resets pageNumber to 1
 * and calls getData, whose callback replaces the rows, while each load-more raises pageNumber and
 * appends. Tapping an item opens ReportedActiveDetailActivity with the item's id, the category
 * string and false.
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

public class ActivityRecordActivity extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {

    private RecyclerView activityChannel;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RecyclerView recyclerView;
    private MeetListAdapter cadreAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Page last requested, counted from 1. It starts at 0, so the first page is loaded by a
     * refresh that sets it to 1; a load-more before any refresh also lands on 1, and getData
     * handles that like a first page.
     */
    private int pageNumber = 0;
    /**
     * Selected tab, 1 to 3. The expression nowType + 3 + "" adds first and then concatenates, so
     * tab 2 gives the category string "5"; the same string goes to the server and to the detail
     * screen.
     */
    private int nowType = 1;

    /**
     * Starts this screen from any context with no extras, so a new instance begins on the first
     * tab.
     */
    public static void open(Context context) {
        Intent i = new Intent(context, ActivityRecordActivity.class);
        context.startActivity(i);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        ((TextView) findViewById(R.id.tv_common_title)).setText("活动记录");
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
        // OnTitleItemClick maps these labels back to nowType by exact text, so a label changed
        // here must be changed there too; the list order makes them tabs 1, 2 and 3.
        List<Iron_ShowNameBaseBean> title = new ArrayList<>();
        title.add(new Iron_ShowNameBaseBean("工会活动"));
        title.add(new Iron_ShowNameBaseBean("团委活动"));
        title.add(new Iron_ShowNameBaseBean("主题教育"));
        scrollTitleAdapter.setData(title);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);

        // The grid of items; its single adapter is shared by all three tabs, so each first page
        // overwrites the previous tab's rows.
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Two columns; getData sets an equal grid again whenever it loads page 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        cadreAdapter = new MeetListAdapter(this);
        cadreAdapter.setOnItemClickListener(new MeetListAdapter.MeetAdapterOnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onMeetItemClick(View view, int position) {
                // The three cases pass identical arguments: the item's id, the category nowType +
                // 3 as text (tab 1 gives "4") and false.
                switch (nowType) {
                    case 1:
                        ReportedActiveDetailActivity.open(ActivityRecordActivity.this, cadreAdapter.getItem(position).getId(), nowType + 3 + "", false);
                        break;
                    case 2:
                        ReportedActiveDetailActivity.open(ActivityRecordActivity.this, cadreAdapter.getItem(position).getId(), nowType + 3 + "", false);
                        break;
                    case 3:
                        ReportedActiveDetailActivity.open(ActivityRecordActivity.this, cadreAdapter.getItem(position).getId(), nowType + 3 + "", false);
                        break;
                }
            }
        });
        recyclerView.setAdapter(cadreAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The 2000 ms delayed finish ends the animation even when no response arrives; a
                // successful page 1 ends it sooner with finishRefresh(true).
                refreshlayout.finishRefresh(2000);
                // Reset before getData so its callback treats the result as page 1 and replaces
                // the rows.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Counted up before getData so the reply is appended, e.g. page 2 after a refresh
                // loaded page 1.
                pageNumber = pageNumber + 1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Marks the first tab, matching the initial nowType of 1.
        scrollTitleAdapter.setSelectPosition(0);
    }

    @SuppressLint("SetTextI18n")
    public void getData() {
        // Page 1 (a refresh or a tab switch) reinstalls the two-column grid and the adapter; a
        // later page keeps them, so the list stays where it is. Then requests page pageNumber
        // with 10 rows of category "4", "5" or "6".
        switch (nowType) {
            case 1:
                if (pageNumber == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(cadreAdapter);
                }
                // Category "4" for the first tab; the page size is fixed at 10.
                WASU_UserApi.signMeetList("4", pageNumber, 10)
                        .subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {


                            @Override
                            public void error(String desc) {
                                // A failure shows the message. The list keeps its current
                                // rows, the delayed finish from the listener ends the
                                // animation, and a failed later page is stepped back so the
                                // next load-more asks for it again.
                                showErrorMessage(desc);
                                if (pageNumber > 1) {
                                    pageNumber = pageNumber - 1;
                                }
                            }

                            // Page 1 replaces the adapter's rows and finishes the refresh; a later
                            // page appends and finishes the load-more, ending the animation before
                            // the listener's 2000 ms delay.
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
            // Same steps as case 1, for category "5".
            case 2:
                if (pageNumber == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(cadreAdapter);
                }
                WASU_UserApi.signMeetList("5", pageNumber, 10)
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
            // Same steps as case 1, for category "6".
            case 3:
                if (pageNumber == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(cadreAdapter);
                }
                WASU_UserApi.signMeetList("6", pageNumber, 10)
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
     * Returns no presenter; this screen loads its data through WASU_UserApi itself.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Picks nowType from the tapped tab's label; any label other than the first two gives 3.
     * nowType is set before autoRefresh, whose refresh listener resets pageNumber to 1 and calls
     * getData, so the new category loads from the first page.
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
