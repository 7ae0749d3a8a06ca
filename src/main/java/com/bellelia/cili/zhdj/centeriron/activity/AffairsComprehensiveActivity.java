/*
 * Shows a two-tab screen for meetings and seals. Each tab drops a popup list of types, and picking
 * one sets nowType and starts a refresh. The refresh calls getData, which on page 1 swaps the
 * shared RecyclerView's layout manager and adapter and then fetches rows through WASU_UserApi.
 * nowType, pageNumber, isLeft and the two remembered popup positions are shared by the click
 * handlers, the refresh listeners and the request callbacks. Tapping a seal opens an application
 * form that posts through signetAdd, and tapping a meeting opens AffairsMeetingDetailActivity.
 * initPopWindow must run in onCreate before any tab is tapped.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_StudyAndSearchAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_StudyPlanAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_VerticalSelectAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.MeetListAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.SealAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.cili.zhdj.centeriron.bean.MeetListBody;
import com.bellelia.cili.zhdj.centeriron.bean.Seal;
import com.bellelia.cili.zhdj.centeriron.bean.SealApplyBody;
import com.bellelia.cili.zhdj.centeriron.bean.SelectItemBean;
import com.bellelia.cili.zhdj.centeriron.bean.StudyPlanBean;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AffairsComprehensiveActivity extends BaseActivity implements View.OnClickListener, Iron_VerticalSelectAdapter.OnTitleItemClickListener, MeetListAdapter.MeetAdapterOnItemClickListener {
    private LinearLayout centerStudyLayout;
    private TextView centerStudyText;
    private LinearLayout cultureLayout;
    private TextView cultureText;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private ImageView leftArrow;
    /**
     * Popup entries for the left tab. Their show names are the nowType values that getData
     * matches.
     */
    private List<SelectItemBean> leftSelectBeanList;
    private LinearLayoutManager linearLayoutManager;
    private MeetListAdapter meetListAdapter;
    private LinearLayout parentLayout;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ImageView rightArrow;
    /**
     * Popup entries for the right tab, matched by getData in the same way as the left list.
     */
    private List<SelectItemBean> rightSelectBeanList;
    private SealAdapter sealAdapter;
    private Iron_StudyAndSearchAdapter studyAndSearchAdapter;
    private Iron_StudyPlanAdapter studyPlanAdapter;
    private Iron_VerticalSelectAdapter<SelectItemBean> verticalSelectAdapter;
    private RecyclerView verticalSelectRlv;
    /**
     * Page being loaded. A refresh sets it to 1 before any request goes out, so its starting value
     * of 0 is never sent. Load-more raises it by one, and a failed load-more lowers it again.
     */
    private int pageNumber = 0;
    private String leftType = "会议展示";
    private String rightType = "印章中心";
    /**
     * Type that getData loads. It stays empty until the first pick, so a pull before any pick
     * falls to getData's last branch and reports no data.
     */
    private String nowType = "";
    /**
     * Last popup selection for each tab. It is restored when that tab opens the popup again,
     * because both tabs share one adapter whose data is swapped on each open.
     */
    private int leftSelectPosition = 0;
    private int rightSelectPosition = 0;
    /**
     * Which tab opened the popup last. OnTitleItemClick uses it to decide which remembered
     * position to update.
     */
    private boolean isLeft = true;

    /**
     * No presenter is created. Every request in this screen goes straight through WASU_UserApi's
     * static calls.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Starts the screen with no extras. Nothing is loaded until the user picks a type from a tab's
     * popup.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, AffairsComprehensiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_propaganda);
        ((TextView) findViewById(R.id.tv_common_title)).setText("党务综合");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.parentLayout = findViewById(R.id.parentLayout);
        this.centerStudyLayout = findViewById(R.id.centerStudyLayout);
        this.cultureLayout = findViewById(R.id.cultureLayout);
        // Both tab containers route to this activity's onClick(View), which tells them apart by
        // view id.
        this.centerStudyLayout.setOnClickListener(this);
        this.cultureLayout.setOnClickListener(this);
        this.centerStudyText = findViewById(R.id.centerStudyText);
        this.centerStudyText.setText("会议管理");
        this.cultureText = findViewById(R.id.cultureText);
        this.cultureText.setText("印章管理");
        this.leftArrow = findViewById(R.id.arrowLeft);
        this.rightArrow = findViewById(R.id.arrowRight);
        this.linearLayoutManager = new LinearLayoutManager(this);
        this.linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // One MeetListAdapter serves both meeting types and one SealAdapter serves both seal
        // types. getData decides which of them the RecyclerView shows.
        this.meetListAdapter = new MeetListAdapter(this);
        this.meetListAdapter.setOnItemClickListener(this);
        this.sealAdapter = new SealAdapter(this);
        this.sealAdapter.setSealAdapterItemClickListener(new SealAdapter.OnSealAdapterItemClickListener() {
            @Override
            public void onSealItemClick(View v, int position) {
                // Seals whose status is "0" ignore taps. Any other status opens the application
                // form for that seal.
                if (!sealAdapter.getItem(position).getStatus().equals("0")) {
                    showDialog(sealAdapter.getItem(position));
                }
            }
        });
        this.recyclerView = findViewById(R.id.rlv_wasu_news);
        this.refreshLayout = findViewById(R.id.refreshLayout);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1. OnTitleItemClick also reaches this point
                // through autoRefresh.
                pageNumber = 1;
                getData();
            }
        });
        this.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page. For example, with pages 1 and 2 shown, pageNumber
                // becomes 3; if that request fails, getData's error handler sets it back to 2.
                pageNumber++;
                getData();
            }
        });
        this.refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Must run before the tabs are tapped, since onClick and OnTitleItemClick use the
        // popupWindow and verticalSelectAdapter built there.
        initPopWindow();
    }

    /**
     * Builds a seal application form prefilled from the tapped seal. Its sure button checks the
     * name, then the use time, then the purpose, and reports only the first empty one while the
     * dialog stays open. Once all three are filled, it builds the request from the form, the
     * stored user and the seal, then posts it with signetAdd. The dialog closes whether the post
     * succeeds or fails.
     */
    public void showDialog(Seal item) {
        // Created once per dialog, so every sure tap in the same dialog overwrites and resends the
        // same object.
        final SealApplyBody applyBody = new SealApplyBody();
        final RxDialog rxDialog = new RxDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.iron_dialog_sealapply, null);
        final EditText name = view.findViewById(R.id.sealName);
        // The type and applicant fields are only prefilled. The body takes the type and the
        // applicant from item, so any edits to these two fields are not sent.
        EditText type = view.findViewById(R.id.sealType);
        type.setText(item.getType());
        final EditText sealUseTime = view.findViewById(R.id.sealUseTime);
        sealUseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar ca = Calendar.getInstance();
                // MONTH counts from zero, so March reads as 2 and is shifted to 3 for the picker.
                int mYear = ca.get(Calendar.YEAR);
                int mMonth = ca.get(Calendar.MONTH);
                int selectedMonth = mMonth + 1;
                int mDay = ca.get(Calendar.DAY_OF_MONTH);
                DatePicker pickerdate = new DatePicker(AffairsComprehensiveActivity.this, DatePicker.YEAR_MONTH_DAY);
                // Years run from 1900 to the current year, and the wheel opens on today.
                pickerdate.setRange(1900, mYear);
                pickerdate.setSelectedItem(mYear, selectedMonth, mDay);
                pickerdate.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picker's year, month and day strings are joined with hyphens. This
                        // text is later sent unchanged as the use time.
                        sealUseTime.setText(year + "-" + month + "-" + day);
                    }
                });
                pickerdate.show();
            }
        });
        final EditText sealUseFor = view.findViewById(R.id.sealUseFor);
        EditText sealApplyPeople = view.findViewById(R.id.sealApplyPeople);
        sealApplyPeople.setText(item.getApply());
        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order the form shows its fields, and each failure shows one
                // message and stops there.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showErrorMessage("请输入姓名");
                } else if (TextUtils.isEmpty(sealUseTime.getText().toString())) {
                    showErrorMessage("请选择使用时间");
                } else if (TextUtils.isEmpty(sealUseFor.getText().toString())) {
                    showErrorMessage("请填写用途");
                } else {
                    applyBody.setName(name.getText().toString());
                    // nameId comes from the stored user bean, not from the typed name, so the two
                    // can differ.
                    applyBody.setNameId(PreferManager.getInstance().getUserBean().getUserId());
                    applyBody.setPassName(item.getApply());
                    applyBody.setPurpose(sealUseFor.getText().toString());
                    applyBody.setSignet(item.getName());
                    applyBody.setSignetId(item.getId());
                    applyBody.setType(item.getType());
                    applyBody.setTime(sealUseTime.getText().toString());
                    // Both outcomes show a message through showErrorMessage and close the dialog,
                    // so a failed post has to be retried from a fresh dialog.
                    WASU_UserApi.signetAdd(applyBody).subscribe(new APIUtils.Result<Object>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            rxDialog.dismiss();
                        }

                        @Override
                        public void success(Object body) {
                            showErrorMessage("申请已提交！");
                            rxDialog.dismiss();
                        }
                    });
                }
            }
        });
        // Closes the form without sending anything.
        View cancle = view.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });
        rxDialog.setContentView(view);
        rxDialog.show();
    }

    /**
     * Loads one page for the current nowType. The layout manager and adapter are set again for
     * page 1 because the types share one RecyclerView, with a two-column grid for meetings and
     * seals and a vertical list for study plans; a later page keeps them, so the list stays where
     * it is. Each request asks for 10 rows.
     */
    public void getData() {
        // Captured so each callback can tell whether nowType changed while its request was
        // running; switchedFrom compares the two.
        final String type = this.nowType;
        if (this.nowType.equals("会议展示")) {
            if (this.pageNumber == 1) {
                this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                this.recyclerView.setAdapter(this.meetListAdapter);
            }
            WASU_UserApi.meetList(this.pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // A failed page 1 ends the refresh. A failed later page ends the load-more and
                    // steps the page back, so the next pull asks for that page again.
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(false);
                        return;
                    }
                    pageNumber--;
                    refreshLayout.finishLoadmore(false);
                }

                @Override
                public void success(WASU_Data<MeetListBody> body) {
                    if (switchedFrom(type)) {
                        return;
                    }
                    if (pageNumber == 1) {
                        // Page 1 replaces the adapter's rows, and a later page appends to them.
                        // Each path ends only the spinner that started the request.
                        meetListAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                        return;
                    }
                    meetListAdapter.addData(body.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            });
        } else if (this.nowType.equals("已签到的会议")) {
            if (this.pageNumber == 1) {
                this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                this.recyclerView.setAdapter(this.meetListAdapter);
            }
            WASU_UserApi.signMeetList("3", this.pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(false);
                        return;
                    }
                    pageNumber--;
                    refreshLayout.finishLoadmore(false);
                }

                @Override
                public void success(WASU_Data<MeetListBody> body) {
                    if (switchedFrom(type)) {
                        return;
                    }
                    if (pageNumber == 1) {
                        meetListAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                        return;
                    }
                    meetListAdapter.addData(body.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            });
        } else if (this.nowType.equals("学习计划")) {
            if (this.pageNumber == 1) {
                this.recyclerView.setLayoutManager(this.linearLayoutManager);
                this.recyclerView.setAdapter(this.studyPlanAdapter);
            }
            // The first argument is passed empty, and the call uses the same page and size as the
            // other types.
            WASU_UserApi.stuplanList("", this.pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<StudyPlanBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(false);
                        return;
                    }
                    pageNumber--;
                    refreshLayout.finishLoadmore(false);
                }

                @Override
                public void success(WASU_Data<StudyPlanBean> body) {
                    if (switchedFrom(type)) {
                        return;
                    }
                    if (pageNumber == 1) {
                        studyPlanAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                        return;
                    }
                    studyPlanAdapter.addData(body.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            });
        } else if (this.nowType.equals("印章中心")) {
            if (this.pageNumber == 1) {
                this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                this.recyclerView.setAdapter(this.sealAdapter);
            }
            // Paged like the meeting lists, with 10 rows per page and the last argument passed
            // empty.
            WASU_UserApi.sealList(this.pageNumber, 10, "").subscribe(new APIUtils.Result<WASU_Data<Seal>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(false);
                        return;
                    }
                    pageNumber--;
                    refreshLayout.finishLoadmore(false);
                }

                @Override
                public void success(WASU_Data<Seal> body) {
                    if (switchedFrom(type)) {
                        return;
                    }
                    if (pageNumber == 1) {
                        sealAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                        return;
                    }
                    sealAdapter.addData(body.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            });
        } else if (this.nowType.equals("我的申请")) {
            if (this.pageNumber == 1) {
                this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                this.recyclerView.setAdapter(this.sealAdapter);
            }
            // This request takes no paging arguments, so every answer is the whole list. Here
            // pageNumber only chooses which spinner to end, and a load-more replaces the rows.
            WASU_UserApi.mySignetList().subscribe(new APIUtils.Result<WASU_Data<Seal>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(false);
                        return;
                    }
                    pageNumber--;
                    refreshLayout.finishLoadmore(false);
                }

                @Override
                public void success(WASU_Data<Seal> body) {
                    if (switchedFrom(type)) {
                        return;
                    }
                    if (pageNumber == 1) {
                        sealAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                        return;
                    }
                    sealAdapter.setData(body.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            });
        } else {
            // Reached while nowType is still empty or holds a name that no branch matches. It ends
            // the refresh without a success flag and sends no request.
            this.refreshLayout.finishRefresh();
            showErrorMessage("暂无数据");
        }
    }

    /**
     * True when another type was picked while the request for type ran. Its rows are then dropped,
     * since the list now shows the picked type, and that type is loaded in their place: the pick
     * could not start its own refresh while this one ran.
     */
    private boolean switchedFrom(String type) {
        if (type.equals(this.nowType)) {
            return false;
        }
        // Only the load-more spinner is ended here. A running refresh stays open until the getData
        // call below answers, which then takes the page-1 path and ends it.
        this.refreshLayout.finishLoadmore(false);
        this.pageNumber = 1;
        getData();
        return true;
    }

    /**
     * Builds the one popup that both tabs reuse: a vertical list backed by verticalSelectAdapter.
     * It starts on the left tab's list with the first entry selected.
     */
    public void initPopWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated against parentLayout with attachToRoot false. This lets it
        // pick up layout parameters without being added to the screen.
        LinearLayout popupView = (LinearLayout) layoutInflater.inflate(R.layout.iron_pop_verticalselect, this.parentLayout, false);
        // Full width, height fitted to the items.
        this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.verticalSelectRlv = popupView.findViewById(R.id.popRlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.verticalSelectRlv.setLayoutManager(linearLayoutManager);
        this.verticalSelectAdapter = new Iron_VerticalSelectAdapter<>(this);
        this.verticalSelectRlv.setAdapter(this.verticalSelectAdapter);
        this.verticalSelectAdapter.setOnItemClickListener(this);
        // The left list holds the two meeting types and the right list the two seal types. Their
        // order sets the positions stored in leftSelectPosition and rightSelectPosition.
        this.leftSelectBeanList = new ArrayList<>();
        this.leftSelectBeanList.add(new SelectItemBean("会议展示"));
        this.leftSelectBeanList.add(new SelectItemBean("已签到的会议"));
        this.rightSelectBeanList = new ArrayList<>();
        this.rightSelectBeanList.add(new SelectItemBean("印章中心"));
        this.rightSelectBeanList.add(new SelectItemBean("我的申请"));
        this.verticalSelectAdapter.setData(this.leftSelectBeanList);
        this.verticalSelectAdapter.setSelectPosition(0);
        // The background drawable is set together with focusable and outside-touchable, which lets
        // a touch outside the popup or the back key dismiss it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.update();
    }

    @Override
    public void onClick(View v) {
        // Each tab marks itself as the open side before the popup shows. OnTitleItemClick then
        // stores the pick against that side.
        switch (v.getId()) {
            case R.id.centerStudyLayout:
                this.isLeft = true;
                // The chosen tab gets the red background with white text and the other tab is
                // reversed. The popup is then loaded with this side's list and its last selection
                // before it drops below the tab.
                this.centerStudyLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                this.centerStudyText.setTextColor(Color.WHITE);
                this.cultureLayout.setBackgroundColor(Color.WHITE);
                this.cultureText.setTextColor(Color.parseColor("#C21E36"));
                this.verticalSelectAdapter.setData(this.leftSelectBeanList);
                this.verticalSelectAdapter.setSelectPosition(this.leftSelectPosition);
                this.popupWindow.showAsDropDown(this.centerStudyLayout);
                return;
            case R.id.cultureLayout:
                this.isLeft = false;
                this.centerStudyLayout.setBackgroundColor(Color.WHITE);
                this.centerStudyText.setTextColor(Color.parseColor("#C21E36"));
                this.cultureLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                this.cultureText.setTextColor(Color.WHITE);
                this.verticalSelectAdapter.setData(this.rightSelectBeanList);
                this.verticalSelectAdapter.setSelectPosition(this.rightSelectPosition);
                this.popupWindow.showAsDropDown(this.cultureLayout);
                return;
            // Taps on any other view that uses this listener are ignored.
            default:
                return;
        }
    }

    @Override
    public void OnTitleItemClick(int position) {
        // Picking the type already shown does nothing. Otherwise the old adapter is detached so
        // its rows are not shown under the next layout manager. The selection is remembered for
        // the open side, and autoRefresh runs onRefresh, which resets to page 1 and calls getData.
        // While a request still runs it starts nothing, and switchedFrom loads the picked type
        // when that request answers.
        if (!this.nowType.equals(this.verticalSelectAdapter.getItem(position).getShowName())) {
            // Runs only for a new type, so repeating the current pick keeps both the rows and the
            // scroll position.
            this.recyclerView.setAdapter(null);
            if (this.isLeft) {
                this.leftSelectPosition = position;
            } else {
                this.rightSelectPosition = position;
            }
            this.nowType = this.verticalSelectAdapter.getItem(position).getShowName();
            this.refreshLayout.autoRefresh();
        }
    }

    /**
     * Shows a dialog listing users in four columns: name, job number, duties and department id. A
     * new adapter is made on each call and stored in fourCloumnAdapter, replacing the one from the
     * previous dialog.
     */
    public void showStudyPlanDialg(List<UserBody> data) {
        final RxDialog rxDialog = new RxDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.iron_dialog_studypeople, null);
        RecyclerView rlv = view.findViewById(R.id.rlv_dialog);
        LinearLayoutManager linearLayoutManagerRlv = new LinearLayoutManager(this);
        linearLayoutManagerRlv.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(linearLayoutManagerRlv);
        this.fourCloumnAdapter = new Iron_FourCloumnAdapter<>(this);
        rlv.setAdapter(this.fourCloumnAdapter);
        // The adapter hands back each row as Iron_FourCloumnBean. Every row came from data, a
        // List<UserBody>, so the cast back to UserBody holds.
        this.fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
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
        this.fourCloumnAdapter.setData(data);
        // The close image is the dialog's only way out in this code; it just dismisses the dialog.
        View closeImg_iron_dialog = view.findViewById(R.id.closeImg_iron_dialog);
        closeImg_iron_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });
        rxDialog.setContentView(view);
        rxDialog.show();
    }

    @Override
    public void onMeetItemClick(View v, int position) {
        if (this.meetListAdapter.getItem(position).getMeet() != null) {
            AffairsMeetingDetailActivity.open(this, this.meetListAdapter.getItem(position).getMeet().getSubject(), this.meetListAdapter.getItem(position).getMeet().getId(), this.meetListAdapter.getItem(position).getMeet().getSubject(), this.meetListAdapter.getItem(position).getMeet().getPresentername(), this.meetListAdapter.getItem(position).getMeet().getStartTime(), this.meetListAdapter.getItem(position).getMeet().getIntroduce(), this.meetListAdapter.getItem(position).getMeet().getInmeet().equals("Y"), 3, this.meetListAdapter.getItem(position).getMeet().getPresenterId().equals(PreferManager.getInstance().getUserBean().getUserId()));
        } else {
            AffairsMeetingDetailActivity.open(this, this.meetListAdapter.getItem(position).getSubject(), this.meetListAdapter.getItem(position).getId(), this.meetListAdapter.getItem(position).getSubject(), this.meetListAdapter.getItem(position).getUsername(), this.meetListAdapter.getItem(position).getStart_time(), "", true, 3, this.meetListAdapter.getItem(position).getUserid().equals(PreferManager.getInstance().getUserBean().getUserId()));
        }
    }
}
