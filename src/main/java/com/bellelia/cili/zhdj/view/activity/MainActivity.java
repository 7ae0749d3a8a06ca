/*
 * Hosts the main screen: a toolbar, a bottom RadioGroup of tabs, and a container holding one page
 * fragment at a time. onCreate wires the group to onCheckedChanged and then checks the home tab,
 * which builds the first page; each later tab change creates a fresh fragment through createPage
 * and replaces the previous one. The options menu lists 24 titles, and onOptionsItemSelected
 * matches the tapped item's title text to start the matching screen, so every title must be
 * spelled identically in both methods.
 */
package com.bellelia.cili.zhdj.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.activity.ActivityRecordActivity;
import com.bellelia.cili.zhdj.centeriron.activity.AffairsComprehensiveActivity;
import com.bellelia.cili.zhdj.centeriron.activity.CadreListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.InspectionActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_MemberStyleActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NetReportBeginActivity;
import com.bellelia.cili.zhdj.centeriron.activity.LabourUnionActivity;
import com.bellelia.cili.zhdj.centeriron.activity.MeetingRecordActivity;
import com.bellelia.cili.zhdj.centeriron.activity.OrganizationalWorkActivity;
import com.bellelia.cili.zhdj.centeriron.activity.PartyCalculate;
import com.bellelia.cili.zhdj.centeriron.activity.PartyPayActivity;
import com.bellelia.cili.zhdj.centeriron.activity.PropagandaActivity;
import com.bellelia.cili.zhdj.centeriron.activity.ShipStatisticsActivity;
import com.bellelia.cili.zhdj.centeriron.activity.TaskManagerActivty;
import com.bellelia.cili.zhdj.centeriron.activity.VanguardModelListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.YouthLeagueActivity;
import com.bellelia.cili.zhdj.centeriron.fragment.Iron_HomePage_Fragment;
import com.bellelia.cili.zhdj.cili.SmallWishFragment;
import com.bellelia.cili.zhdj.cili.ThingToDoFragment;
import com.bellelia.cili.zhdj.cili.activity.MailEditActivity;
import com.bellelia.cili.zhdj.cili.activity.NetDoActivity;
import com.bellelia.cili.zhdj.cili.activity.OrgLIfeListActivity;
import com.bellelia.cili.zhdj.cili.activity.TwoLearnDoOneActivity;
import com.bellelia.cili.zhdj.cili.activity.WorkGuideListActivity;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.wasuview.MyActActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_TvLiveActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_ActivityFragment;
import com.bellelia.cili.zhdj.wasuview.WASU_UserFragment;

/**
 * The main screen: the tab pages over a bottom bar, and a menu entry for each screen that no page
 * opens.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static void open(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The toolbar becomes the action bar, which is where the options menu built below appears.
        setSupportActionBar(findViewById(R.id.toolbar_main));
        RadioGroup tabs = findViewById(R.id.tabs_main);
        // The listener is set before check, so the initial check reaches onCheckedChanged and
        // loads the home page; swapping these two lines would leave the container empty at start.
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.tab_home);
    }

    /** The tab whose page is shown. */
    private int shownTab;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup.check reports the new tab twice (the button's change, then the group's): one
        // page a tab, or the first would be dropped while its requests are still out
        if (checkedId == shownTab) {
            return;
        }
        // Recorded before the page is built, so even a tab id without a page counts as shown and a
        // repeated report of it is ignored.
        shownTab = checkedId;
        Fragment page = createPage(checkedId);
        // A tab id with no case in createPage gets null and leaves the current page in place.
        if (page != null) {
            // replace removes the old page, so returning to a tab builds a new fragment rather
            // than restoring the old one; commit is asynchronous and applies after this callback
            // returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_main, page).commit();
        }
    }

    private Fragment createPage(int tabId) {
        // Five tab ids have pages; each call returns a new instance, so no page state carries over
        // between switches.
        switch (tabId) {
            case R.id.tab_home:
                return new Iron_HomePage_Fragment();
            case R.id.tab_affairs:
                return new WASU_ActivityFragment();
            case R.id.tab_wish:
                return new SmallWishFragment();
            case R.id.tab_todo:
                return new ThingToDoFragment();
            case R.id.tab_mine:
                return new WASU_UserFragment();
            default:
                return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added by title only, with no ids, so the title text is the only link to the
        // action in onOptionsItemSelected; renaming an entry here means renaming its case too.
        menu.add("党费计算器");
        menu.add("参会记录");
        menu.add("活动记录");
        menu.add("工会工作");
        menu.add("共青团工作");
        menu.add("党费缴纳");
        menu.add("党务综合");
        menu.add("任务中心");
        menu.add("宣传工作");
        menu.add("党费统计");
        menu.add("纪检监察");
        menu.add("网上举报");
        menu.add("组织生活会");
        menu.add("干部管理");
        menu.add("组织工作");
        menu.add("办事指南");
        menu.add("书记信箱");
        menu.add("两学一做");
        menu.add("视频直播");
        menu.add("我的活动");
        menu.add("网上学习");
        menu.add("行程筛选");
        menu.add("员工秀场");
        menu.add("党员风采");
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The title string selects the action; a title with no matching case falls through to the
        // superclass's default handling.
        switch (item.getTitle().toString()) {
            case "党费计算器":
                PartyCalculate.open(this);
                return true;
            case "参会记录":
                MeetingRecordActivity.open(this);
                return true;
            case "活动记录":
                ActivityRecordActivity.open(this);
                return true;
            case "工会工作":
                LabourUnionActivity.open(this);
                return true;
            case "共青团工作":
                YouthLeagueActivity.open(this);
                return true;
            case "党费缴纳":
                PartyPayActivity.open(this);
                return true;
            case "党务综合":
                AffairsComprehensiveActivity.open(this);
                return true;
            case "任务中心":
                TaskManagerActivty.open(this);
                return true;
            case "宣传工作":
                PropagandaActivity.open(this);
                return true;
            case "党费统计":
                ShipStatisticsActivity.open(this);
                return true;
            case "纪检监察":
                InspectionActivity.open(this);
                return true;
            case "网上举报":
                Iron_NetReportBeginActivity.open(this);
                return true;
            case "组织生活会":
                // The organisation-life feed of kind 7 (组织生活会), for the user's own organisation
                OrgLIfeListActivity.open(this, "组织生活会", "7", "组织生活");
                return true;
            case "干部管理":
                CadreListActivity.open(this);
                return true;
            case "组织工作":
                OrganizationalWorkActivity.open(this);
                return true;
            case "办事指南":
                WorkGuideListActivity.open(this);
                return true;
            case "书记信箱":
                MailEditActivity.open(this);
                return true;
            case "两学一做":
                TwoLearnDoOneActivity.open(this);
                return true;
            case "视频直播":
                WASU_TvLiveActivity.open(this);
                return true;
            case "我的活动":
                MyActActivity.open(this);
                return true;
            case "网上学习":
                NetDoActivity.open(this);
                return true;
            case "行程筛选":
                // The only entry started with an explicit Intent here rather than through an open
                // helper.
                startActivity(new Intent(this, OrderFilterActivity.class));
                return true;
            case "员工秀场":
                Iron_MemberStyleActivity.open(this);
                return true;
            case "党员风采":
                // The menu title is passed on as the text the list screen receives.
                VanguardModelListActivity.open(this, "党员风采");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter for this screen, so the base class stores null.
        return null;
    }
}
