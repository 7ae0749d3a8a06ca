/*
 * A propaganda-work screen whose list content depends on a category picked from a drop-down. Two
 * tab layouts each open one shared popup with their own category names. Picking a new category
 * sets nowType and starts a refresh, and getData then loads pages of 10 from one of three
 * WASU_UserApi lists. Study meetings and research topics go into a two-column grid; study plans go
 * into a vertical list. pageNumber is shared by refresh, which resets it to 1, and load-more,
 * which increments it. Nothing loads until a category is picked, because onCreate never fetches.
 * Tapping a study plan loads its people into a four-column dialog.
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
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_StudyAndSearchAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_StudyPlanAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_VerticalSelectAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.cili.zhdj.centeriron.bean.SearchTopicBean;
import com.bellelia.cili.zhdj.centeriron.bean.SelectItemBean;
import com.bellelia.cili.zhdj.centeriron.bean.StudyPlanBean;
import com.bellelia.cili.zhdj.centeriron.bean.StumeetingBean;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class PropagandaActivity extends BaseActivity implements View.OnClickListener, Iron_VerticalSelectAdapter.OnTitleItemClickListener, Iron_StudyAndSearchAdapter.StuSeaAdapterOnItemClickListener, Iron_StudyPlanAdapter.StudyPlanAdapterOnItemClickListener {
    private RecyclerView recyclerView, verticalSelectRlv;
    private RefreshLayout refreshLayout;
    private Iron_VerticalSelectAdapter<SelectItemBean> verticalSelectAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout centerStudyLayout, cultureLayout, parentLayout;
    private TextView centerStudyText, cultureText;
    private ImageView leftArrow, rightArrow;
    private Iron_StudyAndSearchAdapter studyAndSearchAdapter;
    private Iron_StudyPlanAdapter studyPlanAdapter;
    private PopupWindow popupWindow;
    /**
     * Starts at 0. A refresh sets it to 1 and a load-more adds 1, and the value 1 is what makes
     * getData rebind the list and replace its data instead of appending.
     */
    private int pageNumber = 0;

    /**
     * nowType stays empty until a category is picked. Any value without a branch in getData,
     * including the empty start value and every right-tab name, ends in the no-data branch.
     */
    private String leftType = "学习会", rightType = "项目管理理念", nowType = "";
    private List<SelectItemBean> leftSelectBeanList, rightSelectBeanList;
    /**
     * Each tab remembers its own selected row, so reopening a tab highlights the row last picked
     * there.
     */
    private int leftSelectPosition = 0, rightSelectPosition = 0;
    /**
     * Records which tab opened the popup, so OnTitleItemClick knows which remembered position to
     * update.
     */
    private boolean isLeft = true;

    public static void open(Context context) {
        Intent intent = new Intent(context, PropagandaActivity.class);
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

        TextView title = this.findViewById(R.id.tv_common_title);
        title.setText("宣传工作");
        ImageView backIv = this.findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PropagandaActivity.this.finish();
            }
        });

        // Must be looked up before initPopWindow runs, because it serves as the parent when the
        // popup view is inflated.
        parentLayout = this.findViewById(R.id.parentLayout);
        centerStudyLayout = this.findViewById(R.id.centerStudyLayout);
        cultureLayout = this.findViewById(R.id.cultureLayout);
        centerStudyLayout.setOnClickListener(this);
        cultureLayout.setOnClickListener(this);

        centerStudyText = this.findViewById(R.id.centerStudyText);
        cultureText = this.findViewById(R.id.cultureText);
        leftArrow = this.findViewById(R.id.arrowLeft);
        rightArrow = this.findViewById(R.id.arrowRight);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        studyAndSearchAdapter = new Iron_StudyAndSearchAdapter<>(this);
        // Item clicks in the grid go to this anonymous listener and not to the activity's own
        // onStudyOrSearchItemClick. It passes the item's title, publisher, time, content and image
        // path to the detail screen as separate values.
        studyAndSearchAdapter.setOnItemClickListener(new Iron_StudyAndSearchAdapter.StuSeaAdapterOnItemClickListener() {
            @Override
            public void onStudyOrSearchItemClick(View view, int position) {
                StuAndSearchDetailActivity.open(PropagandaActivity.this,studyAndSearchAdapter.getItem(position).getTitleText(),studyAndSearchAdapter.getItem(position).getReleaseName(),studyAndSearchAdapter.getItem(position).getCreateTimeText(),studyAndSearchAdapter.getItem(position).getContentText(),studyAndSearchAdapter.getItem(position).getImgPath());
            }
        });

        studyPlanAdapter = new Iron_StudyPlanAdapter(this);
        // Plan rows report clicks to onStudyPlanItemClick, which loads that plan's people.
        studyPlanAdapter.setOnItemClickListener(this);

        recyclerView = this.findViewById(R.id.rlv_wasu_news);
        refreshLayout = this.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting page 1 makes getData reattach the matching layout manager and adapter
                // and replace the list contents.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the fetch; each error callback steps it back, so
                // a failed page is requested again.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // 初始化弹窗
        initPopWindow();

    }

    // 学习会、调研课程 使用 studyAndSearchAdapter
    // 学习计划 使用 studyPlanAdapter
    public void getData() {
        // The layout manager and adapter are reattached when page 1 is fetched (a refresh or a
        // type switch), which also switches between a 2-column grid and a plain list. A later
        // page keeps them, so the list stays where it was scrolled.
        if (nowType.equals("学习会")) {
            if (pageNumber == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(studyAndSearchAdapter);
            }
            // Each list call passes an empty first argument and asks for 10 rows per page.
            WASU_UserApi.stumeetingList("", pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<StumeetingBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // The error path closes the refresh header and the load-more footer. A failed
                    // load-more steps the page back, so the next load-more asks for it again.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }

                @Override
                public void success(WASU_Data<StumeetingBean> body) {
                    if (pageNumber == 1) {
                        // Page 1 replaces the adapter's rows and closes the refresh header; later
                        // pages append and close the load-more footer.
                        studyAndSearchAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        studyAndSearchAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (nowType.equals("调研课程")) {
            if (pageNumber == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(studyAndSearchAdapter);
            }
            WASU_UserApi.sreachtopicList("", pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<SearchTopicBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // Same error handling as the study meeting branch: both indicators close, and
                    // a failed later page is undone.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }

                @Override
                public void success(WASU_Data<SearchTopicBean> body) {
                    if (pageNumber == 1) {
                        studyAndSearchAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        studyAndSearchAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (nowType.equals("学习计划")) {
            if (pageNumber == 1) {
                // Plan rows use the vertical manager created once in onCreate instead of a new
                // grid.
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(studyPlanAdapter);
            }
            WASU_UserApi.stuplanList("", pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<StudyPlanBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }

                @Override
                public void success(WASU_Data<StudyPlanBean> body) {
                    if (pageNumber == 1) {
                        studyPlanAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        studyPlanAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else {
            // Reached for an empty nowType or any right-tab category. Both indicators are closed
            // here so a spinner does not keep running when nothing is fetched.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            showErrorMessage("暂无数据");
        }
    }


    // 创建下拉选择弹窗
    public void initPopWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating against parentLayout without attaching lets the popup root resolve its layout
        // params while the popup window stays its owner.
        LinearLayout popupView = (LinearLayout) layoutInflater.inflate(R.layout.iron_pop_verticalselect, parentLayout, false);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        verticalSelectRlv = popupView.findViewById(R.id.popRlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        verticalSelectRlv.setLayoutManager(linearLayoutManager);
        verticalSelectAdapter = new Iron_VerticalSelectAdapter<>(this);
        verticalSelectRlv.setAdapter(verticalSelectAdapter);
        verticalSelectAdapter.setOnItemClickListener(this);

        leftSelectBeanList = new ArrayList<>();
        leftSelectBeanList.add(new SelectItemBean("学习会"));
        leftSelectBeanList.add(new SelectItemBean("学习计划"));
        leftSelectBeanList.add(new SelectItemBean("调研课程"));
        rightSelectBeanList = new ArrayList<>();
        rightSelectBeanList.add(new SelectItemBean("项目管理理念"));
        rightSelectBeanList.add(new SelectItemBean("项目精神"));
        rightSelectBeanList.add(new SelectItemBean("项目建设目标"));
        rightSelectBeanList.add(new SelectItemBean("制度文化建设"));
        rightSelectBeanList.add(new SelectItemBean("物质文化建设"));

        // The popup starts with the left-tab categories and the first row selected, matching
        // leftSelectPosition's initial 0.
        verticalSelectAdapter.setData(leftSelectBeanList);
        verticalSelectAdapter.setSelectPosition(0);
        // A background drawable is set alongside focusable and outside-touchable, so a tap outside
        // the popup closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab click gives the chosen tab the red fill and white text and gives the other
            // tab the reverse. It then loads that tab's list into the shared adapter, restores
            // that tab's remembered row, and drops the popup below the tab.
            case R.id.centerStudyLayout:
                isLeft = true;
                centerStudyLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                centerStudyText.setTextColor(Color.WHITE);
                cultureLayout.setBackgroundColor(Color.WHITE);
                cultureText.setTextColor(Color.parseColor("#C21E36"));
                verticalSelectAdapter.setData(leftSelectBeanList);
                verticalSelectAdapter.setSelectPosition(leftSelectPosition);
                popupWindow.showAsDropDown(centerStudyLayout);
                break;
            case R.id.cultureLayout:
                isLeft = false;
                centerStudyLayout.setBackgroundColor(Color.WHITE);
                centerStudyText.setTextColor(Color.parseColor("#C21E36"));
                cultureLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                cultureText.setTextColor(Color.WHITE);
                verticalSelectAdapter.setData(rightSelectBeanList);
                verticalSelectAdapter.setSelectPosition(rightSelectPosition);
                popupWindow.showAsDropDown(cultureLayout);
                break;
        }
    }

    @Override
    public void OnTitleItemClick(int position) {
        // Picking the category already shown does nothing. Otherwise the row is stored for the tab
        // that opened the popup, and autoRefresh triggers onRefresh, which sets page 1 and calls
        // getData.
        if (!nowType.equals(verticalSelectAdapter.getItem(position).getShowName())){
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
    public void onStudyOrSearchItemClick(View v, int position) {
        if (nowType.equals("学习会")) {

        }
    }

    /**
     * Each call builds a new adapter and dialog. The cast in each column getter assumes every row
     * is a UserBody; the columns show name, job number, duties and department id.
     */
    public void showStudyPlanDialg(List<UserBody> data) {
        final RxDialog rxDialog = new RxDialog(this);
        // Inflated with no parent, because the view is handed to the dialog through
        // setContentView.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.iron_dialog_studypeople, null);
        RecyclerView rlv = dialogView.findViewById(R.id.rlv_dialog);
        final LinearLayoutManager linearLayoutManagerRlv = new LinearLayoutManager(this);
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
        fourCloumnAdapter.setData(data);
        // The close image is the dialog's own way to dismiss itself; rxDialog is final so this
        // listener can reach it.
        View closeImg_iron_dialog = dialogView.findViewById(R.id.closeImg_iron_dialog);
        closeImg_iron_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });
        rxDialog.setContentView(dialogView);
        rxDialog.show();
    }

    /**
     * Holds the adapter of the most recent dialog; each showStudyPlanDialg call replaces it.
     */
    private Iron_FourCloumnAdapter fourCloumnAdapter;

    @Override
    public void onStudyPlanItemClick(View v, int position) {
        // Fetches the people of the tapped plan by its sid. Success opens the dialog with the
        // returned rows; an error only shows the message.
        WASU_UserApi.stuplanPeople(studyPlanAdapter.getItem(position).getSid()).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<UserBody> body) {
                showStudyPlanDialg(body.getRows());
            }
        });
    }
}
