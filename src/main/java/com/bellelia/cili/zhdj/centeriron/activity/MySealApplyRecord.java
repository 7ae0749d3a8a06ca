/*
 * Shows the user's seal application history as a vertical list, fetched ten rows per page through
 * WASU_UserApi.mySignetList. onCreate ends with autoRefresh, so the refresh listener sets
 * pageNumber to 1 and getData loads the first page as the screen opens. Each load-more raises
 * pageNumber and fetches the next page. getData captures the requested page, so its callbacks
 * replace rows for page 1 and append them otherwise. A two-title strip is built but hidden;
 * picking a title sets nowType and refreshes again.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.bellelia.cili.zhdj.centeriron.adapter.SealApplyHistoryAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.Seal;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps pageNumber and nowType shared between the refresh listeners, getData and the title-click
 * handler.
 */
public class MySealApplyRecord extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private RecyclerView activityChannel;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RecyclerView recyclerView;
    private SealApplyHistoryAdapter cadreAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Page index sent with the request below. Page 1 replaces the list and any later page is
     * appended to it.
     */
    private int pageNumber = 0;
    /**
     * Set to 1 or 2 by the title strip; the request in getData sends no type.
     */
    private int nowType = 1;

    /**
     * Starts this screen from any context with no extras.
     */
    public static void open(Context context) {
        Intent i = new Intent(context , MySealApplyRecord.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        TextView tvTitle = findViewById(R.id.tv_common_title);
        tvTitle.setText("印章申请记录");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View parent = findViewById(R.id.parent);
        parent.setBackgroundColor(Color.parseColor("#E6E6E6"));
        activityChannel = findViewById(R.id.activityChannel);
        LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);
        activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityChannel.setLayoutManager(activityLayoutManager);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(2);
        List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();
        titleList.add(new Iron_ShowNameBaseBean("中层干部管理"));
        titleList.add(new Iron_ShowNameBaseBean("后备干部"));
        scrollTitleAdapter.setData(titleList);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);
        // The title strip is built and wired to this activity but hidden from view.
        activityChannel.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        cadreAdapter = new SealApplyHistoryAdapter(this);
        recyclerView.setAdapter(cadreAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header after two seconds whatever the reply. A successful page-1
                // reply closes it sooner with finishRefresh(true).
                refreshlayout.finishRefresh(2000);//传入false表示刷新失败
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);//传入false表示加载失败
                // Raised before getData so the request asks for the next page: 1 after a refresh
                // becomes 2.
                pageNumber ++;
                getData();
            }
        });
        //刷新头部是否显示水滴
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        //底部加载是否显示旋转
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Opening the screen runs the refresh listener, so pageNumber moves from 0 to 1 before the
        // first request.
        refreshLayout.autoRefresh();
    }


    public void getData() {
        // The adapter is reattached on a refresh; a load-more keeps it, so the list stays where it is.
        if (pageNumber == 1) {
            recyclerView.setAdapter(cadreAdapter);
        }
        // Captured so the callbacks judge the page that was requested, even if a refresh or
        // load-more changes pageNumber before the reply.
        final int page = pageNumber;
        WASU_UserApi.mySignetList(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<Seal>>() {
            @Override
            public void error(String msg) {
                // Example: if page 2 fails while pageNumber is still 2, it drops to 1. If a
                // refresh has reset it to 1 in the meantime, page differs from pageNumber and it
                // stays at 1.
                showErrorMessage(msg);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1 && page == pageNumber) pageNumber--;
            }

            @Override
            public void success(WASU_Data<Seal> body) {
                // The page asked for, not pageNumber when the response arrives, decides.
                if (page == 1) {
                    cadreAdapter.setData(body.getRows());
                    refreshLayout.finishRefresh(true);
                } else {
                    cadreAdapter.addData(body.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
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
        // The title text decides the type: the first title gives 1 and any other gives 2.
        // autoRefresh then reloads from page 1.
        if (scrollTitleAdapter.getItem(position).getShowName().equals("中层干部管理")){
            nowType = 1;
        } else {
            nowType = 2;
        }
        refreshLayout.autoRefresh();
    }
}
