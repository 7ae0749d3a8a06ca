/*
 * Lists member shows in a two-column grid, loaded from the server in pages of 10 with
 * pull-to-refresh and load-more, and opens the detail screen for a tapped item. pageNumber is the
 * shared state between the listeners and getData(): refresh resets it to 1 and load-more
 * increments it. getData() requests that page, then replaces the adapter's rows for page 1 or
 * appends them for any other page. autoRefresh() at the end of onCreate starts the first load
 * through the refresh listener.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_MemberStyleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.MemberStyleBean;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class Iron_MemberStyleActivity extends BaseActivity implements Iron_MemberStyleAdapter.NoticeAdapterOnItemClickListener {


    /**
     * Page index sent to showList. The initial 0 is never requested here, because getData() is
     * only called from the listeners and the refresh listener sets it to 1 first.
     */
    private int pageNumber=0;
    private RecyclerView recyclerView;
    private Iron_MemberStyleAdapter adapter;
    private RefreshLayout refreshLayout;

    public static void open(Context context) {
        Intent intent = new Intent(context, Iron_MemberStyleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_memberstyle);
        TextView textView = findViewById(R.id.tv_common_title);
        textView.setText("员工秀场");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.rlv_iron_content);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new Iron_MemberStyleAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after 2000 ms, regardless of when the request
                // returns.
                refreshlayout.finishRefresh(2000);
                pageNumber=1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Each load-more asks for the next page. After a refresh to page 1, the first
                // load-more requests page 2 and the next one page 3.
                pageNumber+=1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Triggers the refresh listener once, so the list starts from page 1.
        refreshLayout.autoRefresh();


    }

    /**
     * Requests page pageNumber with a page size of 10 and an empty first argument.
     */
    public void getData(){
        WASU_UserApi.showList("",pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<MemberStyleBean>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<MemberStyleBean> body) {
                // Page 1 replaces the adapter's rows so a refresh does not duplicate items; later
                // pages are appended by the addData call below.
                if (pageNumber==1){
                    adapter.setData(body.getRows());
                    return;
                }
                adapter.addData(body.getRows());

            }
        });
    }


    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Opens the detail screen with the show id of the tapped row, which that screen uses for its
     * fetch, like and comment requests.
     */
    @Override
    public void onStyleItemClick(View v, int position) {
        Iron_MemberShowDetailActivity.open(this,adapter.getItem(position).getShow().getId());
    }
}
