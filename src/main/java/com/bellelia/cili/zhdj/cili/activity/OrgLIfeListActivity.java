/*
 * Shows one paged list whose data source and row layout are chosen by the "type" extra, with a
 * left drawer that lists organisations. onCreate picks the adapter, builds an optional row of tabs
 * and wires pull-to-refresh and load-more to getData. getData sends type to one WASU_UserApi list
 * call, asking for 10 rows per page, and either replaces or extends the adapter. The fields
 * pageNumber, code and orgId are shared state. Tab clicks change code, a drawer pick changes
 * orgId, and both then force a refresh. initLeftView fills the drawer through getLeftData.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.cili.zhdj.cili.adapter.Cili_Vertical_Adapter;
import com.bellelia.cili.zhdj.cili.adapter.TreeListAdapter;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.Util;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the click target of the tab row and the host of the drawer. The
 * View.OnClickListener it implements has an empty body.
 */
public class OrgLIfeListActivity extends BaseActivity implements View.OnClickListener,Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    /**
     * Stays 0 until the first refresh sets it to 1. When a response arrives, 1 means the rows
     * replace the list and any higher value means they are appended.
     */
    private int pageNumber = 0;
    private RecyclerView recyclerView;
    private Cili_Vertical_Adapter cili_vertical_adapter;
    private Iron_PubliAffairsAdapter affairsAdapter;
    private RefreshLayout refreshLayout;
    private DrawerLayout drawerLayout;
    private RecyclerView leftRlv;
    private RefreshLayout leftRefreshLayout;
    private TreeListAdapter orgListAdapter;
    private RecyclerView titleRlv;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private View emptyView;
    private LinearLayout parentLayout;
    /**
     * This default is always overwritten in onCreate by the "type" extra.
     */
    private String type = "affairs";
    /**
     * Holds the news category sent for tabbed lists. OnTitleItemClick rewrites it, and the start
     * value "8" is the one the first 党务课堂 tab maps to.
     */
    private String code = "8";
    private int leftPageNumber = 0;
    /**
     * Holds the organisation filter used by the 组织生活 list and its add screen. onCreate sets it to
     * the user's own organisation, and a drawer pick replaces it.
     */
    private String orgId = "-1";


    /**
     * The type extra must be non-null, because onCreate calls equals on it. For tabbed types id
     * must also be non-null. Depending on type, id is the tab set, the conference list id or the
     * news code.
     */
    public static void open(Context context,String title,String id,String type){
        Intent intent = new Intent(context, OrgLIfeListActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_orglife_list_activity);
        // Needs a stored user bean with an organisation, since the chain is dereferenced without
        // checks.
        orgId = PreferManager.getInstance().getUserBean().getOrg().getId();
        parentLayout = findViewById(R.id.parentLayout);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        // The left title icon becomes a drawer opener instead of a back button. The drawer is
        // locked closed against swipes, so this click is the only way in.
        backIv.setImageResource(R.drawable.cili_search_icon_fragment);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // Every later branch, including those in getData, compares this value. A type that matches
        // none of them falls through to the last getData branch.
        type = getIntent().getStringExtra("type");
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        affairsAdapter = new Iron_PubliAffairsAdapter(OrgLIfeListActivity.this);
        // The row adapter receives type, and item clicks pass the same type to the detail screen.
        affairsAdapter.setType(type);
        affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View v, int position) {
                    NewsDetailActivity.open(OrgLIfeListActivity.this,affairsAdapter.getItem(position).getBaseId(),type);
            }
        });
        recyclerView.setAdapter(affairsAdapter);
        // The tab row is built only for these three types. With type "news" and an id other than
        // the two named below, titleList stays empty, so no tabs are added.
        if(type.equals("news")||type.equals("党务课堂")||type.equals("文件政策")) {
            titleRlv = findViewById(R.id.titleRLv);
            LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);
            activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            titleRlv.setLayoutManager(activityLayoutManager);
            scrollTitleAdapter = new Iron_ScrollTitleAdapter(OrgLIfeListActivity.this);
            List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();
            // The tab labels depend on the id extra, not on type. Their order must match the
            // switch in OnTitleItemClick, where position 0 is the first label added here.
            if (getIntent().getStringExtra("id").equals("党务课堂")) {
                titleList.add(new Iron_ShowNameBaseBean("组工宝典"));
                titleList.add(new Iron_ShowNameBaseBean("党课课件"));
                titleList.add(new Iron_ShowNameBaseBean("他山之石"));
                titleList.add(new Iron_ShowNameBaseBean("推荐阅读"));
            } else if (getIntent().getStringExtra("id").equals("文件政策")) {
                titleList.add(new Iron_ShowNameBaseBean("政策法规"));
                titleList.add(new Iron_ShowNameBaseBean("综合文件"));
            }
            scrollTitleAdapter.setFillCount(titleList.size());
            scrollTitleAdapter.setData(titleList);
            scrollTitleAdapter.setOnItemClickListener(this);
            titleRlv.setAdapter(scrollTitleAdapter);
        }else if(type.equals("组织生活")){
            // "新增" is shown only on organisation-life lists. It opens the add screen for this
            // list's id and the organisation currently shown (the user's own or the drawer's pick).
            findViewById(R.id.tv_common_right_text).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_common_right_text)).setText("新增");
            findViewById(R.id.tv_common_right_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddOrgLifeActivity.open(OrgLIfeListActivity.this,"新增",getIntent().getStringExtra("id"),orgId);
                }
            });
            // Grey background and 12 dp padding on all sides are applied only for this list type.
            parentLayout.setBackgroundColor(Color.parseColor("#E6E6E6"));
            recyclerView.setPadding((int) Util.dp2px(12,OrgLIfeListActivity.this),(int) Util.dp2px(12,OrgLIfeListActivity.this),(int) Util.dp2px(12,OrgLIfeListActivity.this),(int) Util.dp2px(12,OrgLIfeListActivity.this));
            // For 组织生活 this adapter replaces affairsAdapter on the RecyclerView. getData fills it
            // with rows passed through PublicAffairs.convert.
            cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6,new ArrayList<>());
            cili_vertical_adapter.setMaxLine(3);
            recyclerView.setAdapter(cili_vertical_adapter);
            cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the detail screen with the tapped row's id and the list id from the
                    // extra. AddOrgLifeActivity is given the same list id.
                    OrgLIfeDetailActivity.open(OrgLIfeListActivity.this,cili_vertical_adapter.getItem(position).getId(),getIntent().getStringExtra("id"));
                }
            });
        }
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 here is what makes the success handlers replace the list rather
                // than append.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNumber starts at 0, so a load-more before any refresh asks for page 1. Its
                // response then takes the replace branch. A failed load-more steps it back, so the
                // next one asks for the same page again.
                pageNumber ++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Tabbed lists load through the first tab's selection
        if(type.equals("news")||type.equals("党务课堂")||type.equals("文件政策")) {
            scrollTitleAdapter.setSelectPosition(0);
        }else{
            refreshLayout.autoRefresh();
        }
        initLeftView();
    }

    /**
     * Every branch asks for 10 rows at pageNumber and handles errors in the same way. It shows the
     * message, closes both indicators as failed, and steps pageNumber back unless it is 1. For
     * example, a failed page 3 leaves 2, so the next load-more asks for 3 again. Only the call
     * differs by type. 党员教育 always sends code "7". The tabbed types send code. 组织生活 sends the list
     * id and orgId. Any other type sends the id extra as the code.
     */
    public void getData(){
        if(type.equals("affairs")) {
            WASU_UserApi.listPublicWork(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    // The page is read when the response arrives. So a response whose page is 1
                    // replaces the list and closes the refresh header, and any other page appends
                    // and closes the footer.
                    if (pageNumber == 1) {
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else if(type.equals("djdt")){
            WASU_UserApi.listAct(pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if(pageNumber==1){
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else {
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else if(type.equals("tzgg")){
            WASU_UserApi.listnotification(pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if(pageNumber==1){
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else {
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else if(type.equals("news")||type.equals("文件政策")||type.equals("党务课堂")){
            // code is whatever the last tab click set. For type "news" without tabs it stays "8".
            WASU_UserApi.listNews(pageNumber,10,code).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if(pageNumber == 1){
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else{
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else if(type.equals("党员教育")){
            WASU_UserApi.listNews(pageNumber,10,"7").subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if(pageNumber == 1){
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else{
                        affairsAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else if(type.equals("组织生活")){
            // This is the only list call that is filtered by orgId, so a drawer pick changes the
            // results only for this type.
            WASU_UserApi.confList(pageNumber,10,getIntent().getStringExtra("id"),orgId).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if(pageNumber==1){
                        // Unlike the other branches, this one passes rows through
                        // PublicAffairs.convert and uses setNewData and addData on
                        // cili_vertical_adapter.
                        cili_vertical_adapter.setNewData(PublicAffairs.convert(body.getRows()));
                        refreshLayout.finishRefresh(true);
                    }else {
                        cili_vertical_adapter.addData(PublicAffairs.convert(body.getRows()));
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });

        }else{
            // Other types use the id extra as the news code, so the caller of open chooses the
            // category directly.
            WASU_UserApi.listNews(pageNumber,10,getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    if(pageNumber == 1){
                        affairsAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else{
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
     * No presenter is supplied. All loading goes straight through WASU_UserApi in getData and
     * getLeftData.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Maps a tab position to a news code, then forces a refresh so page 1 is loaded with that
     * code. For example, on 党务课堂 position 2 gives "10", and on 文件政策 position 1 gives "13". A
     * position outside the mapped range, or an id that matches neither list, keeps the previous
     * code.
     */
    @Override
    public void OnTitleItemClick(int position) {
        if(getIntent().getStringExtra("id").equals("党务课堂")){
            switch (position){
                case 0:
                    code = "8";
                    break;
                case 1:
                    code = "9";
                    break;
                case 2:
                    code = "10";
                    break;
                case 3:
                    code = "11";
                    break;
                default:
                    break;
            }

        }else if(getIntent().getStringExtra("id").equals("文件政策")){
            switch (position){
                case 0:
                    code = "12";
                    break;
                case 1:
                    code = "13";
                    break;
                default:
                    break;
            }
        }
        refreshLayout.autoRefresh();
    }


    /**
     * Must run after refreshLayout is assigned in onCreate, because the drawer's item click calls
     * refreshLayout.autoRefresh.
     */
    public void initLeftView(){
        drawerLayout = findViewById(R.id.drawerLayout);
        // Locked closed, so swipe gestures cannot open the drawer. The openDrawer call on the
        // title icon still works.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        leftRlv = findViewById(R.id.left_rlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRlv.setLayoutManager(linearLayoutManager);
        orgListAdapter = new TreeListAdapter(this);
        leftRlv.setAdapter(orgListAdapter);
        orgListAdapter.setClickListener(new TreeListAdapter.TreeListAdapterClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Takes the organisation id from the adapter's current rows at the tapped
                // position. It then reloads page 1 of the main list, which uses the new orgId only
                // in the 组织生活 branch, and closes the drawer.
                orgId = orgListAdapter.getmData().get(position).getId();
                refreshLayout.autoRefresh();
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        leftRefreshLayout = findViewById(R.id.left_refreshLayout);
        leftRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The 2000 ms timeout is set before the request, so the header closes even if no
                // result comes back. A successful page 1 closes it sooner through
                // finishRefresh(true).
                leftRefreshLayout.finishRefresh(2000);
                leftPageNumber = 1;
                getLeftData();
            }
        });
        leftRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // As with refresh, a timed close is scheduled before leftPageNumber advances and
                // the next page is requested.
                leftRefreshLayout.finishLoadmore(2000);
                leftPageNumber++;
                getLeftData();
            }
        });
        leftRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
        leftRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Loads the organisations, so the drawer shows them when the title-bar icon opens it.
        leftRefreshLayout.autoRefresh();
    }

    /**
     * Asks for page leftPageNumber, which also decides whether the rows replace the tree (page 1)
     * or are appended to it.
     */
    public void getLeftData(){
        WASU_UserApi.orgList(2000,leftPageNumber,0).subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
            @Override
            public void error(String msg) {
                // On error the left indicators are not finished here. They are closed by the 2000
                // ms timeouts set in the listeners. A failed load-more gives its page back.
                showErrorMessage(msg);
                if (leftPageNumber > 1) leftPageNumber--;
            }

            @Override
            public void success(WASU_Data<OrganizationalBody> body) {
                if(leftPageNumber == 1){
                    // Page 1 replaces the whole tree through setmData. Later pages go through
                    // addData and close the footer.
                    orgListAdapter.setmData(body.getRows());
                    leftRefreshLayout.finishRefresh(true);
                }else {
                    orgListAdapter.addData(body.getRows());
                    leftRefreshLayout.finishLoadmore(true);
                }
            }
        });
    }

}
