/*
 * Shows a titled list screen on the shared news layout, with its title block and newest/hottest
 * row hidden. getData loads no rows: it shows an empty view with the netbad image when the isEmpty
 * extra is true or missing, and does nothing otherwise. Pull-down and pull-up both call getData
 * and end their animations after a fixed 2000 ms delay. The tab and sort click handlers restyle
 * the controls, record the choice in isWasuNews or isNewest and start a refresh, which runs
 * getData again.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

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
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.SearchResultAdapter;

public class BaseListActivity extends BaseActivity implements View.OnClickListener, SearchResultAdapter.VideoCourseAdapterOnItemClickListener {
    private LinearLayout wasuNewsLayout_wasu_news, notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news, newest_wasu_news, notification_wasu_news, hotest_wasu_news;
    private View wasuNewsBar_wasu_news, notificationBar_wasu_news;
    private RecyclerView recyclerView;
    private SearchResultAdapter adapter, searchResultAdapter;

    private RefreshLayout refreshLayout;
    private int pageNumber = 0;

    /**
     * Both flags start true, meaning the first option of each pair (newest sort, wasuNews tab),
     * and onClick rewrites them.
     */
    private boolean isNewest = true;
    private boolean isWasuNews = true;

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * getData reads isEmpty with a default of true, so a launch without it also shows the empty
     * view.
     */
    public static void open(Context context, String subject, boolean isEmpty) {
        Intent intent = new Intent(context, BaseListActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("isEmpty", isEmpty);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);

        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("subject"));

        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        View titleLayout = findViewById(R.id.titleLayout_wasu);
        titleLayout.setVisibility(View.GONE);

        View newestLayout = findViewById(R.id.isNewestLayout);
        newestLayout.setVisibility(View.GONE);

        wasuNewsLayout_wasu_news = findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);

        notificationLayout_wasu_news = findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);

        wasuNews_wasu_news = findViewById(R.id.wasuNews_wasu_news);

        notification_wasu_news = findViewById(R.id.notification_wasu_news);

        newest_wasu_news = findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);

        hotest_wasu_news = findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);

        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);

        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchResultAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the header animation 2000 ms later whatever getData does, since nothing
                // here waits for a result.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same fixed 2000 ms end for the footer animation.
                refreshlayout.finishLoadmore(2000);
                pageNumber += 1;
                getData();
            }
        });

        //设置 Header 为 水滴 样式
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Runs the refresh listener once on open, which is what first shows the empty view.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // The outcome depends only on the isEmpty extra; when it is false, nothing is shown or
        // loaded.
        if (getIntent().getBooleanExtra("isEmpty", true))
            showEmptyView(R.drawable.netbad, "暂无内容");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //重要事件
            case R.id.wasuNewsLayout_wasu_news:
                // The selected tab gets opaque red text and a visible bar view. The other tab
                // turns gray with its bar INVISIBLE rather than GONE, so the bar keeps its space
                // and the row does not shift.
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                // Each tab or sort tap ends with autoRefresh, which reruns the refresh listener
                // and so getData.
                refreshLayout.autoRefresh();
                break;
            //关注事务
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
                break;
            //最新
            case R.id.newest_wasu_news:
                // The selected sort button gets white text on a red background drawable and the
                // other gets red text on a white one, with separate drawables for the left and
                // right buttons.
                isNewest = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            //最热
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

    @Override
    public void onVideoCourseItemClick(View view, int position) {
    }
}
