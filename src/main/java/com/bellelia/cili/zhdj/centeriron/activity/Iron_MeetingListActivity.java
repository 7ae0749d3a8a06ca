/*
 * Shows a paged list of meetings or courses under a horizontal bar of four titles. The first three
 * titles share the meeting adapter and differ only in the resource code sent to listAll. The
 * fourth title switches the list to the course adapter, which is fed by listAllCourse.
 * Pull-to-refresh sets pageNumber to 1 and load-more raises it, and both call getData, which uses
 * the page it captured to choose between replacing and appending rows. A title tap changes
 * resourceCode and the attached adapter, then starts a refresh so the new choice loads from page
 * 1. An item tap opens the matching detail screen with the row's id.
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
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_CourseAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_MeetingAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.CourseBody;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.SearchResultAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the header views, the title bar, and rows of both
 * list adapters, so every user action is routed to one of the handlers below.
 */
public class Iron_MeetingListActivity extends BaseActivity implements View.OnClickListener,
        Iron_MeetingAdapter.NoticeAdapterOnItemClickListener
        , Iron_ScrollTitleAdapter.OnTitleItemClickListener, Iron_CourseAdapter.CourseAdapterOnItemClickListener {
    private RecyclerView scrollTitleRlv;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private SearchResultAdapter searchResultAdapter;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the page last requested. The refresh that onCreate starts replaces the initial 0 with
     * 1 before any request is made.
     */
    private int pageNumber = 0;
    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private View wasuNewsBar_wasu_news;
    private TextView wasuNews_wasu_news;
    private TextView notification_wasu_news;
    private View notificationBar_wasu_news;
    private Iron_MeetingAdapter adapter;
    private Iron_CourseAdapter courseAdapter;
    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private boolean isNewest = true;
    private boolean isWasuNews = true;
    /**
     * Picks the request in getData: "dk" goes to the course endpoint and any other value is passed
     * to listAll. It starts as "dzb" to match the first title, which onCreate selects.
     */
    private String resourceCode = "dzb";

    /**
     * onCreate shows the subject extra as the title bar text.
     */
    public static void open(Context context, String subject) {
        Intent intent = new Intent(context, Iron_MeetingListActivity.class);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_meeting);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("subject"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);

        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);

        scrollTitleRlv = findViewById(R.id.scrollTitleRlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        scrollTitleRlv.setLayoutManager(linearLayoutManager);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(4);
        scrollTitleRlv.setAdapter(scrollTitleAdapter);
        scrollTitleAdapter.setOnItemClickListener(this);

        // Built here but attached to the list only when OnTitleItemClick reaches its final branch.
        courseAdapter = new Iron_CourseAdapter(this);
        courseAdapter.setOnItemClickListener(this);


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
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        // The meeting adapter is attached first because resourceCode starts as a meeting code.
        adapter = new Iron_MeetingAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header after 2000 ms whether or not the reply has come back. Setting
                // page 1 makes getData replace the rows instead of appending.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNumber is raised before getData reads it, so a list showing pages 1 and 2
                // asks for page 3.
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getData();
            }
        });

        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The order here is the tab order. OnTitleItemClick matches the first three names to
        // resource codes and sends any other name to the course list.
        Iron_ShowNameBaseBean showNameBaseBean = new Iron_ShowNameBaseBean();
        showNameBaseBean.setShowName("支部党员大会");
        Iron_ShowNameBaseBean s2 = new Iron_ShowNameBaseBean();
        s2.setShowName("支部委员会");
        Iron_ShowNameBaseBean s3 = new Iron_ShowNameBaseBean();
        s3.setShowName("党小组会");
        Iron_ShowNameBaseBean s4 = new Iron_ShowNameBaseBean();
        s4.setShowName("党课");
        List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();
        titleList.add(showNameBaseBean);
        titleList.add(s2);
        titleList.add(s3);
        titleList.add(s4);
        scrollTitleAdapter.setData(titleList);
        // Selecting position 0 matches the starting resourceCode. autoRefresh then fires the
        // refresh listener, which loads page 1.
        scrollTitleAdapter.setSelectPosition(0);
        refreshLayout.autoRefresh();
    }


    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used, and requests go straight through WASU_UserApi.
        return null;
    }

    /**
     * Loads one page of 10 rows for the current resourceCode. The page and code are kept as they
     * were at request time, so the set-or-add choice follows the page asked for, and a reply for a
     * title no longer selected is dropped.
     */
    public void getData() {
        final int page = pageNumber;
        final String code = resourceCode;
        // Only the exact code "dk" uses the course endpoint, which takes no resource code.
        if (!resourceCode.equals("dk")) {
            // Asks for 10 rows per page. pageNumber still equals page here, because nothing runs
            // between the copy and this call.
            WASU_UserApi.listAll(10, pageNumber, resourceCode).subscribe(new APIUtils.Result<WASU_Data<MeetingBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (page > 1 && page == pageNumber) pageNumber--;
                }

                @Override
                public void success(WASU_Data<MeetingBody> body) {
                    // Example: a "zb" page 2 reply that arrives after the user tapped the fourth
                    // title finds resourceCode "dk", so it is ignored.
                    if (!code.equals(resourceCode))
                        return;
                    // After one refresh and two load-mores that each return 10 rows, the adapter
                    // holds 30 rows, and a later refresh cuts it back to page 1's rows.
                    if (page == 1)
                        adapter.setData(body.getRows());
                    else
                        adapter.addData(body.getRows());
                }
            });
        } else {
            WASU_UserApi.listAllCourse(10, pageNumber).subscribe(new APIUtils.Result<WASU_Data<CourseBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (page > 1 && page == pageNumber) pageNumber--;
                }

                @Override
                public void success(WASU_Data<CourseBody> body) {
                    // The same stale check keeps a course reply that lands after switching back to
                    // a meeting title from touching courseAdapter.
                    if (!code.equals(resourceCode))
                        return;
                    if (page == 1)
                        courseAdapter.setData(body.getRows());
                    else
                        courseAdapter.addData(body.getRows());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Each pair of views swaps its highlight between its two members and stores the choice in
        // a flag. It then reloads from page 1 through autoRefresh.
        switch (v.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
                break;

            case R.id.newest_wasu_news:
                isNewest = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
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
    public void OnTitleItemClick(int position) {
        // Matches the tapped title by its displayed text. A name changed in onCreate without a
        // matching change here falls through to the course branch.
        if (scrollTitleAdapter.getItem(position).getShowName().equals("支部党员大会")) {
            resourceCode = "dzb";
            // Swapping adapters before the refresh briefly shows rows the chosen adapter already
            // holds, until page 1 of the new code replaces them.
            recyclerView.setAdapter(adapter);
        } else if (scrollTitleAdapter.getItem(position).getShowName().equals("支部委员会")) {
            resourceCode = "zb";
            recyclerView.setAdapter(adapter);
        } else if (scrollTitleAdapter.getItem(position).getShowName().equals("党小组会")) {
            resourceCode = "dxz";
            recyclerView.setAdapter(adapter);
        } else {
            resourceCode = "dk";
            recyclerView.setAdapter(courseAdapter);
        }
        // The refresh listener resets pageNumber to 1, so a tab change never continues the
        // previous tab's paging.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onStyleItemClick(View v, int position) {
        // The detail title comes from the currently selected tab, read through getSelectPosition,
        // and the id comes from the meeting row. This handler is registered only on the meeting
        // adapter.
        MeetingDetailActivity.open(this, scrollTitleAdapter.getItem(scrollTitleAdapter.getSelectPosition()).getShowName(), adapter.getItem(position).getId());
    }

    @Override
    public void onCourseItemClick(View v, int position) {
        // Course rows pass their own title and id instead of the tab name.
        CourseDetailActivity.open(this, courseAdapter.getItem(position).getTitle(), courseAdapter.getItem(position).getId());
    }
}
