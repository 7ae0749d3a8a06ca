/*
 * Shows a paged, pull-to-refresh list of articles or records, chosen by the "type" extra that one
 * of the two open methods puts in the Intent along with "title", "id" and sometimes "orgId".
 * onCreate picks the adapter and the header for that type, then starts the first load. Refresh and
 * load-more listeners set pageNumber and call getData, which picks an API call by type and either
 * replaces or appends rows, depending on whether pageNumber is 1. For the tabbed types, a
 * horizontal title strip sets the code field and forces a refresh, so the list shows the selected
 * tab.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.cili.zhdj.cili.activity.AddOrgLifeActivity;
import com.bellelia.cili.zhdj.cili.activity.OrgLIfeDetailActivity;
import com.bellelia.cili.zhdj.cili.adapter.Cili_Vertical_Adapter;
import com.bellelia.cili.zhdj.cili.bean.VerticalDataBean;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.Util;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class Iron_NewsListActivity extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {

    private RecyclerView recyclerView;

    private RefreshLayout refreshLayout;
    private Iron_PubliAffairsAdapter affairsAdapter;
    /**
     * Starts at 0, and a refresh sets it to 1. A load-more fired before any refresh also reaches
     * 1, so those rows go through the first-page branch and replace the list.
     */
    private int pageNumber = 0;
    /**
     * The initial value is always replaced in onCreate by the "type" extra, which decides the
     * layout and the API branch in getData.
     */
    private String type = "affairs";

    private Cili_Vertical_Adapter cili_vertical_adapter;

    /**
     * Used only by the listNews call for the tabbed types ("news", "党务课堂", "文件政策").
     * OnTitleItemClick rewrites it before each tab refresh, and a tab position with no matching
     * case leaves the previous value in place.
     */
    private String code = "8";

    private RecyclerView titleRlv;

    private Iron_ScrollTitleAdapter scrollTitleAdapter;

    private LinearLayout parentLayout;

    /**
     * Starts the list without an "orgId" extra, so getIntent().getStringExtra("orgId") yields null
     * in the "组织生活" paths.
     */
    public static void open(Context context, String title, String id, String type) {
        Intent intent = new Intent(context, Iron_NewsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Used where the "组织生活" list needs the organisation value, which both confList and
     * AddOrgLifeActivity read from the "orgId" extra.
     */
    public static void open(Context context, String title, String id, String type, String orgId) {
        Intent intent = new Intent(context, Iron_NewsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_newslist);
        parentLayout = findViewById(R.id.parentLayout);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.type = getIntent().getStringExtra("type");
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This adapter is always created and attached, so every branch of getData except "组织生活"
        // fills it. For "组织生活", onCreate swaps it out of the RecyclerView below.
        affairsAdapter = new Iron_PubliAffairsAdapter(this);
        affairsAdapter.setType(type);
        affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View v, int position) {
                // Passes the row's base id and the current list type, so the detail screen gets
                // the same type string that chose the API call.
                NewsDetailActivity.open(Iron_NewsListActivity.this, affairsAdapter.getItem(position).getBaseId(), type);
            }
        });
        recyclerView.setAdapter(affairsAdapter);

        // These three types get a tab strip. Its titles depend on the "id" extra, not the type, so
        // "news" with any other id gets an empty strip and a fill count of 0.
        if (type.equals("news") || type.equals("党务课堂") || type.equals("文件政策")) {
            titleRlv = findViewById(R.id.titleRLv);

            LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);
            activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            titleRlv.setLayoutManager(activityLayoutManager);
            scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
            List<Iron_ShowNameBaseBean> titleList = new ArrayList<Iron_ShowNameBaseBean>();
            if (getIntent().getStringExtra("id").equals("党务课堂")) {
                titleList.add(new Iron_ShowNameBaseBean("组工宝典"));
                titleList.add(new Iron_ShowNameBaseBean("党课课件"));
                titleList.add(new Iron_ShowNameBaseBean("他山之石"));
                titleList.add(new Iron_ShowNameBaseBean("推荐阅读"));
            } else if (getIntent().getStringExtra("id").equals("文件政策")) {
                titleList.add(new Iron_ShowNameBaseBean("政策法规"));
                titleList.add(new Iron_ShowNameBaseBean("综合文件"));
            }
            // The fill count is the number of tabs, for example 4 for "党务课堂" and 2 for "文件政策". It
            // must be set from the same list that is passed to setData.
            scrollTitleAdapter.setFillCount(titleList.size());
            scrollTitleAdapter.setData(titleList);
            scrollTitleAdapter.setOnItemClickListener(this);
            titleRlv.setAdapter(scrollTitleAdapter);
        } else if (type.equals("组织生活")) {
            TextView rightText = findViewById(R.id.tv_common_right_text);
            rightText.setText("新增");
            findViewById(R.id.tv_common_right_text).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_common_right_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the same "id" and "orgId" extras that confList uses, so a new record
                    // belongs to the list being shown.
                    AddOrgLifeActivity.open(Iron_NewsListActivity.this, "新增", getIntent().getStringExtra("id"),getIntent().getStringExtra("orgId"));
                }
            });

            parentLayout.setBackgroundColor(Color.parseColor("#E6E6E6"));
            // Each side gets 12 dp, converted to pixels and truncated to int, because setPadding
            // takes whole pixels.
            recyclerView.setPadding((int) Util.dp2px(12, this), (int) Util.dp2px(12, this), (int) Util.dp2px(12, this), (int) Util.dp2px(12, this));
            // Replaces affairsAdapter as the RecyclerView adapter. From here on, the "组织生活" branch
            // of getData fills this adapter with converted rows.
            cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, new ArrayList<VerticalDataBean>());
            cili_vertical_adapter.setMaxLine(3);
            recyclerView.setAdapter(cili_vertical_adapter);

            cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the row from cili_vertical_adapter, not affairsAdapter, because in
                    // this mode only it holds data.
                    OrgLIfeDetailActivity.open(Iron_NewsListActivity.this, cili_vertical_adapter.getItem(position).getId(), getIntent().getStringExtra("id"));
                }
            });
        }
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every refresh, including autoRefresh, restarts at page 1. In getData, page 1
                // means replace the list and finish the refresh animation.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; a failed request rolls it back.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The tabbed types get no autoRefresh here. Their loads are expected to start from tab
        // selection, since OnTitleItemClick is what sets code and calls autoRefresh.
        if (type.equals("news") || type.equals("党务课堂") || type.equals("文件政策")) {
            scrollTitleAdapter.setSelectPosition(0);
        } else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Picks the endpoint from type: "affairs", "djdt" and "tzgg" each have their own list call.
     * The three tabbed types use listNews with code, "党员教育" uses listNews with "7", and "组织生活"
     * uses confList. Any other type uses listNews with the "id" extra as its code. Every request
     * asks for 10 rows of the page in pageNumber.
     */
    public void getData() {
        if (type.equals("affairs")) {
            WASU_UserApi.listPublicWork(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {

                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // Both finish calls run because the failure may belong to either gesture. Page
                    // 1 is never decremented, so a failed refresh stays on 1. A failed load-more
                    // of page 3 goes back to 2, and the next load-more asks for 3 again.
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    // Page 1 replaces the adapter's rows and ends the refresh. Any later page
                    // appends and ends the load-more. This same split repeats in every branch
                    // below.
                    if (pageNumber == 1) {
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (type.equals("djdt")) {
            WASU_UserApi.listAct(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {

                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if (pageNumber == 1) {
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }

                }
            });
        } else if (type.equals("tzgg")) {
            WASU_UserApi.listnotification(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if (pageNumber == 1) {
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }

                }
            });
        } else if (type.equals("news") || type.equals("文件政策") || type.equals("党务课堂")) {
            // code is read when the request is built, so a tab change must set code before the
            // refresh that calls this method, as OnTitleItemClick does.
            WASU_UserApi.listNews(pageNumber, 10, code).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {

                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if (pageNumber == 1) {
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (type.equals("党员教育")) {
            // The code here is fixed rather than taken from the field, so "党员教育" has no tabs and
            // ignores OnTitleItemClick.
            WASU_UserApi.listNews(pageNumber, 10, "7").subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {

                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if (pageNumber == 1) {
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (type.equals("组织生活")) {
            // Both query values come from the Intent on each call. When the activity was opened
            // without "orgId", the second one is null.
            WASU_UserApi.confList(pageNumber, 10, getIntent().getStringExtra("id"), getIntent().getStringExtra("orgId")).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if (pageNumber == 1) {
                        // Rows are converted with PublicAffairs.convert into the bean type that
                        // Cili_Vertical_Adapter holds. setNewData replaces the list and addData
                        // appends to it, following the same page rule as the other branches.
                        cili_vertical_adapter.setNewData(PublicAffairs.convert(body.getRows()));
                        refreshLayout.finishRefresh(true);
                    } else {
                        cili_vertical_adapter.addData(PublicAffairs.convert(body.getRows()));
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else {
            // Fallback for any other type: the "id" extra is sent in the code slot of listNews, so
            // callers pick the news category through "id".
            WASU_UserApi.listNews(pageNumber, 10, getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if (pageNumber == 1) {
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * No presenter is supplied, so all data loading goes through the direct WASU_UserApi calls in
     * getData.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }


    @Override
    public void OnTitleItemClick(int position) {
        if (getIntent().getStringExtra("id").equals("党务课堂")) {
            switch (position) {
                case 0://组工宝典
                    code = "8";
                    break;
                case 1://党课课件
                    code = "9";
                    break;
                case 2://他山之石
                    code = "10";
                    break;
                case 3://推荐阅读
                    code = "11";
                    break;

            }
        } else if (getIntent().getStringExtra("id").equals("文件政策")) {
            switch (position) {
                case 0://政策法规
                    code = "12";
                    break;
                case 1://综合文件
                    code = "13";
                    break;
            }
        }
        // This runs even when no case matched, such as "news" with another id, so the list reloads
        // with the code that was already set.
        refreshLayout.autoRefresh();
    }
}
