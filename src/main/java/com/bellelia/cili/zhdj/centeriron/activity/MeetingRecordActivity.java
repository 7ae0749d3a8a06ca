/*
 * Lists the user's meeting attendance records under two tabs, fetched ten at a time through
 * WASU_UserApi.signMeetList and shown in a two-column grid. Choosing a tab sets nowType and calls
 * autoRefresh, whose refresh listener resets pageNumber to 1 and calls getData. Scrolling to the
 * end raises pageNumber and calls getData again. getData captures the page and type of each
 * request, so its callbacks replace rows for page 1, append them otherwise, and ignore replies for
 * a tab that was left. Tapping a row opens ReportedActiveDetailActivity with that row's id and the
 * current tab's type code.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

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

/**
 * Holds the paging and tab state that the refresh callbacks, getData and the item-click handler
 * all read.
 */
public class MeetingRecordActivity extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private RecyclerView activityChannel;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RecyclerView recyclerView;
    private MeetListAdapter cadreAdapter;
    private RefreshLayout refreshLayout;

    /**
     * Starts at 0, so the first refresh (which sets it to 1) and a first load-more (which raises
     * it to 1) both ask for page 1 and replace the list.
     */
    private int pageNumber = 0;
    /**
     * Selected tab: 1 maps to the server type code "1" and 2 maps to "3". The same mapping is used
     * in the list request and in the detail screen opened from a row.
     */
    private int nowType = 1;

    /**
     * Starts this screen from any context with no extras, so all state comes from the field
     * defaults.
     */
    public static void open(Context context) {
        Intent i = new Intent(context , MeetingRecordActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        TextView tvTitle = findViewById(R.id.tv_common_title);
        tvTitle.setText("参会记录");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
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
        scrollTitleAdapter.setFillCount(2);
        List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();
        titleList.add(new Iron_ShowNameBaseBean("三会会议"));
        titleList.add(new Iron_ShowNameBaseBean("党务综合"));
        scrollTitleAdapter.setData(titleList);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list is a two-column grid, and getData reapplies the same grid on every page-1 load.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        cadreAdapter = new MeetListAdapter(this);
        cadreAdapter.setOnItemClickListener(new MeetListAdapter.MeetAdapterOnItemClickListener() {
            @Override
            public void onMeetItemClick(View view, int position) {
                // The type string passed to the detail screen follows the selected tab. A row from
                // the second tab therefore opens with "3", the same code its list was fetched
                // with.
                switch (nowType) {
                    case 1:
                        ReportedActiveDetailActivity.open(MeetingRecordActivity.this,cadreAdapter.getItem(position).getId(),"1",false);
                        break;
                    case 2:
                        ReportedActiveDetailActivity.open(MeetingRecordActivity.this,cadreAdapter.getItem(position).getId(),"3",false);
                        break;
                }
            }
        });
        recyclerView.setAdapter(cadreAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the header after two seconds whatever the reply. A
                // successful page-1 reply closes it sooner through finishRefresh(true).
                refreshlayout.finishRefresh(2000);//传入false表示刷新失败
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same two-second fallback for the footer. pageNumber is raised before getData, so
                // the request asks for the next page, for example 2 after a refresh.
                refreshlayout.finishLoadmore(2000);//传入false表示加载失败
                pageNumber ++;
                getData();
            }
        });
        //刷新头部是否显示水滴
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        //底部加载是否显示旋转
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Marks the first tab, matching nowType's default of 1. onCreate makes no request itself;
        // loads come from the refresh and load-more listeners.
        scrollTitleAdapter.setSelectPosition(0);
    }


    public void getData() {
        // Both branches differ only in the type code. A refresh reapplies the two-column grid and
        // the adapter; a load-more keeps them, so the list stays where it is. The callbacks use
        // the page and type asked for, and drop a reply for a type no longer selected.
        final int page = pageNumber;
        final int type = nowType;
        switch (nowType) {
            case 1:
                if (pageNumber == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(cadreAdapter);
                }
                WASU_UserApi.signMeetList("1",  pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                    @Override
                    public void error(String msg) {
                        // Example: if page 3 fails while pageNumber is still 3, it drops to 2. If
                        // a refresh has already reset pageNumber to 1, page no longer equals it
                        // and nothing changes.
                        showErrorMessage(msg);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (page > 1 && page == pageNumber) pageNumber--;
                    }

                    @Override
                    public void success(WASU_Data<MeetListBody> body) {
                        // A stale reply also skips finishRefresh(true) and finishLoadmore(true),
                        // leaving the two-second timers set in the listeners to close the
                        // indicators.
                        if (type != nowType) {
                            return;
                        }
                        // Page 1 replaces the rows and any other page appends them.
                        if (page == 1) {
                            cadreAdapter.setData(body.getRows());
                            refreshLayout.finishRefresh(true);
                        } else {
                            cadreAdapter.addData(body.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
                break;
            case 2:
                if (pageNumber == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setAdapter(cadreAdapter);
                }
                // Second tab: the same request with type code "3", and callbacks that behave like
                // those above.
                WASU_UserApi.signMeetList("3",  pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (page > 1 && page == pageNumber) pageNumber--;
                    }

                    @Override
                    public void success(WASU_Data<MeetListBody> body) {
                        if (type != nowType) {
                            return;
                        }
                        if (page == 1) {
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


    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnTitleItemClick(int position) {
        // The tab is recognised by its display text. Renaming the first title in onCreate without
        // matching it here would make every tap select type 2.
        if (scrollTitleAdapter.getItem(position).getShowName().equals("三会会议")) {
            nowType = 1;
        } else {
            nowType = 2;
        }
        // autoRefresh fires the refresh listener, which resets pageNumber to 1 and fetches the new
        // tab's first page, replacing the old tab's rows.
        refreshLayout.autoRefresh();
    }
}
