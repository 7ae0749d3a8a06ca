/*
 * Shows a paged vertical list of video courses with pull-to-refresh and load-more. Refresh sets
 * pageNumber to 1 and load-more advances it; both then call getCourseData, which fetches ten rows
 * per page from WASU_PageApi.listAll. dataReceived replaces the adapter's data when pageNumber is
 * 1 and appends otherwise. autoRefresh at the end of onCreate triggers the first load, and tapping
 * a row opens PlayVideoActivity with that row's ID.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_PageApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.RecentlyAdapter;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.WASU_Live_VerticalAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.List;

public class WASU_VideoCourseActivity extends BaseActivity implements View.OnClickListener,
        WASU_Live_VerticalAdapter.VideoCourseAdapterOnItemClickListener {
    private View commonLeft;
    private TextView commonTitle;

    private RefreshLayout refreshLayout;
    private RecyclerView corseBaseList;
    private WASU_Live_VerticalAdapter wasu_live_verticalAdapter;
    private RecentlyAdapter adapter;


    /**
     * Starts at 0, but the first load sets it to 1 through the refresh listener. Example: one
     * refresh then two load-mores request pages 1, 2 and 3.
     */
    private int pageNumber = 0;

    public static void open(Context context) {
        Intent intent = new Intent(context, WASU_VideoCourseActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_coursebaselist);
        commonTitle = findViewById(R.id.tv_common_title);
        commonTitle.setText("视频课件");
        commonLeft = findViewById(R.id.iv_common_left);
        commonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WASU_VideoCourseActivity.this.finish();
            }
        });
        // The shared list layout's estLayout is hidden on this screen.
        findViewById(R.id.estLayout).setVisibility(View.GONE);
        corseBaseList = findViewById(R.id.rlv_fragment_findguides_guidesList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        corseBaseList.setLayoutManager(linearLayoutManager);
        wasu_live_verticalAdapter = new WASU_Live_VerticalAdapter(this);
        corseBaseList.setAdapter(wasu_live_verticalAdapter);
        wasu_live_verticalAdapter.setOnItemClickListener(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the indicator after 2000 ms even if no reply comes; dataReceived may
                // close it sooner with finishRefresh(true).
                refreshlayout.finishRefresh(2000);
                // Set before fetching, because dataReceived reads pageNumber to choose between
                // replace and append.
                pageNumber = 1;
                getCourseData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Incremented before the request and left unchanged if the request fails, so the
                // next load-more asks for the page after this one.
                pageNumber++;
                getCourseData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener once, so the list is first filled with page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void getCourseData() {
        getVideos();
    }

    public void getVideos() {
        // Ten rows per page; on success getRows() goes to dataReceived, while an error only shows
        // the message and leaves the list and pageNumber as they were.
        WASU_PageApi.listAll(10, pageNumber).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<CourseBaseBean> body) {
                dataReceived(body.getRows());
            }
        });
    }

    public void dataReceived(List<CourseBaseBean> data) {
        // Page 1 replaces the whole list and ends the refresh indicator; any other page is
        // appended below and ends the load-more indicator.
        if (pageNumber == 1) {
            wasu_live_verticalAdapter.setData(data);
            refreshLayout.finishRefresh(true);
        } else {
            wasu_live_verticalAdapter.addData(data);
            refreshLayout.finishLoadmore(true);
        }
    }

    public void onClick(View v) {

    }

    @Override
    public void onVideoCourseItemClick(View v, int position) {
        // The row's ID becomes a string by concatenation with an empty string; "XXKC" is passed
        // unchanged.
        PlayVideoActivity.open(this, "" + wasu_live_verticalAdapter.getItem(position).getID(), "XXKC");
    }
}
