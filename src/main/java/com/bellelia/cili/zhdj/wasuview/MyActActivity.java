/*
 * Lists the user's activities in a pull-to-refresh RecyclerView, with two tabs that choose which
 * list the server returns. onCreate wires up the tabs, the adapter and the refresh layout, then
 * calls autoRefresh. Its refresh listener resets pageNumber to 1 and calls getData, while
 * load-more increments pageNumber and calls getData again. getData passes isInTime to the API as 1
 * or 0, and either replaces or appends the adapter's rows depending on whether the page is the
 * first. The same isInTime flag later picks the mode the activity detail screen opens in.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bellelia.cili.zhdj.wasuview.wasuadapter.ActiveAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_ActivityList;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class MyActActivity extends BaseActivity implements View.OnClickListener, ActiveAdapter.ActiveCourseAdapterOnItemClickListener {
    private LinearLayout wasuNewsLayout_wasu_news, notificationLayout_wasu_news;
    private View wasuNewsBar_wasu_news, notificationBar_wasu_news;
    private TextView wasuNews_wasu_news, notification_wasu_news, newest_wasu_news, hotest_wasu_news;
    private RecyclerView recyclerView;
    private ActiveAdapter adapter;
    /**
     * Page index sent to the server. The refresh listener sets it to 1 before each reload and
     * load-more adds one, so getData treats page 1 as a replace and any later page as an append.
     */
    private int pageNumber = 0;
    private RefreshLayout refreshLayout;
    private View rootView;
    /**
     * True while the first tab is selected and false for the second; getData reads it for the
     * third API argument and the item click reads it for the detail mode.
     */
    private boolean isInTime = true;
    private boolean isWasuNews = true;

    /**
     * No extras are passed, and the screen always starts with isInTime true.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, MyActActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("活动");

        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wasuNewsLayout_wasu_news = findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news = findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);
        wasuNews_wasu_news = findViewById(R.id.wasuNews_wasu_news);
        wasuNews_wasu_news.setText("未签到");
        notification_wasu_news = findViewById(R.id.notification_wasu_news);
        notification_wasu_news.setText("已签到");
        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ActiveAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-down restarts from page 1, so the success handler replaces the list rather than
        // appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms whatever the request does; success
                // also calls finishRefresh(true) when data arrives.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });

        // Pull-up fetches the next page: after a refresh on page 1, two load-mores request pages 2
        // and 3, and each appends its rows.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener above, which issues the first request for page 1; without it
        // the list stays empty until the user pulls.
        refreshLayout.autoRefresh();


    }

    /**
     * Requests the current page with 10 as the first argument. The two branches differ only in the
     * third argument, 1 when isInTime is true and 0 otherwise. On success, page 1 replaces the
     * adapter's data and ends the refresh, while any other page is appended and ends the
     * load-more. On error only a message is shown.
     */
    public void getData() {
        if (isInTime){
            WASU_PageApi.myActivityList(10, pageNumber, 1).subscribe(new APIUtils.Result<WASU_Data<WASU_ActivityList>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);

                }

                @Override
                public void success(WASU_Data<WASU_ActivityList> body) {
                    if (pageNumber == 1) {
                        adapter.setData(body.getList());
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.addData(body.getList());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else {
            WASU_PageApi.myActivityList(10, pageNumber, 0).subscribe(new APIUtils.Result<WASU_Data<WASU_ActivityList>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);

                }

                @Override
                public void success(WASU_Data<WASU_ActivityList> body) {
                    if (pageNumber == 1) {
                        adapter.setData(body.getList());
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.addData(body.getList());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isInTime = true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isInTime = false;
                refreshLayout.autoRefresh();
                break;
            // Drives the same flag from a pair of left/right toggle buttons, swapping text colours
            // and backgrounds between them before reloading.
            case R.id.newest_wasu_news:
                isInTime = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            case R.id.hotest_wasu_news:
                isInTime = false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;

        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onActiveCourseItemClick(View v, int position) {
        ActivitiesDetailActivity.open(this,adapter.getItem(position).getId(),
                isInTime?"signIn":"signOver");
    }
}
