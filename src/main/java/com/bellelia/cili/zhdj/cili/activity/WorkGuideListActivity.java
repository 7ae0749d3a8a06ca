/*
 * Shows a paged list of work-guide entries with pull-to-refresh and load-more, and opens
 * WorkGuideDetailActivity for a tapped entry. pageNumber is the state shared by the two listeners
 * and getData. Refresh resets it to 1 and load-more advances it. getData uses its value both to
 * request a page and to decide whether the reply replaces or extends the adapter's data.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.cili.adapter.WorkGuideAdapter;
import com.bellelia.cili.zhdj.cili.bean.WorkGuideBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class WorkGuideListActivity extends BaseActivity {

    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private WorkGuideAdapter adapter;
    /**
     * Starts at 0 but is set to 1 by the refresh that autoRefresh starts before the first request.
     * A load-more before any refresh would raise it to 1 and be handled as a refresh.
     */
    private int pageNumber = 0 ;
    /**
     * Every request asks for up to 10 rows.
     */
    private int pageSize = 10;

    public static void open(Context context) {

        Intent intent = new Intent(context, WorkGuideListActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();

    }

    public void initView(){

        TextView title = findViewById(R.id.tv_common_title);
        title.setText("办事指南");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycleView = findViewById(R.id.rlv);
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
                // The counter is advanced before the request; a failure undoes the increment so
                // the same page is requested again.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new WorkGuideAdapter(this);
        adapter.setClickListener(new WorkGuideAdapter.WorkGuideAdapterClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                    // The id and title are read from the adapter's current data at the tapped
                    // position and passed to the detail screen.
                    WorkGuideDetailActivity.open(WorkGuideListActivity.this,adapter.getmData().get(position).getId(),adapter.getmData().get(position).getTitle());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);

        // This runs the refresh listener, so page 1 is loaded as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    public void getData(){
        WASU_UserApi.conductguideList(pageNumber,pageSize).subscribe(new APIUtils.Result<WASU_Data<WorkGuideBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // Page 1 means the request came from a refresh. Otherwise a load-more failed and
                // the increment is undone: if page 3 fails, pageNumber returns to 2 and the next
                // load-more asks for 3 again.
                if (pageNumber==1){
                    refreshLayout.finishRefresh(false);
                }else {
                    pageNumber--;
                    refreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void success(WASU_Data<WorkGuideBody> result) {
                // Page 1 replaces all rows, dropping earlier pages; later pages are appended in
                // the order they arrive.
                if (pageNumber==1){
                    adapter.setmData(result.getRows());
                    refreshLayout.finishRefresh(true);
                }else {
                    adapter.addData(result.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
