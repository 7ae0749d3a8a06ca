/*
 * Shows a paged, pull-to-refresh list of organizations, filtered by one of three fixed tabs, and
 * opens one of two detail screens for a tapped row depending on the "dataType" extra given to
 * open. A tab tap sets the type field. Each refresh sets pageNumber to 1 and each load-more adds
 * one. getData then passes both, with the constant 10, to WASU_UserApi.orgList. The success
 * callback reads pageNumber again to decide whether to replace or append rows. All views and
 * listeners are wired in onCreate, which ends with autoRefresh to fetch the first page.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_OrgListAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.ScrollTitleAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.SortCourseBean;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class Iron_OrgListActivity extends BaseActivity {
    /**
     * Last page requested. Each refresh sets it to 1 and each load-more adds one before getData
     * reads it. The callbacks compare it with 1 to choose between replacing and appending rows.
     */
    private int pageNumber = 0;
    /**
     * Tab filter sent to orgList: the tapped tab position plus one, so 1, 2 or 3 for the three
     * titles added below. It starts at 1 to match the tab selected at position 0.
     */
    private int type = 1;
    private RefreshLayout refreshLayout;
    private RecyclerView contentRlv;
    private RecyclerView titleRlv;
    private ScrollTitleAdapter scrollTitleAdapter;
    private Iron_OrgListAdapter orgListAdapter;

    /**
     * The dataType extra is read again on every row tap, not stored when the screen starts.
     */
    public static void open(Context context, int dataType) {
        Intent intent = new Intent(context, Iron_OrgListActivity.class);
        intent.putExtra("dataType", dataType);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Returns no presenter; the data calls are made directly in getData.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_orglist);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("组织管理");
        View back = findViewById(R.id.iv_common_left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        contentRlv = findViewById(R.id.cntentRlv_iron_activity_orgList);
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(this);
        contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRlv.setLayoutManager(contentLayoutManager);
        orgListAdapter = new Iron_OrgListAdapter(this);
        orgListAdapter.setOnItemClickListener(new Iron_OrgListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Read with default 0: value 1 opens Iron_AdministrationActivity with the row's
                // name and id, 2 opens Iron_MemberArchivesActivity with its id, and any other
                // value makes row taps do nothing.
                if (getIntent().getIntExtra("dataType", 0) == 1) {
                    Iron_AdministrationActivity.open(Iron_OrgListActivity.this,
                            orgListAdapter.getItem(position).getName(),
                            orgListAdapter.getItem(position).getId());
                } else if (getIntent().getIntExtra("dataType", 0) == 2) {
                    Iron_MemberArchivesActivity.open(Iron_OrgListActivity.this, orgListAdapter.getItem(position).getId());
                }
            }
        });
        contentRlv.setAdapter(orgListAdapter);

        titleRlv = findViewById(R.id.titleRlv_iron_activity_orgList);
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(this);
        titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(titleLayoutManager);
        scrollTitleAdapter = new ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(3);
        titleRlv.setAdapter(scrollTitleAdapter);
        List<SortCourseBean> titleList = new ArrayList<>();
        SortCourseBean s1 = new SortCourseBean();
        s1.setName("党委");
        SortCourseBean s2 = new SortCourseBean();
        s2.setName("党总支部");
        SortCourseBean s3 = new SortCourseBean();
        s3.setName("党支部");
        titleList.add(s1);
        titleList.add(s2);
        titleList.add(s3);
        scrollTitleAdapter.setData(titleList);
        // Highlights the first tab so the display agrees with type's starting value of 1.
        scrollTitleAdapter.setSelectPosition(0);

        scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Tapping the active tab does nothing. Otherwise, for example, position 2 sets
                // type to 3 and autoRefresh goes through onRefresh to reload from page 1.
                // refreshLayout is assigned further down in onCreate; this only runs on a later
                // tap, after that assignment.
                if (type != position + 1) {
                    type = position + 1;
                    refreshLayout.autoRefresh();
                }
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, which the callbacks in getData take as the
                // signal to replace the rows.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 have loaded, this requests page 3; if that fails,
                // the error branch sets it back to 2.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Loads the first page on open; autoRefresh goes through onRefresh, which sets pageNumber
        // to 1 before getData runs.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests the page in pageNumber for the tab in type. On success it replaces the adapter's
     * rows on page 1, appends them on any later page, and closes the matching indicator as
     * successful.
     */
    public void getData() {

        WASU_UserApi.orgList(10, pageNumber, type).subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // A failed page closes its indicator, and a failed load-more gives its page back.
                if (pageNumber == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    pageNumber--;
                    refreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void success(WASU_Data<OrganizationalBody> body) {
                if (pageNumber == 1) {
                    orgListAdapter.setData(body.getRows());
                    refreshLayout.finishRefresh(true);
                } else {
                    orgListAdapter.addData(body.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }
}
