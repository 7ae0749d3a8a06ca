/*
 * Robolectric tests open the union (工会工作) and league (共青团工作) screens from the main menu against
 * the TestBackend started in setUp. They check the list rows, the roster screens opened from a
 * row's buttons, and the activity detail with its apply and sign-in buttons. They also check
 * paging when one load-more request fails. Each test logs in as a role before opening a screen,
 * because the sign-in behaviour differs between a presenter and a plain member. The helper members
 * clicks a row button, follows to the UnionDetailActivity it opens and waits for that screen's
 * rows. The last test binds two adapters directly, without a screen.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.failLoadMore;
import static com.bellelia.cili.zhdj.Screens.firstShown;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.keepsPicture;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.pass;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.rowView;
import static com.bellelia.cili.zhdj.Screens.shownQrCode;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.adapter.ActivityAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_StudyAndSearchAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.IronActivityBody;
import com.bellelia.cili.zhdj.centeriron.bean.StumeetingBean;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

/** 工会工作 and 共青团工作: the unions or leagues with their members, and the activities with apply and sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UnionsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every screen has a backend to load from; tests that add rows
        // call start themselves to get the Backend handle.
        TestBackend.start();
    }

    /** Taps the button of the row and waits for the roster screen it opens to show its n members. */
    private static UnionDetailActivity members(RecyclerView list, int position, int button, int n) throws Exception {
        // The button is looked up inside that row's own view, so the same button id on other rows
        // is never clicked.
        rowView(list, position).findViewById(button).performClick();
        UnionDetailActivity members = follow(UnionDetailActivity.class);
        // Waits until the roster shows n rows including 李小红; the main-member roster and the full
        // roster both list this name.
        awaitRows(members.findViewById(R.id.rlv_wasu_news), n, "李小红");
        return members;
    }

    @Test
    public void unionsAndTheirMembers() throws Exception {
        // admin is used here, while the other screen tests log in as member.
        TestBackend.loginAs("admin");
        LabourUnionActivity activity = fromMainMenu("工会工作", LabourUnionActivity.class);
        assertEquals("工会工作", text(activity, R.id.tv_common_title));
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 2, "零阳镇总工会");
        // Row 1 is the second union; its leader line 负责人李小红 names the person the roster screens
        // below must also show.
        assertTrue(row(list, 1).contains("负责人李小红"));

        // main members: secretary, committee member, deputy secretary, discipline, publicity
        UnionDetailActivity main = members(list, 1, R.id.mainPeople, 5);
        assertEquals("主要成员", text(main, R.id.tv_common_title));
        assertEquals("城东社区工会", text(main, R.id.unionName));
        RecyclerView rows = main.findViewById(R.id.rlv_wasu_news);
        // A roster row reads name|post|phone, joined with a bar.
        assertEquals("赵丽娟|宣传委员|13907440004", row(rows, 1));
        assertTrue(row(rows, 2).contains("王海波"));

        // The allPeople button of the same row opens 组织花名册 with three rows against the five of
        // mainPeople, so the two buttons give different lists.
        assertEquals("组织花名册", text(members(list, 1, R.id.allPeople, 3), R.id.tv_common_title));
    }

    @Test
    public void unionActivitiesOpenTheirDetailWhereTheUserApplies() throws Exception {
        TestBackend.loginAs("member");
        LabourUnionActivity activity = fromMainMenu("工会工作", LabourUnionActivity.class);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 2, "零阳镇总工会");
        pass(2);
        // The same rlv_wasu_news list is refilled: tapping cultureLayout replaces the two unions
        // with two activities, which the next wait looks for.
        activity.findViewById(R.id.cultureLayout).performClick();
        awaitRows(list, 2, "职工趣味运动会");
        assertTrue(row(list, 1).contains("劳模先进事迹报告会"));

        // Row 1 (劳模先进事迹报告会) is opened, and the detail must show that activity's person, time and
        // content.
        tap(list, 1);
        Iron_ActivityDetailActivity detail = follow(Iron_ActivityDetailActivity.class);
        assertEquals("劳模先进事迹报告会", text(detail, R.id.tv_common_title));
        assertEquals("李小红", text(detail, R.id.personName_iron_meetingDetail));
        assertEquals("2018-05-08 14:30", text(detail, R.id.time_iron_meetingDetail));
        assertEquals("邀请县级劳动模范讲述岗位奉献故事。", text(detail, R.id.content_iron_meetingDetail));

        // Applying twice shows the apply is remembered: the first click gets 报名成功! and the second,
        // by the same user, gets 您已报名该活动.
        detail.findViewById(R.id.people_iron_meetingDetail).performClick();
        awaitToast("报名成功!");
        detail.findViewById(R.id.people_iron_meetingDetail).performClick();
        awaitToast("您已报名该活动");

        // the member presents this one: the sign-in shows its code
        detail.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        // Unlike leaguesAndTheirActivities, where sign-in opens the scanner, here the sign-in
        // shows a code whose text is 602.
        assertEquals("602", shownQrCode());
    }

    @Test
    public void leaguesAndTheirActivities() throws Exception {
        TestBackend.loginAs("member");
        YouthLeagueActivity activity = fromMainMenu("共青团工作", YouthLeagueActivity.class);
        assertEquals("共青团工作", text(activity, R.id.tv_common_title));
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 2, "零阳镇团委");
        // League rows use the same button ids and roster screen as the unions, so members works
        // here with row 0.
        members(list, 0, R.id.allPeople, 3);

        pass(2);
        activity.findViewById(R.id.cultureLayout).performClick();
        awaitRows(list, 2, "青年志愿者植树活动");
        tap(list, 0);
        Iron_ActivityDetailActivity detail = follow(Iron_ActivityDetailActivity.class);
        // The default passed is true, so this passes only if the detail was opened with
        // isPresenter set to false.
        assertFalse(detail.getIntent().getBooleanExtra("isPresenter", true));
        detail.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        // As a non-presenter, sign-in starts QRCodeScanActivity with id 611 and type 2, both as
        // string extras.
        Intent scan = next(QRCodeScanActivity.class);
        assertEquals("611", scan.getStringExtra("id"));
        assertEquals("2", scan.getStringExtra("type"));
    }

    @Test
    public void aFailedUnionLoadMoreEndsAndTheNextAsksForTheSamePage() throws Exception {
        Backend backend = TestBackend.start();
        for (int i = 1; i <= 9; i++) {
            // deepCopy leaves stored row 801 untouched while only the copy is renamed; the two
            // seeded unions plus nine copies make 11, a first page of 10 and a second page of one.
            JsonObject union = backend.find("unions", "id", "801").deepCopy();
            union.addProperty("name", "工会" + i);
            backend.add("unions", union);
        }
        TestBackend.loginAs("member");
        LabourUnionActivity activity = fromMainMenu("工会工作", LabourUnionActivity.class);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 10, "工会9");
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The count is taken before the failure so the wait below can tell the new error toast
        // from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        // Only the next union/list request fails; the later request is answered normally.
        TestBackend.failOnce("union/list");
        // Asserting true confirms that a load-more was started; the same assertion after the error
        // shows the failed load ended and another can begin.
        assertTrue(refresh.autoLoadmore());
        TestBackend.await(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(refresh.autoLoadmore());
        // Reaching 11 rows means the retry fetched the page the failed request had asked for; had
        // the page moved on, the single remaining union at position 10 would never appear.
        TestBackend.await(() -> count(list) == 11);
        assertTrue(row(list, 10).contains("城东社区工会"));
    }

    @Test
    public void aFailedLeagueLoadMoreEndsAndItsPageLoadsNextWhereTheListWas() throws Exception {
        Backend backend = TestBackend.start();
        TestBackend.loginAs("member");
        // 11 leagues: a second page of one
        for (int i = 1; i <= 9; i++) {
            // The second stored league is the template; with the seeded two plus nine copies the
            // list again has a first page of 10 and a second page of one.
            JsonObject league = backend.rows("leagues").get(1).deepCopy();
            league.addProperty("name", "团支部" + i);
            backend.add("leagues", league);
        }
        YouthLeagueActivity activity = fromMainMenu("共青团工作", YouthLeagueActivity.class);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 10, "团支部9");
        // Scrolling to row 8 moves the first visible row off 0, so the checks after loading can
        // tell whether the list jumped back to the top.
        list.scrollToPosition(8);
        assertTrue(firstShown(list) > 0);

        // After one failed load-more, the missing page must still arrive, bringing the count to 11
        // with the list left where it was scrolled.
        failLoadMore(activity.findViewById(R.id.refreshLayout));
        TestBackend.await(() -> count(list) == 11);
        assertTrue(firstShown(list) > 0);
        assertTrue(row(list, 10).contains("城东社区团支部"));
    }

    @Test
    public void aRecycledRowWithoutAPictureDropsThePreviousOne() {
        Gson gson = new Gson();
        ActivityAdapter activities = new ActivityAdapter(RuntimeEnvironment.getApplication());
        // Each adapter gets a row with a picture followed by one without; keepsPicture must find
        // that the reused image view no longer holds the first row's picture. IronActivityBody
        // reads imgUrl, so its JSON uses that spelling.
        activities.setData(Arrays.asList(gson.fromJson("{imgUrl:'a.png'}", IronActivityBody.class), new IronActivityBody()));
        assertFalse(keepsPicture(activities, R.id.img_iron_memberStyle));
        // StumeetingBean's field is spelled imgurl, so its JSON differs from the one above.
        Iron_StudyAndSearchAdapter<StumeetingBean> meetings = new Iron_StudyAndSearchAdapter<>(RuntimeEnvironment.getApplication());
        meetings.setData(Arrays.asList(gson.fromJson("{imgurl:'a.png'}", StumeetingBean.class), new StumeetingBean()));
        assertFalse(keepsPicture(meetings, R.id.img_iron_studyandsearch));
    }
}
