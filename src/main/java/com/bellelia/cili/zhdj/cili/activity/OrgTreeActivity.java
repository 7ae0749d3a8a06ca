/*
 * Shows one organization's description, build text, image files and member table, with a left
 * drawer of organizations that switches which one is shown. onCreate wires every view, fills the
 * drawer through getLeftData and loads the user's own organization through getData. getLeftData
 * pages the drawer list with leftPageNumber, which the drawer's refresh and load-more listeners
 * reset or advance. A drawer row click calls getData again and updates title and orgId, so the
 * drawer list and the shown organization share those fields. The news-style tabs in onClick only
 * restyle themselves and trigger the main refresh layout.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_MemberStyleAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.MemberStyleBean;
import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.cili.adapter.CheckMatterAdapter;
import com.bellelia.cili.zhdj.cili.adapter.Cili_ColumnAdapter;
import com.bellelia.cili.zhdj.cili.adapter.FileAdapter;
import com.bellelia.cili.zhdj.cili.adapter.TreeListAdapter;
import com.bellelia.cili.zhdj.cili.bean.OrgBody_Cili;
import com.bellelia.cili.zhdj.cili.bean.ReplacementBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.ActiveAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class OrgTreeActivity extends BaseActivity implements View.OnClickListener, ActiveAdapter.ActiveCourseAdapterOnItemClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private CheckMatterAdapter activityAdapter;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private ActiveAdapter adapter;
    private RecyclerView imgRlv;
    private FileAdapter imgAdapter;
    private RecyclerView treeRlv;
    private TextView treeIntroduce;
    private TextView treeBuild;
    private Iron_MemberStyleAdapter styleAdapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private RecyclerView activityChannel;
    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private int pageNumber = 0;
    private boolean isInTime = true;
    private TextView wasuNews_wasu_news;
    private TextView notification_wasu_news;
    private boolean isWasuNews = true;
    private View wasuNewsBar_wasu_news;
    private View notificationBar_wasu_news;
    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private int nowType = 1;

    public static void open(Context context) {
        Intent intent = new Intent(context, OrgTreeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used; all loading goes through the WASU_UserApi calls in getLeftData and
        // getData.
        return null;
    }

    private Cili_ColumnAdapter<ReplacementBody> cili_columnAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_orgtree_activity);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        imgRlv = findViewById(R.id.imgRlv);
        imgAdapter = new FileAdapter(this, new ArrayList<>());
        // The rows of this list come from the imgs of the organization response in getData, which
        // replaces them on each load.
        imgAdapter.setType(2);
        imgRlv.setLayoutManager(new LinearLayoutManager(this));
        imgRlv.setAdapter(imgAdapter);

        treeRlv = findViewById(R.id.rlv_tree);
        treeIntroduce = findViewById(R.id.introduce_tree);
        treeBuild = findViewById(R.id.build_tree);
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        treeRlv.setLayoutManager(ll);
        // The adapter is created empty here but only attached to treeRlv inside getData's first
        // success callback, so the member table stays empty until an organization response
        // arrives.
        cili_columnAdapter = new Cili_ColumnAdapter<>(this, new ArrayList<>());


        drawerLayout = findViewById(R.id.drawerLayout);
        // Locked closed, the drawer cannot be opened by swiping; the programmatic openDrawer in
        // the search icon's click handler still opens it, so that icon is the only way in.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        title = findViewById(R.id.tv_common_title);
        title.setTextColor(Color.WHITE);
        title.setText(PreferManager.getInstance().getUserBean().getOrg().getName());
        // Only admins get the search icon that opens the organization drawer
        ImageView backIv = findViewById(R.id.iv_common_left);
        if (PreferManager.getInstance().getUserBean().getUserInfo().getIsAdmin().equals("Y")) {
            backIv.setVisibility(View.VISIBLE);
        } else {
            backIv.setVisibility(View.GONE);
        }
        // The icon and its handler are set up for every user; for non-admins the view is GONE, so
        // the drawer cannot be reached.
        backIv.setImageResource(R.drawable.cili_search_icon_fragment);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
                hideEmptyView();
            }
        });



        emptyView = findViewById(R.id.emptyView);
        emptyView.setVisibility(View.GONE);

        initLeftView();



        activityChannel = findViewById(R.id.activityChannel);
        LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);
        activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityChannel.setLayoutManager(activityLayoutManager);
        // The channel bar gets an empty title list and is hidden, so OnTitleItemClick has nothing
        // to fire for.
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(2);
        List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();

        scrollTitleAdapter.setData(titleList);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);
        activityChannel.setVisibility(View.GONE);

        wasuNewsLayout_wasu_news = findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news = findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);

        wasuNews_wasu_news = findViewById(R.id.wasuNews_wasu_news);
        notification_wasu_news = findViewById(R.id.notification_wasu_news);
        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);

        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);


        adapter = new ActiveAdapter(this);
        adapter.setOnItemClickListener(this);
        List<MemberStyleBean> list = new ArrayList<>();
        styleAdapter = new Iron_MemberStyleAdapter(this);
        styleAdapter.setData(list);
        activityAdapter = new CheckMatterAdapter(this);
        recyclerView.setAdapter(activityAdapter);
        // A row tap passes that row's id, name, prompt, prompt content and detail flag to
        // checkHasSon, read from the adapter's current data at the tapped position.
        activityAdapter.setClickListener(new CheckMatterAdapter.CheckMatterAdapterClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                checkHasSon(activityAdapter.getmData().get(position).getId(), activityAdapter.getmData().get(position).getName(), activityAdapter.getmData().get(position).getPrompt(), activityAdapter.getmData().get(position).getPromptContent(), activityAdapter.getmData().get(position).getHasDetail());
            }
        });


        refreshLayout = findViewById(R.id.refreshLayout);

        // leftPageNumber starts at 1, so this first load asks for page 1 and fills the empty list.
        getLeftData();
        // The screen starts on the logged-in user's own organization; orgId and the title follow
        // the drawer selection from then on.
        orgId = PreferManager.getInstance().getUserBean().getOrg().getId();
        getData(PreferManager.getInstance().getUserBean().getOrg().getId(), PreferManager.getInstance().getUserBean().getOrg().getOrgType());
    }

    private RecyclerView leftRlv;
    private TreeListAdapter orgListAdapter;
    private int leftPageNumber = 1;
    private RefreshLayout leftRefreshLayout;

    /**
     * Has to run before getLeftData, because its callbacks use orgListAdapter and
     * leftRefreshLayout, which are only assigned here; onCreate calls it first.
     */
    public void initLeftView() {
        leftRlv = findViewById(R.id.left_rlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRlv.setLayoutManager(linearLayoutManager);
        orgListAdapter = new TreeListAdapter(this);
        leftRlv.setAdapter(orgListAdapter);
        orgListAdapter.setClickListener(new TreeListAdapter.TreeListAdapterClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A selection reloads the detail panel for that organization, shows its name in
                // the title, remembers its id and closes the drawer, all read from the tapped
                // position.
                getData(orgListAdapter.getmData().get(position).getId(), orgListAdapter.getmData().get(position).getOrgType());
                title.setText(orgListAdapter.getmData().get(position).getName());
                orgId = orgListAdapter.getmData().get(position).getId();
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        leftRefreshLayout = findViewById(R.id.left_refreshLayout);
        leftRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the header after 2000 ms even if the request never
                // answers; a successful first page closes it sooner with finishRefresh(true).
                leftRefreshLayout.finishRefresh(2000);
                leftPageNumber = 1;
                getLeftData();
            }
        });
        leftRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Like the refresh case, the footer is closed after 2000 ms as a fallback, and
                // earlier by finishLoadmore(true) on success.
                leftRefreshLayout.finishLoadmore(2000);
                // getLeftData asks for page leftPageNumber and appends it.
                leftPageNumber++;
                getLeftData();
            }
        });

        leftRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
        leftRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    public void getLeftData() {
        // Asks for page leftPageNumber. The result replaces the list when leftPageNumber == 1 and
        // is appended for any other value.
        WASU_UserApi.orgList(2000, leftPageNumber, 0)
                .subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                        // Stepping back after a failed load-more makes the next load-more ask for
                        // the same page again: at page 2, load-more moves to 3, a failure returns
                        // it to 2, and the next attempt asks for 3 again. Page 1 is never
                        // decremented, so a failed refresh keeps the value at 1.
                        if (leftPageNumber > 1) leftPageNumber--;
                    }

                    @Override
                    public void success(WASU_Data<OrganizationalBody> body) {
                        if (leftPageNumber == 1) {
                            orgListAdapter.setmData(body.getRows());
                            leftRefreshLayout.finishRefresh(true);
                        } else {
                            orgListAdapter.addData(body.getRows());
                            leftRefreshLayout.finishLoadmore(true);
                        }
                    }
                });
    }

    /**
     * Sends two independent requests: one for the organization's description and images, one for
     * its member rows. Either may answer first; the member rows are put into cili_columnAdapter
     * whether or not it is already attached to treeRlv.
     */
    public void getData(String orgId, String orgType) {
        WASU_UserApi.organizationMember(orgId, 10, 1)
                .subscribe(new APIUtils.Result<OrgBody_Cili>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                    }

                    @Override
                    public void success(OrgBody_Cili body) {
                        treeIntroduce.setText(body.getOrg().getCondite());
                        treeBuild.setText(body.getOrg().getPosIntroduce());
                        View headView = LayoutInflater.from(OrgTreeActivity.this).inflate(R.layout.cili_c3_layout, null);
                        ((TextView) headView.findViewById(R.id.c1)).setText("姓名");
                        ((TextView) headView.findViewById(R.id.c2)).setText("所在组织");
                        ((TextView) headView.findViewById(R.id.c3)).setText("联系电话");
                        // Header views are cleared before the new one is added, so repeated loads
                        // from drawer selections do not stack headers; the three labels match
                        // setMaxIndex(3).
                        cili_columnAdapter.removeAllHeaderView();
                        cili_columnAdapter.addHeaderView(headView);
                        cili_columnAdapter.setMaxIndex(3);
                        treeRlv.setAdapter(cili_columnAdapter);
                        imgAdapter.setNewData(body.getImgs());
                    }
                });

        WASU_UserApi.selectUser(1, 100, orgId)
                .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                    }

                    @Override
                    public void success(WASU_Data<UserBody> body) {
                        // Each response replaces the previous organization's rows rather than
                        // appending, so switching organizations never mixes members.
                        cili_columnAdapter.setNewData(UserBody.convert(body.getRows()));
                    }
                });
    }

    /**
     * Holds the id of the organization currently shown; it is "-1" only until onCreate sets it
     * from the user's organization.
     */
    private String orgId = "-1";
    private TextView title;
    private DrawerLayout drawerLayout;


    @Override
    public void onActiveCourseItemClick(View v, int position) {

    }

    @Override
    public void OnTitleItemClick(int position) {
    }

    public void checkHasSon(String checkMatterId, String title, String prompt, String promptContent, String hasDetail) {
    }

    private int showEmptyTimes = 1;
    /**
     * Hidden at startup in onCreate; the search icon's handler calls hideEmptyView before showing
     * the drawer.
     */
    private View emptyView;

    /**
     * Each tab pair works the same way: the chosen tab gets the #ffff4444 or red styling, the
     * other is grayed, and in the first pair the inactive underline bar is INVISIBLE rather than
     * GONE so the layout does not shift. isInTime records the choice before autoRefresh starts the
     * main refresh layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isInTime = true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isInTime = false;
                refreshLayout.autoRefresh();
                break;
            case R.id.newest_wasu_news:
                isInTime = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            case R.id.hotest_wasu_news:
                isInTime = false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}
