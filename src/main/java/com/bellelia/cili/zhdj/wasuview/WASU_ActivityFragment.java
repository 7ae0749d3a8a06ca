/*
 * Shows the inspection matters of one organisation in a vertical list, and lets administrators
 * pick another organisation from a left drawer. onCreateView builds the view once, fills the
 * drawer through getLeftData and loads the user's own organisation through getData. Picking a
 * drawer entry calls getData again, retitles the screen and stores the entry's id in orgId.
 * Tapping a matter goes through checkHasSon, which asks the server for child matters and opens
 * either the list screen or the detail screen, passing along the orgId current at that moment.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bellelia.cili.zhdj.cili.activity.CheckMatterDetailActivity;
import com.bellelia.cili.zhdj.cili.activity.CheckMatterListActivity;
import com.bellelia.cili.zhdj.cili.adapter.CheckMatterAdapter;
import com.bellelia.cili.zhdj.cili.adapter.TreeListAdapter;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.fragment.BaseFragment;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.ActiveAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class WASU_ActivityFragment extends BaseFragment implements View.OnClickListener, ActiveAdapter.ActiveCourseAdapterOnItemClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {

    private View rootView;
    private TextView title;

    private RecyclerView recyclerView;
    private RecyclerView activityChannel;
    private CheckMatterAdapter activityAdapter;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RefreshLayout refreshLayout;

    private int pageNumber = 0;
    private View emptyView;
    private ActiveAdapter adapter;
    private Iron_MemberStyleAdapter styleAdapter;

    private TextView wasuNews_wasu_news, notification_wasu_news, newest_wasu_news, hotest_wasu_news;

    private LinearLayout wasuNewsLayout_wasu_news, notificationLayout_wasu_news;
    private View wasuNewsBar_wasu_news, notificationBar_wasu_news;

    private boolean isInTime = true;
    private boolean isWasuNews = true;

    private DrawerLayout drawerLayout;

    private int nowType = 1;

    private RecyclerView leftRlv;
    private RefreshLayout leftRefreshLayout;

    private int leftPageNumber = 1;

    private TreeListAdapter orgListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and wired only on the first call; later calls return the same
        // cached rootView, with its adapters and loaded data as they were.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.wasu_fragment_activity, container, false);

            drawerLayout = rootView.findViewById(R.id.drawerLayout);

            // Locked closed so a swipe cannot open the drawer; the icon click below still opens
            // it, because the lock does not block programmatic openDrawer.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            title = rootView.findViewById(R.id.tv_common_title);

            title.setTextColor(Color.WHITE);
            // The title starts as the logged-in user's organisation name and is replaced by the
            // chosen organisation's name in the drawer click handler.
            title.setText(PreferManager.getInstance().getUserBean().getOrg().getName());


            ImageView backIv = rootView.findViewById(R.id.iv_common_left);

            // The left icon serves as the organisation picker and is shown only when the stored
            // user's admin flag is exactly "Y"; other users stay on their own organisation.
            if (PreferManager.getInstance().getUserBean().getUserInfo().getIsAdmin().equals("Y")){
                backIv.setVisibility(View.VISIBLE);
            }else {
                backIv.setVisibility(View.GONE);
            }

            backIv.setImageResource(R.drawable.cili_search_icon_fragment);

            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(Gravity.LEFT);

                    hideEmptyView();

                }
            });

            emptyView = rootView.findViewById(R.id.emptyView);

            emptyView.setVisibility(View.GONE);

            initLeftView();


            activityChannel = rootView.findViewById(R.id.activityChannel);

            LinearLayoutManager activityLayoutManager = new LinearLayoutManager(getContext());
            activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            activityChannel.setLayoutManager(activityLayoutManager);

            scrollTitleAdapter = new Iron_ScrollTitleAdapter(getContext());
            scrollTitleAdapter.setFillCount(2);
            List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();

            scrollTitleAdapter.setData(titleList);

            scrollTitleAdapter.setOnItemClickListener(this);

            activityChannel.setAdapter(scrollTitleAdapter);

            activityChannel.setVisibility(View.GONE);

            wasuNewsLayout_wasu_news = rootView.findViewById(R.id.wasuNewsLayout_wasu_news);

            wasuNewsLayout_wasu_news.setOnClickListener(this);

            notificationLayout_wasu_news = rootView.findViewById(R.id.notificationLayout_wasu_news);

            notificationLayout_wasu_news.setOnClickListener(this);

            wasuNews_wasu_news = rootView.findViewById(R.id.wasuNews_wasu_news);

            notification_wasu_news = rootView.findViewById(R.id.notification_wasu_news);

            wasuNewsBar_wasu_news = rootView.findViewById(R.id.wasuNewsBar_wasu_news);

            notificationBar_wasu_news = rootView.findViewById(R.id.notificationBar_wasu_news);


            recyclerView = rootView.findViewById(R.id.rlv_wasu_news);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager);

            adapter = new ActiveAdapter(getContext());

            adapter.setOnItemClickListener(this);

            List<MemberStyleBean> list = new ArrayList<>();

            styleAdapter = new Iron_MemberStyleAdapter(getContext());
            styleAdapter.setData(list);


            activityAdapter = new CheckMatterAdapter(getContext());

            recyclerView.setAdapter(activityAdapter);
            // Each tap passes the tapped matter's id, name, prompt fields and hasDetail flag to
            // checkHasSon, which decides which screen to open.
            activityAdapter.setClickListener(new CheckMatterAdapter.CheckMatterAdapterClickListener() {
                @Override
                public void onItemClick(View v, int position) {


                    checkHasSon(activityAdapter.getmData().get(position).getId(),activityAdapter.getmData().get(position).getName(),activityAdapter.getmData().get(position).getPrompt(),activityAdapter.getmData().get(position).getPromptContent(),activityAdapter.getmData().get(position).getHasDetail());


                }
            });

            refreshLayout = rootView.findViewById(R.id.refreshLayout);

            // The drawer list and the matters list are requested one after the other without
            // waiting on each other, so either may arrive first.
            getLeftData();

            // orgId must hold the user's organisation before any matter is tapped, because
            // checkHasSon forwards it to the next screen; it is overwritten when another
            // organisation is chosen in the drawer.
            orgId = PreferManager.getInstance().getUserBean().getOrg().getId();

            getData(PreferManager.getInstance().getUserBean().getOrg().getId(),PreferManager.getInstance().getUserBean().getOrg().getOrgType());

        }

        return rootView;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Sets up the drawer: a vertical organisation list whose taps switch the main list, plus
     * pull-to-refresh and load-more paging driven by leftPageNumber and getLeftData.
     */
    public void initLeftView() {


        leftRlv = rootView.findViewById(R.id.left_rlv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        leftRlv.setLayoutManager(linearLayoutManager);

        orgListAdapter = new TreeListAdapter(getContext());

        leftRlv.setAdapter(orgListAdapter);

        orgListAdapter.setClickListener(new TreeListAdapter.TreeListAdapterClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Loads the chosen organisation's matters with its own id and type, then retitles
                // the screen and records the id so later taps on matters refer to this
                // organisation.
                getData(orgListAdapter.getmData().get(position).getId(),orgListAdapter.getmData().get(position).getOrgType());

                title.setText(orgListAdapter.getmData().get(position).getName());

                orgId = orgListAdapter.getmData().get(position).getId();

                drawerLayout.closeDrawer(Gravity.LEFT);

            }
        });

        leftRefreshLayout = rootView.findViewById(R.id.left_refreshLayout);

        leftRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // finishRefresh(2000) closes the header after two seconds even if the request
                // never returns; a successful first page closes it sooner through
                // finishRefresh(true).
                leftRefreshLayout.finishRefresh(2000);

                // Resetting to page 1 makes getLeftData replace the list instead of appending to
                // it.
                leftPageNumber = 1;

                getLeftData();

            }
        });

        leftRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The same two-second fallback applies to the footer; the page number is advanced
                // before the request so getLeftData asks for the next page and appends it.
                leftRefreshLayout.finishLoadmore(2000);

                leftPageNumber = leftPageNumber + 1;

                getLeftData();

            }
        });

           leftRefreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));



        leftRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

    }

    /**
     * Fetches one page of organisations for leftPageNumber. Page 1 replaces the drawer list and
     * any later page is appended, so callers must set the page counter before calling.
     */
    public void getLeftData() {

        WASU_UserApi.orgList(2000,leftPageNumber,0).subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
            @Override
            public void error(String msg) {

                // Undoes the load-more advance so the failed page is asked for again: if page 3
                // fails, the counter goes back to 2 and the next load-more requests 3 once more.
                // Page 1 is never lowered.
                if (leftPageNumber > 1) {
                    leftPageNumber--;
                }

                showErrorMessage(msg);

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
     * Organisation id forwarded to the list and detail screens; it holds "-1" only until
     * onCreateView sets it from the stored user.
     */
    private String orgId = "-1";

    /**
     * Loads the matters for an organisation id and type and replaces the whole main list with the
     * result, with no paging. Despite its name, both callers pass an organisation id as the first
     * argument.
     */
    public void getData(String checkMatterId,String checkMatterType){

        WASU_UserApi.inspectionmattersList(checkMatterId,checkMatterType).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<CheckMatterBody> body) {
                activityAdapter.setmData(body.getRows());
            }
        });

    }

    /**
     * Decides where a tapped matter leads by asking the server for its children. Any child opens
     * the list screen for this matter. With no children, hasDetail "0" shows a message, and any
     * other value, null included, opens the detail screen with the prompt fields.
     */
    public void checkHasSon(String checkMatterId,String title,String prompt,String promptContent,String hasDetail){

        WASU_UserApi.inspectionmattersChildrenMattersList(checkMatterId).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(WASU_Data<CheckMatterBody> body) {
                if (body.getRows().size()>0){

                    CheckMatterListActivity.open(getContext(),checkMatterId,title,orgId);

                }else {
                    if ("0".equals(hasDetail)){

                        showErrorMessage("暂时不可以添加相关内容");

                    }else {


                        CheckMatterDetailActivity.open(getContext(),title,checkMatterId,orgId,prompt,promptContent);
                    }

                }

            }
        });

    }


    /**
     * The two tab layouts swap the highlight colour and underline bar, set isInTime for the
     * selected tab and trigger refreshLayout.autoRefresh().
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

                newest_wasu_news.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.wasu_redreactbg_news));

                hotest_wasu_news.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.wasu__right_white_reactbg_news));

                refreshLayout.autoRefresh();

                break;
            case R.id.hotest_wasu_news:

                isInTime = false;

                newest_wasu_news.setTextColor(Color.RED);

                hotest_wasu_news.setTextColor(Color.WHITE);

                newest_wasu_news.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.wasu_left_white_reactbg_news));

                hotest_wasu_news.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.wasu__right_redreactbg_news));

                refreshLayout.autoRefresh();

                break;

            default:
                break;

        }

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onActiveCourseItemClick(View v, int position) {

    }

    private int showEmptyTimes = 1;


    @Override
    public void OnTitleItemClick(int position) {

    }
}
