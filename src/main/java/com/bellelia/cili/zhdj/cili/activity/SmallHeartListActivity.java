/*
 * Shows a pull-to-refresh, paged list of entries in one of two modes chosen by the "type" extra,
 * and opens SmallHeartDetailActivity for a tapped row. initView sets the title from type, ties the
 * refresh and load-more listeners to pageNumber and getData, and starts with autoRefresh. getData
 * picks the endpoint from type. Both branches handle results the same way: page 1 replaces the
 * adapter's rows, later pages append, and a failed load-more steps pageNumber back.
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
import com.bellelia.cili.zhdj.cili.adapter.SmallHeartAdapter;
import com.bellelia.cili.zhdj.cili.bean.SmallHeartBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class SmallHeartListActivity extends BaseActivity {
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private SmallHeartAdapter adapter;
    /**
     * Only 1 or higher is ever requested, because the initial autoRefresh goes through the refresh
     * listener, which sets 1 first.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    /**
     * type 1 selects the general list and type 2 the user's own; getIntExtra falls back to 1 when
     * the extra is missing.
     */
    public static void open(Context context,int type){
        Intent intent=new Intent(context,SmallHeartListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView(){
        TextView title=findViewById(R.id.tv_common_title);
        title.setText("微心得");
        // Only type 2 changes the title. Any value other than 1 or 2 keeps the default title, yet
        // getData still loads the user's own list for it.
        if(getIntent().getIntExtra("type",1)==2){
            title.setText("我的微心得");
        }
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
                // Incremented before the request; the error callback undoes it if that page fails.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter=new SmallHeartAdapter(this);
        adapter.setClickListener(new SmallHeartAdapter.SmallHeartAdapterClickListener() {
            @Override
            public void onHeartClick(View view, int pos) {
                // The tapped row's id becomes the "id" extra that SmallHeartDetailActivity reads
                // to fetch the details.
                SmallHeartDetailActivity.open(SmallHeartListActivity.this,adapter.getmData().get(pos).getId());
            }
        });
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        // Runs after the adapter is attached, so the first page requested through the refresh
        // listener lands in a ready list.
        refreshLayout.autoRefresh();
    }

    public void getData(){
        // Type 1 calls smallexperienceList with "2" as its third argument; every other type falls
        // through to minesmallexperienceList with an empty third argument.
        if(getIntent().getIntExtra("type",1)==1){
            WASU_UserApi.smallexperienceList(pageNumber,pageSize,"2")
                    .subscribe(new APIUtils.Result<WASU_Data<SmallHeartBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            if (pageNumber == 1)
                                refreshLayout.finishRefresh(false);
                            else {
                                // Rolls back the increment so the next load-more retries the same
                                // page: if page 4 fails, pageNumber returns to 3 and the retry
                                // asks for 4 again.
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<SmallHeartBody> body) {
                            // Page 1 replaces the rows and later pages append; with pageSize 10, a
                            // refresh followed by two load-mores holds up to 30 rows.
                            if (pageNumber == 1) {
                                adapter.setmData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                adapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }

                        }
                    });
        }else{
            WASU_UserApi.minesmallexperienceList(pageNumber,pageSize,"")
                    .subscribe(new APIUtils.Result<WASU_Data<SmallHeartBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            if (pageNumber == 1)
                                refreshLayout.finishRefresh(false);
                            else {
                                // Same rollback as in the first branch, so a failed page of the
                                // user's own list is requested again by the next load-more.
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<SmallHeartBody> body) {
                            // Same replace-or-append rule as in the first branch, so the two
                            // branches differ only in the endpoint they call.
                            if (pageNumber == 1) {
                                adapter.setmData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                adapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }

                        }
                    });
        }

    }
}
