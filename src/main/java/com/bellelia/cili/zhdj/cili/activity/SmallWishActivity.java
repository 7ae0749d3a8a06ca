/*
 * Shows a two-column, pull-to-refresh, paged grid of entries in one of three modes chosen by the
 * "type" extra. Tapping a cell opens SmallWishDetailActivity, and the title bar's right-hand text
 * opens SmallWishSignUpActivity. initView sets the title from type, ties refresh and load-more to
 * pageNumber and getData, and starts with autoRefresh. getData picks one of three endpoints by
 * type. Each branch replaces the adapter's rows on page 1, appends on later pages and steps
 * pageNumber back after a failed load-more.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.bellelia.cili.zhdj.cili.adapter.SmallWishAdapter;
import com.bellelia.cili.zhdj.cili.bean.SmallWishBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class SmallWishActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private SmallWishAdapter adapter;
    /**
     * Never requested as 0, since the initial autoRefresh passes through the refresh listener,
     * which sets 1 first.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    /**
     * Types 1, 2 and 3 each select a different list; a missing extra reads as 1.
     */
    public static void open(Context context,int type){
        Intent intent=new Intent(context,SmallWishActivity.class);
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
        title.setText("微心愿");
        // The extra is read again for each test; type 1, or any value that matches no test, keeps
        // the default title.
        if(getIntent().getIntExtra("type",1)==2){
            title.setText("我的微心愿");
        }else if(getIntent().getIntExtra("type",1)==3){
            title.setText("已认领微心愿");
        }
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand text is shown in every mode and opens the sign-up screen whatever the
        // type.
        TextView signUp=findViewById(R.id.tv_common_right_text);
        signUp.setText("新增");
        signUp.setVisibility(View.VISIBLE);
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmallWishSignUpActivity.open(SmallWishActivity.this);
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
                // Incremented before the request; each branch's error callback undoes it.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter=new SmallWishAdapter(this);
        adapter.setClickListener(new SmallWishAdapter.SmallWishAdapterClickListener() {
            @Override
            public void onWishClick(View view, int pos) {
                // The tapped cell's id is passed on so that the detail screen can fetch that
                // entry.
                SmallWishDetailActivity.open(SmallWishActivity.this,adapter.getmData().get(pos).getId());
            }
        });
        // Two columns: positions 0 and 1 share the first row, 2 and 3 the second, and so on.
        recycleView.setLayoutManager(new GridLayoutManager(this,2));
        recycleView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }
    @Override
    public void onClick(View v) {

    }


    public void getData(){
        // Type 1 calls smallwishList with "2" as its third argument; types 2 and 3 call
        // minesmallwishList and recordsmallwishList with an empty one. Any other type matches no
        // branch, so no request is made and neither finishRefresh nor finishLoadmore is called.
        if(getIntent().getIntExtra("type",1)==1){
            WASU_UserApi.smallwishList(pageNumber,pageSize,"2")
                    .subscribe(new APIUtils.Result<WASU_Data<SmallWishBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            if (pageNumber == 1)
                                refreshLayout.finishRefresh(false);
                            else {
                                // Undoes the onLoadmore increment so that the retry asks for the
                                // same page: a failed page 2 leaves pageNumber at 1, and the next
                                // load-more requests 2 again.
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<SmallWishBody> body) {
                            // Page 1 replaces the rows and later pages append; two pages with
                            // pageSize 10 give up to 20 cells, which fill ten rows of the grid.
                            if (pageNumber == 1) {
                                adapter.setmData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                adapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }

                        }
                    });
        }else if(getIntent().getIntExtra("type",1)==2){
            WASU_UserApi.minesmallwishList(pageNumber,pageSize,"")
                    .subscribe(new APIUtils.Result<WASU_Data<SmallWishBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            if (pageNumber == 1)
                                refreshLayout.finishRefresh(false);
                            else {
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<SmallWishBody> body) {
                            if (pageNumber == 1) {
                                adapter.setmData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                adapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }

                        }
                    });
        }else if(getIntent().getIntExtra("type",1)==3){
            // Same paging handling as the other two branches; only the endpoint differs.
            WASU_UserApi.recordsmallwishList(pageNumber,pageSize,"")
                    .subscribe(new APIUtils.Result<WASU_Data<SmallWishBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            if (pageNumber == 1)
                                refreshLayout.finishRefresh(false);
                            else {
                                // Rolled back for the same reason, so a failed page of this list
                                // is retried rather than skipped.
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<SmallWishBody> body) {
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
