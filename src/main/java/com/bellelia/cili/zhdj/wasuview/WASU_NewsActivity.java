/*
 * Pages through search results: open passes the keyword, onCreate trims it, wires the list and the
 * pull-to-refresh layout and starts an automatic refresh. Refresh resets pageNumber to 1 and
 * load-more increments it; both call getData, which asks WASU_PageApi.findKCByLatest for ten rows
 * of that page. The response handler reads pageNumber again to decide between replacing the rows,
 * with the empty view shown or hidden, and appending them. pageNumber is the only state the two
 * listeners and the response share.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_PageApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.SearchResultAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Search results: the courses whose title contains the keyword, newest first, paged. A row opens
 * the player; no result shows "没有找到相关课程".
 */
public class WASU_NewsActivity extends BaseActivity implements SearchResultAdapter.VideoCourseAdapterOnItemClickListener {

    private SearchResultAdapter adapter;
    private RefreshLayout refreshLayout;
    private String keyword;
    /**
     * Stays 0 until the first refresh sets it to 1; load-more then gives 2, 3 and so on.
     */
    private int pageNumber = 0;

    public static void open(Context context, String keyword) {
        Intent intent = new Intent(context, WASU_NewsActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);
        // The keyword extra is expected to be present, as open always puts it; surrounding spaces
        // are cut before it is shown and sent.
        keyword = getIntent().getStringExtra("keyword").trim();
        ((TextView) findViewById(R.id.tv_common_title)).setText("搜索：" + keyword);
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // only the list of this shared layout is used
        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);
        // The layout's title block and newest/hottest switch are hidden so only the list and
        // refresh layout remain.
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.rlv_wasu_news);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchResultAdapter(this);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNumber++;
                getData();
            }
        });
        // Triggers the refresh listener above, so the first page loads through the same path as a
        // pull.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        // Page size is ten; the keyword goes into the request's title filter.
        WASU_PageApi.findKCByLatest(10, pageNumber, keyword).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
            @Override
            public void success(WASU_Data<CourseBaseBean> body) {
                List<CourseBaseBean> found = body.getList();
                // Page 1 replaces the rows and decides the empty view; for example, after a
                // refresh and two load-mores pageNumber is 3 and the ten new rows are appended
                // instead.
                if (pageNumber == 1) {
                    adapter.setData(found);
                    refreshLayout.finishRefresh(true);
                    if (found.isEmpty()) {
                        showEmptyView(R.drawable.netbad, "没有找到相关课程");
                    } else {
                        hideEmptyView();
                    }
                } else {
                    adapter.addData(found);
                    refreshLayout.finishLoadmore(true);
                }
            }

            @Override
            public void error(String msg) {
                // Both finish calls are made because the error path does not know whether a
                // refresh or a load-more was running.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
                showErrorMessage(msg);
            }
        });
    }

    @Override
    public void onVideoCourseItemClick(View v, int position) {
        // The position indexes the adapter's current rows, so it matches the list as last replaced
        // or appended; "XXKC" is passed as the player's type.
        PlayVideoActivity.open(this, adapter.getItem(position).getID(), "XXKC");
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
