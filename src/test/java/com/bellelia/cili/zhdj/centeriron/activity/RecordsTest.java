/*
 * Covers three record screens as admin, each a list split into tabs by the activityChannel view.
 * Tests first sign in through WASU_UserApi so that records exist, then open a screen, switch tabs
 * with tab and await each tab's rows. openFirst then opens the first row, and the test checks the
 * detail's extras and sign-in label. Two tests load a further page and require that the
 * RecyclerView keeps the same LayoutManager.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.loadMore;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pass;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 参会记录, 活动记录 and 活动报名记录: the records by tab, and the tapped record's detail. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("admin");
    }

    private static void tab(Activity activity, int position) {
        // pass(2) comes before every tab tap; the tap at position in activityChannel then switches
        // which records the shared list shows.
        pass(2);
        tap(activity.findViewById(R.id.activityChannel), position);
    }

    /** Pulls up for the next page; the grid the user scrolled is the one still shown after it. */
    private static void loadMoreKeepsTheGrid(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        // The manager is captured before loading so assertSame can detect a replacement, which
        // would lose the scrolled position.
        RecyclerView.LayoutManager grid = list.getLayoutManager();
        loadMore(activity);
        assertSame(grid, list.getLayoutManager());
    }

    /** Taps the first record and waits for its detail to load the person in charge. */
    private static ReportedActiveDetailActivity openFirst(RecyclerView list, String inCharge) throws Exception {
        tap(list, 0);
        ReportedActiveDetailActivity detail = follow(ReportedActiveDetailActivity.class);
        // The title reads 活动负责人 followed by the name, so the wait ends only once the detail's own
        // request has filled it in.
        TestBackend.await(() -> text(detail, R.id.title_iron_meetingDetail).equals("活动负责人" + inCharge));
        return detail;
    }

    @Test
    public void meetingRecordsShowTheSignedMeetings() throws Exception {
        // the user signs in to a 三会一课 meeting and a 党务综合 meeting
        TestBackend.call(WASU_UserApi.meetingSign("302", "1"));
        // These calls go straight to the backend rather than through the UI, so the signed
        // meetings exist before the screen opens.
        TestBackend.call(WASU_UserApi.meetManageSign("201", "3"));
        MeetingRecordActivity activity = fromMainMenu("参会记录", MeetingRecordActivity.class);
        assertEquals("参会记录", text(activity, R.id.tv_common_title));
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 3, "2018年第一季度支部党员大会");
        assertTrue(row(list, 0).contains("李小红"));
        assertTrue(row(list, 1).contains("2018年第二季度支部党员大会"));
        assertTrue(row(list, 2).contains("4月份支部委员会"));
        // Tab 0 holds the three 三会一课 meetings; tab 1 holds the 党务综合 ones, with each time shown as
        // start-end.
        tab(activity, 1);
        awaitRows(list, 3, "第四季度党务工作推进会");
        assertTrue(row(list, 2).contains("基层党组织换届工作培训会"));
        assertTrue(row(list, 0).contains("2026-12-22 09:00-2026-12-22 11:30"));

        // a row opens its record, which can't be signed again
        ReportedActiveDetailActivity detail = openFirst(list, "张建国");
        // The detail opens with type 3, the same 3 passed to meetManageSign.
        assertEquals("3", detail.getIntent().getStringExtra("type"));
        // 已签到 shows the record was signed earlier by the meetManageSign call.
        assertEquals("已签到", text(detail, R.id.signIn_iron_meetingDetail));
    }

    @Test
    public void meetingRecordsLoadMoreWhereTheListIs() throws Exception {
        TestBackend.call(WASU_UserApi.meetingSign("302", "1"));
        MeetingRecordActivity activity = fromMainMenu("参会记录", MeetingRecordActivity.class);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 3, "2018年第一季度支部党员大会");
        RecyclerView.LayoutManager grid = list.getLayoutManager();
        pass(2);
        // autoLoadmore has to return true. The main looper is then idled so the load's callbacks
        // run before the checks.
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadmore());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(grid, list.getLayoutManager());
        // Only one page exists, so the load adds nothing and the count stays at 3.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void activityRecordsByTab() throws Exception {
        // educationSign with te1 and type 6 signs the admin in to the theme education listed on
        // tab 2.
        TestBackend.call(WASU_UserApi.educationSign("te1", "6"));
        ActivityRecordActivity activity = fromMainMenu("活动记录", ActivityRecordActivity.class);
        assertEquals("活动记录", text(activity, R.id.tv_common_title));
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 1, "职工趣味运动会");
        tab(activity, 1);
        awaitRows(list, 1, "青年志愿者植树活动");
        assertTrue(row(list, 0).contains("赵丽娟"));
        tab(activity, 2);
        awaitRows(list, 1, "“不忘初心、牢记使命”主题教育专题党课");

        ReportedActiveDetailActivity detail = openFirst(list, "张建国");
        // Type 6 matches the educationSign call; time and content are checked by prefix only.
        assertEquals("6", detail.getIntent().getStringExtra("type"));
        assertTrue(text(detail, R.id.time_iron_meetingDetail).startsWith("活动时间2019-06-20 09:00"));
        assertTrue(text(detail, R.id.content_iron_meetingDetail).startsWith("由镇党委书记讲授专题党课"));
    }

    @Test
    public void appliedActivitiesOpenSignableRecords() throws Exception {
        // This screen is opened directly rather than from the main menu.
        ActivityReportedHistory activity = open(ActivityReportedHistory.class, ActivityReportedHistory::open);
        assertEquals("活动报名记录", text(activity, R.id.tv_common_title));
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 2, "职工趣味运动会");
        assertTrue(row(list, 1).contains("劳模先进事迹报告会"));
        tab(activity, 1);
        awaitRows(list, 1, "青年志愿者植树活动");

        ReportedActiveDetailActivity detail = openFirst(list, "赵丽娟");
        // Records from this screen open with canSign true and show 签到, unlike the signed records
        // above, which show 已签到.
        assertEquals("611", detail.getIntent().getStringExtra("id"));
        assertEquals("5", detail.getIntent().getStringExtra("type"));
        assertTrue(detail.getIntent().getBooleanExtra("canSign", false));
        assertEquals("签到", text(detail, R.id.signIn_iron_meetingDetail));
    }

    @Test
    public void loadingMoreRecordsKeepsTheGridInPlace() throws Exception {
        ActivityRecordActivity records = fromMainMenu("活动记录", ActivityRecordActivity.class);
        awaitRows(records.findViewById(R.id.rlv_wasu_news), 1, "职工趣味运动会");
        // Both screens get the same load-more check, each after its first rows are in.
        loadMoreKeepsTheGrid(records);

        ActivityReportedHistory applied = open(ActivityReportedHistory.class, ActivityReportedHistory::open);
        awaitRows(applied.findViewById(R.id.rlv_wasu_news), 2, "职工趣味运动会");
        loadMoreKeepsTheGrid(applied);
    }
}
