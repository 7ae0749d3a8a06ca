/*
 * Pages through rows from the badAction API, ten per request, into a RecyclerView wrapped in a
 * pull-to-refresh layout. Pull-down resets pageNumber to 1 and replaces the rows, while pull-up
 * raises it and appends. The listeners and getData's callbacks share pageNumber, which the
 * callbacks read to choose between replacing and appending and to pick which animation to end. The
 * autoRefresh at the end of onCreate runs the refresh path, so the first request is for page 1.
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
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.BadActionDetailListBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class BadActionActivity extends BaseActivity implements View.OnClickListener, Iron_FourCloumnAdapter.OnItemClickListener {

    private Iron_FourCloumnAdapter fourCloumnAdapter;

    /**
     * Starts at 0, but getData is only reached through the listeners, so the refresh triggered in
     * onCreate sets it to 1 before any request goes out.
     */
    private int pageNumber = 0;
    private RefreshLayout refreshLayout;
    private RecyclerView rlv;

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public static void open(Context context, String badActionChannelId, String title) {
        Intent intent = new Intent(context, BadActionActivity.class);
        intent.putExtra("badActionChannelId", badActionChannelId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badaction_list);

        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlv = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fourCloumnAdapter = new Iron_FourCloumnAdapter(BadActionActivity.this);
        // The adapter and its item listener are wired before autoRefresh, so the first response
        // has a list to land in.
        fourCloumnAdapter.setOnItemClickListener(BadActionActivity.this);
        rlv.setAdapter(fourCloumnAdapter);
        rlv.setLayoutManager(linearLayoutManager);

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
                // Raised before the request, so load-more asks for the page after the last one
                // loaded: after page 2 it requests page 3 with size 10.
                pageNumber += 1;
                getData();
            }
        });

        //设置 Header 为 水滴 样式
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Starts the header animation and runs the refresh listener, which loads the first page.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        WASU_UserApi.badAction(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<BadActionDetailListBody>>() {

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // Ends the animation of the gesture that started the request. A failed later page
                // also steps back, so the next load-more asks for that page again.
                if (pageNumber == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    pageNumber -= 1;
                    refreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void success(WASU_Data<BadActionDetailListBody> body) {
                // pageNumber decides both the list update and which animation ends. A pull-down
                // after several pages shows only page 1 again, because page 1 replaces the rows
                // instead of appending to them.
                if (pageNumber == 1) {
                    fourCloumnAdapter.setData(body.getRows());
                    refreshLayout.finishRefresh(true);
                } else {
                    fourCloumnAdapter.addData(body.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void OnColumnItemClick(int position) {

    }
}
