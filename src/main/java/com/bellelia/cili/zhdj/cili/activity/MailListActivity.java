/*
 * Shows a paged list of sent mail fetched from WASU_UserApi.messageList, with pull-to-refresh and
 * load-more. initView wires the refresh layout so that a refresh resets pageNumber to 1 and a
 * load-more increments it, and both then call getData. initView ends with autoRefresh, so the
 * first page loads as soon as the screen opens. The callbacks in getData read the shared
 * pageNumber to decide whether to replace or append rows and which spinner to stop. Tapping a row
 * opens MailDetailActivity with that row's id and title.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bellelia.cili.zhdj.cili.adapter.MailListAdapter;
import com.bellelia.cili.zhdj.cili.bean.MailBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class MailListActivity extends BaseActivity {

    public static void open(Context context) {
        Intent intent = new Intent(context, MailListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts at 0 and only takes effect once the first refresh sets it to 1, which getData treats
     * as the first page.
     */
    private int pageNumber = 0;
    /**
     * Sent as the page size on every request and never changed.
     */
    private int pageSize = 10;

    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private MailListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        TextView titleTV = findViewById(R.id.tv_common_title);
        titleTV.setText("已发信件");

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
                //刷新
                pageNumber = 1;
                // Resetting to 1 before the call makes success replace the adapter's rows instead
                // of appending to them.
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载
                pageNumber += 1;
                // pageNumber is already advanced when getData runs, and the error callback steps
                // it back if the request fails.
                getData();
            }
        });
        /*刷新样式设置*/
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new MailListAdapter(this);
        adapter.setClickListener(new MailListAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the clicked row from the adapter's current list, so position must index
                // into the rows on screen; the row's id and title are passed on unchanged.
                MailDetailActivity.open(MailListActivity.this, adapter.getmData().get(position).getId(),
                        adapter.getmData().get(position).getTitle());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        recycleView.setAdapter(adapter);
        // Starts a refresh at once, which runs the refresh listener above and so loads page 1; it
        // must come after the listeners and adapter are set.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // The empty third argument is passed as is. Both callbacks read pageNumber when the
        // response arrives, not when the request was sent.
        WASU_UserApi.messageList(pageNumber, pageSize, "")
                .subscribe(new APIUtils.Result<WASU_Data<MailBody>>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                        // The spinner to stop follows pageNumber: page 1 came from a refresh and
                        // later pages from load-more. For example, after two load-mores pageNumber
                        // is 3, so finishLoadmore is called. A failed load-more steps pageNumber
                        // back, so the next load-more asks for the same page again.
                        if (pageNumber == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            pageNumber--;
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void success(WASU_Data<MailBody> body) {
                        // Page 1 replaces whatever the list held, so a refresh after several
                        // load-mores drops the later pages; any other page is appended after the
                        // rows already shown.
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

    @Nullable
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created, because this screen calls the API directly.
        return null;
    }
}
