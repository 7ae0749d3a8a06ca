package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.awaitRows;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.fromMenu;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.next;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.pass;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.row;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.rowView;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.shownQrCode;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.started;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 工会工作 and 共青团工作: the unions or leagues with their members, and the activities with apply and sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UnionsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void unionsAndTheirMembers() throws Exception {
        TestBackend.loginAs("admin");
        LabourUnionActivity activity = fromMenu("工会工作", LabourUnionActivity.class);
        assertEquals("工会工作", text(activity, R.id.tv_common_title));
        RecyclerView list = MeetingScreens.list(activity);
        awaitRows(list, 2, "零阳镇总工会");
        assertTrue(row(list, 1).contains("负责人李小红"));

        // main members: secretary, committee member, deputy secretary, discipline, publicity
        rowView(list, 1).findViewById(R.id.mainPeople).performClick();
        UnionDetailActivity main = next(UnionDetailActivity.class);
        assertEquals("主要成员", text(main, R.id.tv_common_title));
        assertEquals("城东社区工会", text(main, R.id.unionName));
        RecyclerView members = MeetingScreens.list(main);
        awaitRows(members, 5, "李小红");
        assertEquals(Arrays.asList("赵丽娟", "宣传委员", "13907440004"), row(members, 1).subList(0, 3));
        assertTrue(row(members, 2).contains("王海波"));

        rowView(list, 1).findViewById(R.id.allPeople).performClick();
        UnionDetailActivity roster = next(UnionDetailActivity.class);
        assertEquals("组织花名册", text(roster, R.id.tv_common_title));
        awaitRows(MeetingScreens.list(roster), 3, "李小红");
    }

    @Test
    public void unionActivitiesOpenTheirDetailWhereTheUserApplies() throws Exception {
        TestBackend.loginAs("member");
        LabourUnionActivity activity = fromMenu("工会工作", LabourUnionActivity.class);
        RecyclerView list = MeetingScreens.list(activity);
        awaitRows(list, 2, "零阳镇总工会");
        pass(2);
        activity.findViewById(R.id.cultureLayout).performClick();
        awaitRows(list, 2, "职工趣味运动会");
        assertTrue(row(list, 1).contains("劳模先进事迹报告会"));

        rowView(list, 1).performClick();
        Iron_ActivityDetailActivity detail = next(Iron_ActivityDetailActivity.class);
        assertEquals("劳模先进事迹报告会", text(detail, R.id.tv_common_title));
        assertEquals("李小红", text(detail, R.id.personName_iron_meetingDetail));
        assertEquals("2018-05-08 14:30", text(detail, R.id.time_iron_meetingDetail));
        assertEquals("邀请县级劳动模范讲述岗位奉献故事。", text(detail, R.id.content_iron_meetingDetail));

        detail.findViewById(R.id.people_iron_meetingDetail).performClick();
        TestBackend.await(() -> "报名成功!".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.people_iron_meetingDetail).performClick();
        TestBackend.await(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));

        // the member presents this one: the sign-in shows its code
        detail.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        assertEquals("602", shownQrCode());
    }

    @Test
    public void leaguesAndTheirActivities() throws Exception {
        TestBackend.loginAs("member");
        YouthLeagueActivity activity = fromMenu("共青团工作", YouthLeagueActivity.class);
        assertEquals("共青团工作", text(activity, R.id.tv_common_title));
        RecyclerView list = MeetingScreens.list(activity);
        awaitRows(list, 2, "零阳镇团委");
        rowView(list, 0).findViewById(R.id.allPeople).performClick();
        UnionDetailActivity roster = next(UnionDetailActivity.class);
        awaitRows(MeetingScreens.list(roster), 3, "李小红");

        pass(2);
        activity.findViewById(R.id.cultureLayout).performClick();
        awaitRows(list, 2, "青年志愿者植树活动");
        rowView(list, 0).performClick();
        Iron_ActivityDetailActivity detail = next(Iron_ActivityDetailActivity.class);
        assertFalse(detail.getIntent().getBooleanExtra("isPresenter", true));
        detail.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        Intent scan = started(detail);
        assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("611", scan.getStringExtra("id"));
        assertEquals("2", scan.getStringExtra("type"));
    }
}
