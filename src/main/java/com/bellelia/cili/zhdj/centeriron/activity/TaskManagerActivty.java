/*
 * Shows a paged list of tasks from WASU_UserApi.queryTask in a pull-to-refresh list. A refresh
 * sets pageNumber to 1 and a load-more raises it by one; both then call getData. Its reply
 * replaces the list for page 1 or appends to it for any other page, and closes the matching
 * refresh or load-more state. The screen opens with autoRefresh, so the first request asks for
 * page 1 even though pageNumber starts at 0. A two-tab title strip is built but hidden, and a tab
 * click records nowType and triggers another refresh.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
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
import com.bellelia.cili.zhdj.centeriron.adapter.SealAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.TaseAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.TaskBean;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerActivty extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
private RecyclerView recyclerView;
private RefreshLayout refreshLayout;
/**
 * Starts at 0 but is only read after a refresh or load-more has set it, and the autoRefresh at the
 * end of onCreate makes the first value used 1.
 */
private int pageNumber = 0;
    private RecyclerView activityChannel;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
private TaseAdapter cadreAdapter;
private int nowType = 1;//1中层，2后备

/**
 * Starts the screen with no extras, since everything it shows comes from the network.
 */
public static void open(Context context)
{
    Intent i = new Intent(context, TaskManagerActivty.class);
    context.startActivity(i);
}

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wasu_fragment_activity);
    TextView title = findViewById(R.id.tv_common_title);
    title.setText("任务中心");
    //返回按钮
    ImageView backIv = findViewById(R.id.iv_common_left);
    backIv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });


    activityChannel = findViewById(R.id.activityChannel);
    LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);//创建布局管理
    activityLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//设置生成方向
    activityChannel.setLayoutManager(activityLayoutManager);
    scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
    scrollTitleAdapter.setFillCount(2);
    List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();
    titleList.add(new Iron_ShowNameBaseBean("中层干部管理"));
    titleList.add(new Iron_ShowNameBaseBean("后备干部"));
    scrollTitleAdapter.setData(titleList);
    scrollTitleAdapter.setOnItemClickListener(this);
    activityChannel.setAdapter(scrollTitleAdapter);
    // The tab strip is fully wired but stays hidden, so OnTitleItemClick only runs if this
    // visibility is changed.
    activityChannel.setVisibility(View.GONE);
    recyclerView = findViewById(R.id.rlv_wasu_news);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//创建布局管理
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);//设置生成方向
    recyclerView.setLayoutManager(linearLayoutManager);
    cadreAdapter = new TaseAdapter(this);
    // Item clicks in the task list do nothing.
    cadreAdapter.setSealAdapterItemClickListener(new SealAdapter.OnSealAdapterItemClickListener() {
        @Override
        public void onSealItemClick(View v, int position) {
        }
    });
    recyclerView.setAdapter(cadreAdapter);
    refreshLayout = findViewById(R.id.refreshLayout);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Closes the refresh header after 2000 ms whatever the request does; a successful
            // page-1 reply closes it at once with finishRefresh(true).
            refreshlayout.finishRefresh(2000);
            pageNumber = 1;
            getData();
        }
    });
    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            refreshlayout.finishLoadmore(2000);
            // A load-more from page 2 asks for page 3, and if that fails error() steps pageNumber
            // back to 2.
            pageNumber++;
            getData();
        }
    });
    refreshLayout.setRefreshHeader(new WaterDropHeader(this));
    refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    // Fires the refresh listener, which makes the first getData call with page 1.
    refreshLayout.autoRefresh();
}

public void getData() {
    // Page size is fixed at 10. The page is kept when the call is made, so a later refresh or
    // load-more does not change which branch a late reply takes.
    final int page = pageNumber;
    WASU_UserApi.queryTask(page, 10,"").subscribe(new APIUtils.Result<WASU_Data<TaskBean>>() {
        @Override
        public void error(String msg) {
            showErrorMessage(msg);
            // A failed load-more steps the page back, so the next one asks for it again.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }

        @Override
        public void success(WASU_Data<TaskBean> body) {
            // Page 1 replaces the list and any other page appends to it; for example, page 3 adds
            // its rows after those already loaded from pages 1 and 2.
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

    /**
     * Chooses nowType by matching the tab's shown text exactly: the first tab's label gives 1 and
     * any other label gives 2, then a refresh reloads from page 1.
     */
    @Override
    public void OnTitleItemClick(int position) {
        if (scrollTitleAdapter.getItem(position).getShowName().equals("中层干部管理")) {
            nowType = 1;
        } else {
            nowType = 2;
        }
        refreshLayout.autoRefresh();
    }
}
