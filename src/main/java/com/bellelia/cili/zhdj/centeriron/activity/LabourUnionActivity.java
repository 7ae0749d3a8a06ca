/*
 * Shows one of several paged lists in a single RecyclerView, chosen by the string in nowType. The
 * two header buttons switch between "组织建设" and "工会活动", and a row tapped in the popup list sets
 * nowType to that row's show name. Each switch calls autoRefresh, whose listener sets pageNumber
 * to 1 and calls getData. On page 1, getData attaches the layout manager and adapter for that type
 * before requesting; a load-more adds one to pageNumber and appends rows. Every error callback
 * goes through pageFailed. Rows of the activity list open Iron_ActivityDetailActivity, and
 * showStudyPlanDialg lists users in a four-column dialog.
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

public class LabourUnionActivity extends BaseActivity implements View.OnClickListener, Iron_VerticalSelectAdapter.OnTitleItemClickListener, MeetListAdapter.MeetAdapterOnItemClickListener {

    private LinearLayout centerStudyLayout, cultureLayout;
    private TextView centerStudyText, cultureText;
    private ImageView leftArrow, rightArrow;
    private LinearLayoutManager linearLayoutManager;
    private UnionAdapter unionAdapter;
    private Iron_StudyAndSearchAdapter studyAndSearchAdapter;
    private Iron_StudyPlanAdapter studyPlanAdapter;
    private ActivityAdapter activityAdapter;
    private MeetListAdapter meetListAdapter;

    /**
     * Backs the popup list. OnTitleItemClick reads the tapped row's show name from it to pick the
     * next nowType.
     */
    private Iron_VerticalSelectAdapter<SelectItemBean> verticalSelectAdapter;
    /**
     * Last page requested. Refresh sets it to 1 and load-more adds one before getData runs. The
     * callbacks and pageFailed compare it with 1.
     */
    private int pageNumber = 0;
    /**
     * nowType selects the branch in getData and must equal one of its four strings exactly, or the
     * final else runs. It starts at "组织建设" to match the left header button.
     */
    private String leftType = "会议展示", rightType = "印章中心", nowType = "组织建设";
    /**
     * The popup position last chosen while the left or the right header button was active, as told
     * by isLeft.
     */
    private int leftSelectPosition = 0, rightSelectPosition = 0;
    private List<SelectItemBean> leftSelectBeanList;
    private List<SelectItemBean> rightSelectBeanList;
    /**
     * True after the left header button was tapped, false after the right one. OnTitleItemClick
     * uses it to pick which stored position to update.
     */
    private boolean isLeft = true;
    /**
     * Replaced by a new adapter each time showStudyPlanDialg runs.
     */
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private LinearLayout parentLayout;
    private PopupWindow popupWindow;// 声明PopupWindow对象
    private RecyclerView verticalSelectRlv;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * Starts the screen; it takes no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, LabourUnionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_propaganda);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("工会工作");

        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        parentLayout = findViewById(R.id.parentLayout);

        centerStudyLayout = findViewById(R.id.centerStudyLayout);
        cultureLayout = findViewById(R.id.cultureLayout);
        centerStudyLayout.setOnClickListener(this);
        cultureLayout.setOnClickListener(this);
        centerStudyText = findViewById(R.id.centerStudyText);
        // The two header buttons are labelled with the same strings that onClick later puts into
        // nowType, so each label names the list it loads.
        centerStudyText.setText("组织建设");
        cultureText = findViewById(R.id.cultureText);
        cultureText.setText("工会活动");
        leftArrow = findViewById(R.id.arrowLeft);
        rightArrow = findViewById(R.id.arrowRight);
        // Both arrows stay invisible for the life of the screen; nothing here shows them again.
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);

        // Kept as a field so the "组织建设" branch reattaches one instance. The grid branches build a
        // new GridLayoutManager on each refresh.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        meetListAdapter = new MeetListAdapter(this);
        meetListAdapter.setOnItemClickListener(this);

        unionAdapter = new UnionAdapter(this);
        unionAdapter.setTag(1);

        recyclerView = findViewById(R.id.rlv_wasu_news);

        activityAdapter = new ActivityAdapter(this);

        // Opens the detail screen with the tapped row's fields, passing the motif twice. The first
        // boolean is true only when getInactivity() is exactly "Y". The second is true when
        // getPresenterid() equals the user id held by PreferManager. Both values must be non-null,
        // because equals is called on them.
        activityAdapter.setOnItemClickListener(new ActivityAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View v, int position) {
                Iron_ActivityDetailActivity.open(LabourUnionActivity.this, activityAdapter.getItem(position).getMotif(),
                        activityAdapter.getItem(position).getId(), activityAdapter.getItem(position).getMotif()
                        , activityAdapter.getItem(position).getPresenter().getName(),
                        activityAdapter.getItem(position).getBegin(),
                        activityAdapter.getItem(position).getIntroduce(),
                        activityAdapter.getItem(position).getInactivity().equals("Y"),
                        "1", activityAdapter.getItem(position).getPresenterid().equals(PreferManager.getInstance().getUserBean().getUserId())
                        , activityAdapter.getItem(position).getImgUrl());
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every refresh, including those started by the header buttons and the popup,
                // restarts at page 1. On page 1, getData attaches the right layout manager and
                // adapter for the new type.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with two pages shown, this requests page 3 and getData appends it to
                // the adapter already attached.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Loads the first page of the starting type, "组织建设", so the list starts on the union
        // adapter.
        refreshLayout.autoRefresh();

        // parentLayout was assigned above, and initPopWindow needs it to inflate the popup.
        initPopWindow();
    }

    /**
     * On page 1 each branch sets the layout manager and adapter before requesting; a load-more
     * keeps them, so the list stays where it is. Page size is 10 and comes after the page number
     * in these calls. Page 1 replaces the rows and any later page appends them.
     */
    public void getData() {
        // Meeting cards appear in a two-column grid. Each branch checks page 1 itself, so a
        // load-more never swaps the adapter that holds the earlier rows.
        if (nowType.equals("会议展示")) {
            if (pageNumber == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(meetListAdapter);
            }
            WASU_UserApi.meetList(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    pageFailed();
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
        } else if (nowType.equals("已签到的会议")) {
            // Uses the same grid and adapter as the meeting branch, but the rows come from
            // signMeetList with the fixed string "工会活动" as its first argument.
            if (pageNumber == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(meetListAdapter);
            }
            WASU_UserApi.signMeetList("工会活动", pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    pageFailed();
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
            // Reattaches the single vertical manager kept in the field. This is what brings back
            // the linear layout after one of the grid branches was shown.
            if (pageNumber == 1) {
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(unionAdapter);
            }
            WASU_UserApi.unionList(pageNumber, 10, "").subscribe(new APIUtils.Result<WASU_Data<UnionBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    pageFailed();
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
        } else if (nowType.equals("工会活动")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (pageNumber == 1) {
                // Activity cards use a two-column grid, like the meeting branches. Taps on them go
                // to the detail listener set in onCreate.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(activityAdapter);
            }
            WASU_UserApi.activityList(pageNumber, 10, "1", "1").subscribe(new APIUtils.Result<WASU_Data<IronActivityBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    pageFailed();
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
            // Any other nowType, such as a popup row whose show name matches none of the four
            // branches, makes no request. The refresh is closed and "暂无数据" is shown, and whatever
            // adapter is attached stays, or none if OnTitleItemClick cleared it.
            refreshLayout.finishRefresh();
            showErrorMessage("暂无数据");
        }
    }

    /**
     * A failed page closes its indicator, and a failed load-more gives its page back so the next
     * one asks for it again.
     */
    private void pageFailed() {
        if (pageNumber == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // Example: a failed request for page 4 sets pageNumber back to 3, and the next
            // load-more adds one to ask for 4 again.
            pageNumber--;
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Builds the dropdown once. The layout is inflated against parentLayout for its layout params
     * without being attached to it. Its list uses verticalSelectAdapter, which starts on
     * leftSelectBeanList and reports taps to OnTitleItemClick on this activity. Both bean lists
     * are created empty here.
     */
    public void initPopWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout popupView = (LinearLayout) layoutInflater.inflate(R.layout.iron_pop_verticalselect, parentLayout, false);
        // Full screen width, with a height that wraps the list.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        verticalSelectRlv = popupView.findViewById(R.id.popRlv);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        verticalSelectRlv.setLayoutManager(linearLayoutManager);
        verticalSelectAdapter = new Iron_VerticalSelectAdapter<>(this);
        verticalSelectRlv.setAdapter(verticalSelectAdapter);
        verticalSelectAdapter.setOnItemClickListener(this);
        leftSelectBeanList = new ArrayList<>();

        rightSelectBeanList = new ArrayList<>();

        verticalSelectAdapter.setData(leftSelectBeanList);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置背景透明
        popupWindow.setFocusable(true);// 取得焦点
        popupWindow.setOutsideTouchable(true);// 点击外部消失
        popupWindow.update();

    }


    @Override
    public void onClick(View view) {
        // Each button fills itself with "#C21E36" and white text and gives the other button the
        // reverse colours. It then records its side in isLeft and sets nowType to its own label.
        // Unlike OnTitleItemClick, tapping the button that is already active still reloads from
        // page 1.
        switch (view.getId()) {
            case R.id.centerStudyLayout:
                isLeft = true;
                centerStudyLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                centerStudyText.setTextColor(Color.WHITE);
                cultureLayout.setBackgroundColor(Color.WHITE);
                cultureText.setTextColor(Color.parseColor("#C21E36"));
                nowType = "组织建设";
                refreshLayout.autoRefresh();
                break;
            case R.id.cultureLayout:
                isLeft = false;
                centerStudyLayout.setBackgroundColor(Color.WHITE);
                centerStudyText.setTextColor(Color.parseColor("#C21E36"));
                cultureLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                cultureText.setTextColor(Color.WHITE);
                nowType = "工会活动";
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Popup rows are matched by show name, so choosing the list already shown does nothing.
     */
    @Override
    public void OnTitleItemClick(int position) {
        if (!nowType.equals(verticalSelectAdapter.getItem(position).getShowName())) {
            // The adapter is detached at once, so the old rows disappear before the new request.
            // getData attaches the new adapter on page 1.
            recyclerView.setAdapter(null);
            if (isLeft) {
                leftSelectPosition = position;
            } else {
                rightSelectPosition = position;
            }
            nowType = verticalSelectAdapter.getItem(position).getShowName();
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void onMeetItemClick(View v, int position) {
    }


    /**
     * Shows the given users in a dialog. Each row's four columns are name, job number, duties and
     * department id, read by casting each bean to UserBody. The close icon dismisses the dialog.
     */
    public void showStudyPlanDialg(List<UserBody> data) {
        RxDialog rxDialog = new RxDialog(this);


        // Inflated with no parent, so the layout_ attributes on the XML root are ignored when it
        // is inflated.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.iron_dialog_studypeople, null);

        RecyclerView rlv = dialogView.findViewById(R.id.rlv_dialog);

        LinearLayoutManager linearLayoutManagerRlv = new LinearLayoutManager(this);
        linearLayoutManagerRlv.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(linearLayoutManagerRlv);

        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        rlv.setAdapter(fourCloumnAdapter);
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
                return ((UserBody) body).getDepartmentId();
            }

        });
        // The column getter is set before the data, so the rows are bound with the four UserBody
        // fields above.
        fourCloumnAdapter.setData(data);
        View closeImg_iron_dialog = dialogView.findViewById(R.id.closeImg_iron_dialog);
        closeImg_iron_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.dismiss();
            }
        });
        // The content is set only after the list is filled, and then the dialog is shown.
        rxDialog.setContentView(dialogView);
        rxDialog.show();
    }

}
