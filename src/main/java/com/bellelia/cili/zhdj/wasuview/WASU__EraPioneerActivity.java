/*
 * Lists the courses for one topic, named by the title and channelId extras, and switches between
 * newest and hottest order. onCreate reads the extras, sets the header, wires the two tab buttons
 * and the refresh layout, and autoRefresh loads page 1. getCourseData picks the latest or hottest
 * query from isNewest and requests ten items per page with the title. dataReceived replaces the
 * list on page 1 and appends later pages. Tapping a tab flips isNewest, restyles both tabs and
 * refreshes, so the list restarts from page 1 in the new order.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.bellelia.cili.zhdj.wasuview.wasuadapter.CourseBaseListAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.List;

public class WASU__EraPioneerActivity extends BaseActivity implements View.OnClickListener {
    private View commonLeft;
    private TextView commonTitle;
    private RecyclerView corseBaseList;
    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private CourseBaseListAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Starts at 0; the refresh listener sets it to 1 before every first-page load, and load-more
     * adds one before each request.
     */
    private int pageNumber = 0;
    /**
     * Chooses the query in getCourseData; it starts true, so the first load is by latest, and only
     * the tab taps in onClick change it.
     */
    private boolean isNewest = true;
    //主题id
    private String channelId = "";
    //主题名称
    private String title = "";
    /**
     * Both extras are read back in onCreate; with no title, getStringExtra returns null, and that
     * null becomes both the header text and the query argument.
     */
    public static void open(Context context,String title,String channelId){
        Intent intent = new Intent(context, WASU__EraPioneerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("channelId",channelId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_coursebaselist);
        commonTitle = findViewById(R.id.tv_common_title);
        commonTitle.setText(getIntent().getStringExtra("title"));
        commonLeft = findViewById(R.id.iv_common_left);
        commonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WASU__EraPioneerActivity.this.finish();
            }
        });
        // Kept in a field because getCourseData sends it with every request.
        title = getIntent().getStringExtra("title");
        channelId = getIntent().getStringExtra("channelId");
        corseBaseList = findViewById(R.id.rlv_fragment_findguides_guidesList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        corseBaseList.setLayoutManager(linearLayoutManager);
        adapter = new CourseBaseListAdapter(this);
        corseBaseList.setAdapter(adapter);
        newest_wasu_news = findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news = findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the indicator after 2000 ms at the latest; page 1 makes dataReceived
                // replace the list.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getCourseData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Raised before the request and not lowered on error, so a failed load-more is
                // followed by a request for the next page.
                pageNumber++;
                getCourseData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void getCourseData() {
        // Both branches use the same page size, page and title and differ only in the endpoint;
        // both read getList() from the reply, where the video course list reads getRows().
        if(isNewest) {
            WASU_PageApi.findKCByLatest(10, pageNumber,title).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }
                @Override
                public void success(WASU_Data<CourseBaseBean> body) {
                 dataReceived(body.getList());
                }
            });
        } else {
            WASU_PageApi.findKCByHotest(10, pageNumber,title).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }
                @Override
                public void success(WASU_Data<CourseBaseBean> body) {
                    dataReceived(body.getList());
                }
            });
        }
    }

    public void dataReceived(List<CourseBaseBean> data){
        // Page 1 replaces the adapter's data and ends the refresh; later pages are appended and
        // end the load-more.
        if(pageNumber==1){
            adapter.setData(data);
            refreshLayout.finishRefresh(true);
        }else{
            adapter.addData(data);
            refreshLayout.finishLoadmore(true);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Newest tab: white text on the red left background, with the hottest tab red on
            // white. autoRefresh then sets pageNumber to 1 through the refresh listener, so
            // latest-order results replace the list.
            case R.id.newest_wasu_news:
                isNewest = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            // Mirror of the newest tab: red and white swap sides, and the refresh reloads page 1
            // in hottest order.
            case R.id.hotest_wasu_news:
                isNewest = false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;
        }
    }
}
