/*
 * Shows a two-tab screen whose list is fetched page by page from WASU_UserApi, plus a pop-up type
 * selector and a dialog that lists users in four columns. Tapping a tab or a pop-up row sets
 * nowType and calls autoRefresh on the refresh layout. Its refresh listener resets pageNumber to 1
 * and calls getData, and its load-more listener increments pageNumber and calls getData again.
 * getData picks the endpoint, adapter and layout manager from nowType. Its callbacks either
 * replace or append rows and close the matching header or footer. pageNumber and nowType are
 * shared by all these callbacks, so a type change has to go through a page-1 refresh before any
 * page is appended.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.adapter.ActivityAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_StudyAndSearchAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_StudyPlanAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_VerticalSelectAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.MeetListAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.UnionAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.IronActivityBody;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.cili.zhdj.centeriron.bean.MeetListBody;
import com.bellelia.cili.zhdj.centeriron.bean.SelectItemBean;
import com.bellelia.cili.zhdj.centeriron.bean.UnionBody;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own tab clicks, pop-up row taps through OnTitleItemClick, and meeting-card taps from
 * MeetListAdapter.
 */
public class YouthLeagueActivity extends BaseActivity
        implements View.OnClickListener, Iron_VerticalSelectAdapter.OnTitleItemClickListener,
        MeetListAdapter.MeetAdapterOnItemClickListener {

    private LinearLayout centerStudyLayout;
    private LinearLayout cultureLayout;

    private TextView centerStudyText;
    private TextView cultureText;
    private LinearLayout parentLayout;

    /**
     * Both arrows are hidden in onCreate and are not shown again anywhere in this class.
     */
    private ImageView leftArrow, rightArrow;

    private PopupWindow popupWindow;

    private RecyclerView verticalSelectRlv;
    private Iron_VerticalSelectAdapter<SelectItemBean> verticalSelectAdapter;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private Iron_StudyAndSearchAdapter studyAndSearchAdapter;
    private ActivityAdapter activityAdapter;
    private Iron_StudyPlanAdapter studyPlanAdapter;
    private UnionAdapter unionAdapter;
    private MeetListAdapter meetListAdapter;
    private Iron_FourCloumnAdapter fourCloumnAdapter;

    private RefreshLayout refreshLayout;

    /**
     * Starts at 0 but is set to 1 by the refresh listener before the first request, because
     * onCreate begins with autoRefresh. Load-more raises it before each request.
     */
    private int pageNumber = 0;

    private String leftType = "会议展示";
    private String rightType = "印章中心";
    /**
     * Selects the branch getData runs. It starts as 组织建设 to match the left tab label and its
     * selected state.
     */
    private String nowType = "组织建设";
    private int leftSelectPosition = 0;
    private int rightSelectPosition = 0;
    /**
     * True while the left tab is selected. OnTitleItemClick uses it to decide which of the two
     * position fields to update.
     */
    private boolean isLeft = true;

    private List<SelectItemBean> leftSelectBeanList;
    private List<SelectItemBean> rightSelectBeanList;

    /**
     * Starts the screen with no extras, because all of its state comes from the field defaults and
     * the first refresh.
     */
    public static void open(Context context) {
        Intent i = new Intent(context, YouthLeagueActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_propaganda);

        TextView textView = findViewById(R.id.tv_common_title);
        textView.setText("共青团工作");

        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        parentLayout = findViewById(R.id.parentLayout);
        centerStudyLayout = findViewById(R.id.centerStudyLayout);
        cultureLayout = findViewById(R.id.cultureLayout);

        centerStudyLayout.setOnClickListener(this);
        cultureLayout.setOnClickListener(this);

        centerStudyText = findViewById(R.id.centerStudyText);
        // The left tab drives the 组织建设 branch of getData and the right tab drives 团委活动, so these
        // labels match the strings onClick assigns to nowType.
        centerStudyText.setText("组织建设");
        cultureText = findViewById(R.id.cultureText);
        cultureText.setText("团委活动");

        leftArrow = findViewById(R.id.arrowLeft);
        rightArrow = findViewById(R.id.arrowRight);

        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);

        // Shared by every 组织建设 load, since getData sets the layout manager again on each page 1.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        meetListAdapter = new MeetListAdapter(this);
        meetListAdapter.setOnItemClickListener(this);

        unionAdapter = new UnionAdapter(this);
        unionAdapter.setTag(2);
        unionAdapter.setOnItemClickListener(new UnionAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View v, int position) {

            }
        });


        recyclerView = findViewById(R.id.rlv_wasu_news);
        refreshLayout = findViewById(R.id.refreshLayout);

        activityAdapter = new ActivityAdapter(this);

        activityAdapter.setOnItemClickListener(new ActivityAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View v, int position) {
                // Passes the row's motif twice, then its id, presenter name, begin, introduction,
                // and whether inactivity equals Y. After the fixed 2, it passes whether the
                // presenter id equals the logged-in user's id, then the image URL.
                Iron_ActivityDetailActivity.open(YouthLeagueActivity.this,
                        activityAdapter.getItem(position).getMotif(),
                        activityAdapter.getItem(position).getId(),
                        activityAdapter.getItem(position).getMotif(),
                        activityAdapter.getItem(position).getPresenter().getName(),
                        activityAdapter.getItem(position).getBegin(),
                        activityAdapter.getItem(position).getIntroduce(),
                        activityAdapter.getItem(position).getInactivity().equals("Y"),
                        "2",activityAdapter.getItem(position).getPresenterid().equals(PreferManager.getInstance().getUserBean().getUserId())
                        ,activityAdapter.getItem(position).getImgUrl());

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes getData reinstall the adapter for the current type, and makes
                // success replace the rows instead of appending.
                pageNumber = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The increment happens before the request, and success reads pageNumber to choose
                // between setData and addData. After page 1, a load-more sends 2 and appends; the
                // next one sends 3.
                pageNumber++;
                getData();
            }
        });

        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Triggers the refresh listener above, so the first load is page 1 of 组织建设.
        refreshLayout.autoRefresh();

        Log.i("nowType", nowType);
    }

    /**
     * A page-1 call (a refresh or a type switch) reinstalls the layout manager and adapter for the
     * current type; a later page keeps them, so the list stays where it was scrolled. Every call
     * then requests page pageNumber with a page size of 10. Meeting and activity lists use a
     * two-column grid, while 组织建设 uses a single column.
     */
    public void getData() {
        // Each branch compares nowType by exact string. A name that matches none of them falls
        // through to the final else.
        if (nowType.equals("会议展示")) {
            if (pageNumber == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(meetListAdapter);
            }
            WASU_UserApi.meetList(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {


                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // Either a refresh or a load-more may have started this call, so both end. A
                    // failed load-more steps the page back, so the next one asks for it again.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }

                @Override
                public void success(WASU_Data<MeetListBody> body) {
                    // pageNumber is read when the response arrives, not when the request was sent.
                    // Page 1 replaces the rows and closes the header; any later page appends and
                    // closes the footer.
                    if (pageNumber == 1) {
                        meetListAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        meetListAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (nowType.equals("已签到的会议")) {
            // Uses the same adapter and two-column grid as 会议展示, but asks signMeetList for the
            // 共青团活动 category.
            if (pageNumber == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(meetListAdapter);
            }
            WASU_UserApi.signMeetList("共青团活动",pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {


                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }

                @Override
                public void success(WASU_Data<MeetListBody> body) {
                    if (pageNumber == 1) {
                        meetListAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        meetListAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (nowType.equals("组织建设")) {
            if (pageNumber == 1) {
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(unionAdapter);
            }
            // The third argument is an empty string, and the page size is 10 as in the other
            // branches.
            WASU_UserApi.lunionList(pageNumber, 10,"").subscribe(new APIUtils.Result<WASU_Data<UnionBody>>() {


                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }

                @Override
                public void success(WASU_Data<UnionBody> body) {
                    if (pageNumber == 1) {
                        unionAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        unionAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (nowType.equals("团委活动")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (pageNumber == 1) {
                // The activity list uses a two-column grid and activityAdapter, whose row taps
                // open the detail screen set up in onCreate.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(activityAdapter);
            }
            // Both trailing arguments are fixed strings, so this list differs from other screens
            // only by these values.
            WASU_UserApi.activityList(pageNumber, 10, "2", "1").subscribe(new APIUtils.Result<WASU_Data<IronActivityBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }

                @Override
                public void success(WASU_Data<IronActivityBody> body) {
                    if (pageNumber == 1) {
                        activityAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        activityAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else {
            // No request is sent here. The header is closed without a success flag, and the
            // message is shown, leaving whatever adapter is currently attached.
            refreshLayout.finishRefresh();
            showErrorMessage("暂无数据");
        }
    }

    public void initPopWindow() {
        // Inflating against parentLayout with attach false lets the root's layout params resolve
        // without adding the view to the screen.
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout popupView = (LinearLayout) layoutInflater.inflate(R.layout.iron_pop_verticalselect, parentLayout, false);
        // The pop-up spans the full width and is only as tall as its list.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        verticalSelectRlv = popupView.findViewById(R.id.popRlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        verticalSelectRlv.setLayoutManager(linearLayoutManager);
        verticalSelectAdapter = new Iron_VerticalSelectAdapter(this);
        verticalSelectRlv.setAdapter(verticalSelectAdapter);
        verticalSelectAdapter.setOnItemClickListener(this);
        // The list is rebuilt on every call, so the selector always offers these four rows in this
        // order.
        rightSelectBeanList = new ArrayList<>();
        rightSelectBeanList.add(new SelectItemBean("会议研讨类"));
        rightSelectBeanList.add(new SelectItemBean("参观学习类"));
        rightSelectBeanList.add(new SelectItemBean("爱心扶助类"));
        rightSelectBeanList.add(new SelectItemBean("文体娱乐类"));
        verticalSelectAdapter.setData(rightSelectBeanList);
        // Highlights the first row whenever the pop-up is built, whatever was chosen before.
        verticalSelectAdapter.setSelectPosition(0);
        // On older platform versions a PopupWindow closes on an outside touch or back press only
        // if it has a background, hence the empty BitmapDrawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true); //设置pw可获取焦点
        popupWindow.setOutsideTouchable(true);
        // Applies the focus and outside-touch settings to the window that was just created.
        popupWindow.update();
    }

    @Override
    public void onClick(View v) {
        // Only the two tab layouts register this activity as their click listener in onCreate.
        switch (v.getId()) {
            case R.id.centerStudyLayout:
                isLeft = true;

                // The selected tab is filled with #C21E36 and has white text, while the other tab
                // is inverted.
                centerStudyLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                centerStudyText.setTextColor(Color.WHITE);
                cultureLayout.setBackgroundColor(Color.WHITE);
                cultureText.setTextColor(Color.parseColor("#C21E36"));

                // nowType must change before autoRefresh, because the refresh listener calls
                // getData, which reads it.
                nowType = "组织建设";

                // Refreshing even when the tab is already selected reloads page 1 of the same
                // type.
                refreshLayout.autoRefresh();
                break;
            case R.id.cultureLayout:
                isLeft = false;

                centerStudyLayout.setBackgroundColor(Color.WHITE);
                centerStudyText.setTextColor(Color.parseColor("#C21E36"));
                cultureLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                cultureText.setTextColor(Color.WHITE);

                nowType = "团委活动";

                refreshLayout.autoRefresh();
                break;

        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // This screen creates no presenter and calls WASU_UserApi directly from getData.
        return null;
    }


    @Override
    public void OnTitleItemClick(final int position) {
        // Tapping the row whose name equals the current type does nothing, so the list is not
        // reloaded for the same type.
        if (!nowType.equals(verticalSelectAdapter.getItem(position).getShowName())) {
            // Detaching the adapter blanks the list until page 1 of the new type installs its own
            // adapter. For a name that getData does not match, the list stays empty.
            recyclerView.setAdapter(null);
            if (isLeft) {
                // Remembers the chosen row separately for each tab.
                leftSelectPosition = position;
            } else {
                rightSelectPosition = position;
            }
            // The row's display name becomes the type. A row such as 会议研讨类 matches no getData
            // branch, so its load ends with 暂无数据.
            nowType = verticalSelectAdapter.getItem(position).getShowName();
            refreshLayout.autoRefresh();
        }

    }

    public void showStudyPlanDialg(List<UserBody> data) {
        final RxDialog rxDialog = new RxDialog(this);

        // Inflated with a null parent because RxDialog supplies the window when setContentView is
        // called below.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.iron_dialog_studypeople, null);
        RecyclerView rlv = dialogView.findViewById(R.id.rlv_dialog);
        LinearLayoutManager linearLayoutManagerRlv = new LinearLayoutManager(this);
        linearLayoutManagerRlv.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(linearLayoutManagerRlv);
        // The field is replaced on every call, so it always refers to the most recently shown
        // dialog's list.
        fourCloumnAdapter = new Iron_FourCloumnAdapter<UserBody>(this);
        rlv.setAdapter(fourCloumnAdapter);
        // Each row is cast back to UserBody, which holds for the rows taken from the data list
        // passed to this method.
        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean body) {
                return ((UserBody) body).getName();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean body) {
                return ((UserBody) body).getJobNumber();
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean body) {
                return ((UserBody) body).getDuties();
            }

            @Override
            public String getCloumnFour(Iron_FourCloumnBean body) {
                // The fourth column shows the department id as it is stored, not a department
                // name.
                return ((UserBody) body).getDepartmentId();
            }
        });

        fourCloumnAdapter.setData(data);

        // The close image is the dialog's only dismiss control set up here.
        View closeImg_iron_dialog = dialogView.findViewById(R.id.closeImg_iron_dialog);

        closeImg_iron_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });

        // The content view is set before show, so the dialog opens with its list already filled.
        rxDialog.setContentView(dialogView);
        rxDialog.show();
    }

    @Override
    public void onMeetItemClick(View v, int position) {

    }
}
