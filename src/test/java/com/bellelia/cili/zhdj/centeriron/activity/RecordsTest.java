package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.centeriron.activity.Screens.awaitRows;
import static com.bellelia.cili.zhdj.centeriron.activity.Screens.fromMenu;
import static com.bellelia.cili.zhdj.centeriron.activity.Screens.next;
import static com.bellelia.cili.zhdj.centeriron.activity.Screens.pass;
import static com.bellelia.cili.zhdj.centeriron.activity.Screens.row;
import static com.bellelia.cili.zhdj.centeriron.activity.Screens.rowView;
import static com.bellelia.cili.zhdj.centeriron.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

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
        pass(2);
        rowView((RecyclerView) activity.findViewById(R.id.activityChannel), position).performClick();
    }

    @Test
    public void meetingRecordsShowTheSignedMeetingsAndASignInJoinsThem() throws Exception {
        MeetingRecordActivity activity = fromMenu("参会记录", MeetingRecordActivity.class);
        assertEquals("参会记录", text(activity, R.id.tv_common_title));
        RecyclerView list = Screens.list(activity);
        awaitRows(list, 2, "2018年第一季度支部党员大会");
        assertTrue(row(list, 0).contains("李小红"));
        assertTrue(row(list, 1).contains("4月份支部委员会"));
        tab(activity, 1);
        awaitRows(list, 1, "党务工作例会");
        assertTrue(row(list, 0).contains("2018-04-02 14:00-2018-04-02 16:00"));

        // a row opens its record, which can't be signed again
        rowView(list, 0).performClick();
        ReportedActiveDetailActivity detail = next(ReportedActiveDetailActivity.class);
        assertEquals("3", detail.getIntent().getStringExtra("type"));
        TestBackend.await(() -> text(detail, R.id.title_iron_meetingDetail).equals("活动负责人张建国"));
        assertEquals("已签到", text(detail, R.id.signIn_iron_meetingDetail));

        // signing in to another meeting adds it to the 三会会议 tab
        final boolean[] signed = {false};
        WASU_UserApi.meetingSign("302", "1").subscribe(new APIUtils.Result<Object>() {
            @Override
            public void success(Object body) {
                signed[0] = true;
            }

            @Override
            public void error(String msg) {
                throw new AssertionError(msg);
            }
        });
        TestBackend.await(() -> signed[0]);
        tab(activity, 0);
        awaitRows(list, 3, "2018年第一季度支部党员大会");
        assertTrue(row(list, 1).contains("2018年第二季度支部党员大会"));
    }

    @Test
    public void activityRecordsByTab() throws Exception {
        ActivityRecordActivity activity = fromMenu("活动记录", ActivityRecordActivity.class);
        assertEquals("活动记录", text(activity, R.id.tv_common_title));
        RecyclerView list = Screens.list(activity);
        awaitRows(list, 1, "职工趣味运动会");
        tab(activity, 1);
        awaitRows(list, 1, "青年志愿者植树活动");
        assertTrue(row(list, 0).contains("赵丽娟"));
        tab(activity, 2);
        awaitRows(list, 1, "“不忘初心、牢记使命”主题教育");

        rowView(list, 0).performClick();
        ReportedActiveDetailActivity detail = next(ReportedActiveDetailActivity.class);
        assertEquals("6", detail.getIntent().getStringExtra("type"));
        TestBackend.await(() -> text(detail, R.id.title_iron_meetingDetail).equals("活动负责人张建国"));
        assertEquals("活动时间2018-06-01 09:00-2018-06-01 11:30", text(detail, R.id.time_iron_meetingDetail));
        assertEquals("集中学习研讨，重温入党誓词，查摆问题、整改落实。", text(detail, R.id.content_iron_meetingDetail));
    }

    @Test
    public void appliedActivitiesOpenSignableRecords() throws Exception {
        ActivityReportedHistory.open(Screens.main());
        ActivityReportedHistory activity = next(ActivityReportedHistory.class);
        assertEquals("活动报名记录", text(activity, R.id.tv_common_title));
        RecyclerView list = Screens.list(activity);
        awaitRows(list, 2, "职工趣味运动会");
        assertTrue(row(list, 1).contains("劳模先进事迹报告会"));
        tab(activity, 1);
        awaitRows(list, 1, "青年志愿者植树活动");

        rowView(list, 0).performClick();
        ReportedActiveDetailActivity detail = next(ReportedActiveDetailActivity.class);
        assertEquals("611", detail.getIntent().getStringExtra("id"));
        assertEquals("5", detail.getIntent().getStringExtra("type"));
        assertTrue(detail.getIntent().getBooleanExtra("canSign", false));
        TestBackend.await(() -> text(detail, R.id.title_iron_meetingDetail).equals("活动负责人赵丽娟"));
        assertEquals("签到", text(detail, R.id.signIn_iron_meetingDetail));
    }
}
