/*
 * Shows a screen whose horizontal strip of six named tabs decides which paged list fills one
 * shared content RecyclerView. Tapping a tab stores its name in nowType, relabels the four column
 * headers and starts a pull-to-refresh. The refresh listener resets pageNumber to 1 and calls
 * getContent, while load-more raises pageNumber and calls it again. getContent branches on nowType
 * to a WASU_UserApi list call of 10 rows, attaches the matching adapter on page 1, then replaces
 * or appends rows and closes the refresh or load-more indicator. nowType and pageNumber are shared
 * by every callback, and switchedFrom drops a reply that arrives after the tab changed.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.CaseWaringAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_BadActionAdaper;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.ThemeEducationAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.BadActionBean;
import com.bellelia.cili.zhdj.centeriron.bean.CaseInfoBean;
import com.bellelia.cili.zhdj.centeriron.bean.DailyWorkManifestBody;
import com.bellelia.cili.zhdj.centeriron.bean.IronCaseWaringBody;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.centeriron.bean.ThemeEducationBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the tab strip, the four-column rows and the bad-action rows; the
 * case-warning and theme-education adapters get anonymous listeners in onCreate instead.
 */
public class InspectionActivity extends BaseActivity implements View.OnClickListener,
        Iron_ScrollTitleAdapter.OnTitleItemClickListener, Iron_FourCloumnAdapter.OnItemClickListener, Iron_BadActionAdaper.BadActionAdapterOnItemClickListener {
    /**
     * titleRlv holds the tab strip; contentRlv holds the list of whichever tab is selected, and
     * its adapter is swapped on every page-1 load.
     */
    private RecyclerView titleRlv,contentRlv;
    /**
     * Vertical manager for contentRlv, handed to it again on each page-1 load.
     */
    private LinearLayoutManager linearLayoutManager;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Header row of column labels, made visible only for the tabs whose rows go into
     * fourCloumnAdapter.
     */
    private LinearLayout rlvTitleLayout;
    private RefreshLayout refreshLayout;
    /**
     * Page of the current list: 0 until the first refresh sets it to 1, then raised by load-more.
     * getContent replaces the rows when it is 1 and appends them for any higher page.
     */
    private int pageNumber = 0;
    //当前界面显示的内容
    private String nowType = "";

    //四列展示
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    //不良行为
    private Iron_BadActionAdaper badActionAdaper;
    //案例警示
    private CaseWaringAdapter caseWaringAdapter;
    //主题教育
    private ThemeEducationAdapter themeEducationAdapter;
    /**
     * The four header labels, whose text OnTitleItemClick sets per tab.
     */
    private TextView c1,c2,c3,c4;
    /**
     * Starts this screen from any Context without extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, InspectionActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_inspection);

        //初始化标题
        TextView convenientTitle = findViewById(R.id.tv_common_title);
        convenientTitle.setText("纪检监察");

        //标题栏返回键控件
        ImageView mIvBack = findViewById(R.id.iv_common_left);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow in the title bar closes this screen.
                finish();
            }
        });
        rlvTitleLayout = findViewById(R.id.rlvTitleLayout);
        c1 = findViewById(R.id.colummn1_iron);
        c2 = findViewById(R.id.colummn2_iron);
        c3 = findViewById(R.id.colummn3_iron);
        c4 = findViewById(R.id.colummn4_iron);
        titleRlv = findViewById(R.id.titleRlv_iron_activity);
        contentRlv = findViewById(R.id.rlv_wasu_news);

        // This one stays in the field and becomes the vertical manager used by contentRlv.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // This local shadows the field, so the horizontal manager goes only to the tab strip and
        // the field stays vertical.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(linearLayoutManager);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        // Each tab name is also the key compared in getContent, OnTitleItemClick and
        // OnColumnItemClick, so renaming a tab here means changing every one of those equals
        // checks.
        List<Iron_ShowNameBaseBean> beans = new ArrayList<>();
        beans.add(new Iron_ShowNameBaseBean("主题教育活动"));
        beans.add(new Iron_ShowNameBaseBean("案情通报"));
        beans.add(new Iron_ShowNameBaseBean("重要信息通报"));
        beans.add(new Iron_ShowNameBaseBean("不良行为数据库"));
        beans.add(new Iron_ShowNameBaseBean("案例警示教育"));
        beans.add(new Iron_ShowNameBaseBean("日常工作清单"));
        scrollTitleAdapter.setData(beans);
        scrollTitleAdapter.setOnItemClickListener(this);
        titleRlv.setAdapter(scrollTitleAdapter);


        //四列
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        fourCloumnAdapter.setOnItemClickListener(this);
        //不良行为
        badActionAdaper = new Iron_BadActionAdaper(this);
        badActionAdaper.setOnItemClickListener(this);
        //案例警示
        caseWaringAdapter = new CaseWaringAdapter(this);
        // The detail screen gets the project, publisher, creation time, intro and id of the tapped
        // row, all read from the adapter at that position.
        caseWaringAdapter.setSealAdapterItemClickListener(new CaseWaringAdapter.OnCaseWaringAdapterItemClickListener() {
            @Override
            public void onWaringItemClick(View v, int position) {
                CaseWaringDetailActivity.open(InspectionActivity.this, caseWaringAdapter.getItem(position).getProject(), caseWaringAdapter.getItem(position).getPublisher(), caseWaringAdapter.getItem(position).getCreateTime(),
                        caseWaringAdapter.getItem(position).getIntro(), caseWaringAdapter.getItem(position).getId());
            }
        });
        //主题教育
        themeEducationAdapter = new ThemeEducationAdapter(this);
        themeEducationAdapter.setOnItemClickListener(new ThemeEducationAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View v, int position) {
                // Here the whole row object is passed to the detail screen, not single fields.
                ThemeEducationDetailActivity.open(InspectionActivity.this, themeEducationAdapter.getItem(position));
            }
        });



        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over at page 1, so getContent will attach the tab's
                // adapter and replace its rows.
                pageNumber = 1;
                getContent();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNumber starts at 0, so a load-more before any refresh asks for page 1 and
                // goes down getContent's page-1 path, which calls finishRefresh.
                pageNumber+=1;
                getContent();
            }
        });
        // Water-drop header for pull-to-refresh and the classic footer for load-more.
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));


        //默认选择第一个
        scrollTitleAdapter.setSelectPosition(0);


    }

    /**
     * Loads page pageNumber of the list named by nowType and shows it. If nowType names no list,
     * it only reports that there is no data.
     */
    public void getContent(){
        // Captured at request time so each success callback can compare it with nowType when the
        // reply arrives.
        final String type = nowType;
        if (nowType.equals("案情通报")){
            // The adapter is swapped before the request of page 1, so the tab shows its own
            // adapter at once; a later page keeps it, so the list stays where it is.
            // fourCloumnAdapter is shared by three tabs with different row types, which is why
            // OnColumnItemClick casts items by nowType.
            if (pageNumber==1){
                contentRlv.setLayoutManager(linearLayoutManager);
                contentRlv.setAdapter(fourCloumnAdapter);
            }
            // Each list call asks for 10 rows at a time. For example, after page 1 and two
            // load-mores pageNumber is 3 and rows 21 to 30 are requested.
            WASU_UserApi.caseInfoList("",pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<CaseInfoBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // Page 1 came from a refresh, so that indicator is the one to stop. Any other
                    // page came from load-more, and is stepped back so the next pull asks for it
                    // again.
                    if (pageNumber==1){
                        refreshLayout.finishRefresh(false);
                    }else {
                        pageNumber-=1;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<CaseInfoBean> body) {
                    if (switchedFrom(type)) return;
                    if (pageNumber==1){
                        // setData replaces the list with this page; addData below appends it after
                        // the rows already shown.
                        fourCloumnAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else {
                        fourCloumnAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });

        }else if (nowType.equals("重要信息通报")){
            if (pageNumber==1){
                contentRlv.setLayoutManager(linearLayoutManager);
                contentRlv.setAdapter(fourCloumnAdapter);
            }
            // The request goes to a different endpoint, but the rows are the same CaseInfoBean
            // type and land in the same fourCloumnAdapter as the case notifications.
            WASU_UserApi.caseinfoimpList("",pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<CaseInfoBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (pageNumber==1){
                        refreshLayout.finishRefresh(false);
                    }else {
                        pageNumber-=1;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<CaseInfoBean> body) {
                    if (switchedFrom(type)) return;
                    if (pageNumber==1){
                        fourCloumnAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else {
                        fourCloumnAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });

        }else if (nowType.equals("不良行为数据库")){
            if (pageNumber==1){
                contentRlv.setLayoutManager(linearLayoutManager);
                contentRlv.setAdapter(badActionAdaper);
            }
            // The bad-action list uses its own adapter and row type, so its success path touches
            // only badActionAdaper.
            WASU_UserApi.badActionList(pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<BadActionBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (pageNumber==1){
                        refreshLayout.finishRefresh(false);
                    }else {
                        pageNumber-=1;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<BadActionBean> body) {
                    if (switchedFrom(type)) return;
                    if (pageNumber==1){
                        badActionAdaper.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else {
                        badActionAdaper.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else if (nowType.equals("案例警示教育")){
            if (pageNumber==1){
                contentRlv.setLayoutManager(linearLayoutManager);
                contentRlv.setAdapter(caseWaringAdapter);
            }
            // Case-warning rows are IronCaseWaringBody and go into caseWaringAdapter, whose click
            // listener in onCreate reads fields from them.
            WASU_UserApi.warnList(pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<IronCaseWaringBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (pageNumber==1){
                        refreshLayout.finishRefresh(false);
                    }else {
                        pageNumber-=1;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<IronCaseWaringBody> body) {
                    if (switchedFrom(type)) return;
                    if (pageNumber==1){
                        caseWaringAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else {
                        caseWaringAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else if (nowType.equals("日常工作清单")){
            if (pageNumber==1){
                contentRlv.setLayoutManager(linearLayoutManager);
                contentRlv.setAdapter(fourCloumnAdapter);
            }
            // Daily work rows are DailyWorkManifestBody, yet they share fourCloumnAdapter.
            // OnColumnItemClick therefore casts them back to that type for this tab.
            WASU_UserApi.queryWorkList(pageNumber,10,"").subscribe(new APIUtils.Result<WASU_Data<DailyWorkManifestBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (pageNumber==1){
                        refreshLayout.finishRefresh(false);
                    }else {
                        pageNumber-=1;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<DailyWorkManifestBody> body) {
                    if (switchedFrom(type)) return;
                    if (pageNumber==1){
                        fourCloumnAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else {
                        fourCloumnAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });

        }else if (nowType.equals("主题教育活动")){
            if (pageNumber==1){
                contentRlv.setLayoutManager(linearLayoutManager);
                contentRlv.setAdapter(themeEducationAdapter);
            }
            // Theme-education rows go to themeEducationAdapter, whose click listener passes the
            // whole row to the detail screen.
            WASU_UserApi.educationActList(pageNumber,10,"").subscribe(new APIUtils.Result<WASU_Data<ThemeEducationBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (pageNumber==1){
                        refreshLayout.finishRefresh(false);
                    }else {
                        pageNumber-=1;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<ThemeEducationBody> body) {
                    if (switchedFrom(type)) return;
                    if (pageNumber==1){
                        themeEducationAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    }else {
                        themeEducationAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else if (nowType.equals("网上举报")){
            showErrorMessage("暂无数据");
            refreshLayout.finishRefresh(false);
        }else{
            // Reached when nowType matches no list, for example while it is still empty before any
            // tab is chosen. Only the no-data message is shown, and the refresh indicator is
            // stopped as failed.
            showErrorMessage("暂无数据");
            refreshLayout.finishRefresh(false);
        }

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created for this screen.
        return null;
    }


    @Override
    public void OnTitleItemClick(int position) {
        // Tapping the tab that is already selected does nothing, so it neither clears nor reloads
        // the list.
        if (!nowType.equals(scrollTitleAdapter.getItem(position).getShowName())){
            // Runs before nowType changes, so the four-column rows of the old tab are gone before
            // the new tab's request starts.
            clearAdapter();
            nowType = scrollTitleAdapter.getItem(position).getShowName();
            //设置标题
            if (nowType.equals("日常工作清单")){
                c1.setText("年份");
                c2.setText("发布人");
                c3.setText("发布时间");
                c4.setText("清单名称");
            }else {
                c1.setText("通报时间");
                c2.setText("通报人");
                c3.setText("通报对象");
                c4.setText("查看详情");
            }
            // The header row is visible exactly for the three tabs that put their rows into
            // fourCloumnAdapter and hidden for the other adapters.
            if (nowType.equals("案情通报")){
                rlvTitleLayout.setVisibility(View.VISIBLE);
            }else if (nowType.equals("重要信息通报")){
                rlvTitleLayout.setVisibility(View.VISIBLE);
            }else if (nowType.equals("网上举报")){
                rlvTitleLayout.setVisibility(View.GONE);
            }else if (nowType.equals("不良行为数据库")){
                rlvTitleLayout.setVisibility(View.GONE);
            }else if (nowType.equals("案例警示教育")){
                rlvTitleLayout.setVisibility(View.GONE);
            }else if (nowType.equals("日常工作清单")){
                rlvTitleLayout.setVisibility(View.VISIBLE);
            }else if (nowType.equals("主题教育活动")){
                rlvTitleLayout.setVisibility(View.GONE);
            }
            // autoRefresh goes through the OnRefreshListener above, which resets pageNumber to 1
            // and calls getContent for the new nowType. While a request still runs it starts
            // nothing, and switchedFrom loads the new tab when that request answers.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * True when another tab was picked while the request for type ran. Its rows are then dropped,
     * since they are of another row type than the selected tab's, and the selected tab is loaded
     * in their place: the tap could not start its own refresh while this one ran.
     */
    private boolean switchedFrom(String type){
        // Example: tab A asks for page 1, and the user then taps tab B, so nowType becomes B. When
        // A's reply arrives, type is A and differs from nowType, so page 1 of B is requested here
        // and A's rows never reach any adapter.
        if (type.equals(nowType)){
            return false;
        }
        // Stops a load-more indicator that may belong to the dropped request. The refresh
        // indicator keeps running until the new request for the selected tab finishes it.
        refreshLayout.finishLoadmore(false);
        // Resetting to page 1 makes getContent attach the selected tab's adapter and replace its
        // rows rather than append them.
        pageNumber = 1;
        getContent();
        return true;
    }

    /**
     * Only fourCloumnAdapter is emptied. The other adapters keep their old rows, so a tab using
     * one of them shows those rows from the moment its adapter is attached until its page-1 reply
     * replaces them.
     */
    public void clearAdapter(){
        fourCloumnAdapter.setData(new ArrayList<>());


    }

    @Override
    public void OnColumnItemClick(int position) {
        //放大显示信息即可(数据)
        if (nowType.equals("案情通报")){
            // Fetches the full case record by the row's id and shows the single CaseInfoBean
            // returned in getRows in a dialog. On failure only the error message appears.
            WASU_UserApi.caseInfoDetails(((CaseInfoBean) fourCloumnAdapter.getItem(position)).getId()).subscribe(new APIUtils.Result<MeetingOutData<CaseInfoBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void success(MeetingOutData<CaseInfoBean> body) {
                    showCaseInfoDialog(body.getRows());
                }
            });
        }else if (nowType.equals("重要信息通报")){
            // Important-information rows use the lookdetails endpoint, but the reply has the same
            // shape and is shown in the same dialog.
            WASU_UserApi.lookdetails(((CaseInfoBean) fourCloumnAdapter.getItem(position)).getId()).subscribe(new APIUtils.Result<MeetingOutData<CaseInfoBean>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void success(MeetingOutData<CaseInfoBean> body) {
                    showCaseInfoDialog(body.getRows());
                }
            });
        }else if (nowType.equals("不良信息")){

        }else if (nowType.equals("日常工作清单")){
            // No request is made here; the dialog is filled straight from the row already loaded
            // in the list.
            showDaliyWorkDialog((DailyWorkManifestBody) fourCloumnAdapter.getItem(position));
        }

    }

    /**
     * Fills the dialog's four text fields from the record: the notified party in the title, the
     * message time, the notifier, and the case text as content.
     */
    public void showCaseInfoDialog(CaseInfoBean body){
        final RxDialog rxDialog = new RxDialog(this);
        // Inflated without a parent because RxDialog receives the view through setContentView
        // below.
        View view = LayoutInflater.from(this).inflate(R.layout.iron_dialog_caseinfo, null);
        TextView caseInfoTitle = view.findViewById(R.id.name_iron_dialog);
        caseInfoTitle.setText(body.getNotified());
        TextView time = view.findViewById(R.id.caseInfoTime_iron_dialog);
        time.setText(body.getMsgtime());
        TextView objecter = view.findViewById(R.id.caseinfoNotifer_iron_dialog);
        objecter.setText(body.getNotifier());
        TextView content = view.findViewById(R.id.caseInfoContent_iron_dialog);
        content.setText(body.getCaseinfo());
        View closeImg = view.findViewById(R.id.closeImg_iron_dialog);
        // The close image is the dialog's dismiss control, and its listener holds the final
        // rxDialog for that purpose.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.dismiss();
            }
        });

        rxDialog.setContentView(view);
        rxDialog.show();
    }

    /**
     * Reuses the case dialog layout and puts the work brief in the title, the release date in the
     * time slot, the specified object in the notifier slot and the work content in the body.
     */
    public void showDaliyWorkDialog(DailyWorkManifestBody body){
        final RxDialog rxDialog = new RxDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.iron_dialog_caseinfo, null);
        TextView caseInfoTitle = view.findViewById(R.id.name_iron_dialog);
        caseInfoTitle.setText(body.getWorkBrief());
        TextView time = view.findViewById(R.id.caseInfoTime_iron_dialog);
        time.setText(body.getReleaseDate());
        TextView objecter = view.findViewById(R.id.caseinfoNotifer_iron_dialog);
        objecter.setText(body.getSpecifiedObject());
        TextView content = view.findViewById(R.id.caseInfoContent_iron_dialog);
        content.setText(body.getWorkContent());
        View closeImg = view.findViewById(R.id.closeImg_iron_dialog);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.dismiss();
            }
        });

        rxDialog.setContentView(view);
        rxDialog.show();
    }

    @Override
    public void onBadActionItemClick(View view, int position) {
        BadActionActivity.open(this, badActionAdaper.getItem(position).getId(), badActionAdaper.getItem(position).getName());
    }
}
