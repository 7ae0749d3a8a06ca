/*
 * Tests the 三会一课 meeting list logged in as admin, with the screen opened fresh in setUp for each
 * test. Tabs in a scrolling strip switch the list between meeting kinds. A meeting row opens its
 * detail and from there its participants, while tab 3 lists courses whose rows open a course
 * detail. A third test repeats the refresh-then-load-more check used on other list screens.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pass;
import static com.bellelia.cili.zhdj.Screens.pullDownThenUp;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** 三会一课: meetings by tab, the meeting's detail and people, and the 党课 tab's courses. */
@RunWith(RobolectricTestRunner.class)
public class MeetingListTest {

    private Backend backend;
    /**
     * Shared by the tests and the tab helper; setUp replaces both for each test.
     */
    private Iron_MeetingListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("admin");
        activity = open(Iron_MeetingListActivity.class, c -> Iron_MeetingListActivity.open(c, "三会一课"));
        list = activity.findViewById(R.id.rlv_wasu_news);
    }

    /**
     * Taps a tab of the scrolling strip by position, calling pass(2) first as the load-more tests
     * also do before acting.
     */
    private void tab(int position) {
        pass(2);
        tap(activity.findViewById(R.id.scrollTitleRlv), position);
    }

    @Test
    public void meetingsOfEachTabAndTheTappedMeetingsDetail() throws Exception {
        assertEquals("三会一课", text(activity, R.id.tv_common_title));
        // Tab 0, shown first, lists two meetings.
        awaitRows(list, 2, "2018年第一季度支部党员大会");
        assertTrue(row(list, 1).contains("2018年第二季度支部党员大会"));
        // Tab 1 holds one meeting, whose row also shows its time.
        tab(1);
        awaitRows(list, 1, "4月份支部委员会");
        assertTrue(row(list, 0).contains("2018-04-08 14:30"));

        tap(list, 0);
        // The detail's title bar shows the meeting type, while the meeting subject loads into the
        // body.
        MeetingDetailActivity detail = follow(MeetingDetailActivity.class);
        assertEquals("支部委员会", text(detail, R.id.tv_common_title));
        // Waiting on the exact subject makes sure the detail has loaded before its time and
        // content are read.
        TestBackend.await(() -> text(detail, R.id.title_iron_meetingDetail).equals("4月份支部委员会"));
        assertEquals("2018-04-08 14:30", text(detail, R.id.time_iron_meetingDetail));
        assertEquals("研究支部年度工作计划，分解落实支委分工。", text(detail, R.id.content_iron_meetingDetail));

        // its participants: id, job number, duties, department
        detail.findViewById(R.id.people_iron_meetingDetail).performClick();
        // The participants screen keeps the same title bar text.
        MeetingAllPeopleActivity people = follow(MeetingAllPeopleActivity.class);
        assertEquals("支部委员会", text(people, R.id.tv_common_title));
        RecyclerView rows = people.findViewById(R.id.rlv_wasu_news);
        // Three participant rows; the first is awaited by its id.
        awaitRows(rows, 3, "102");
        assertTrue(row(rows, 0).contains("支部书记"));
        assertTrue(row(rows, 2).contains("104"));
    }

    @Test
    public void coursesTabAndTheTappedCourse() throws Exception {
        awaitRows(list, 2, "2018年第一季度支部党员大会");
        // Tab 3 switches the list to courses.
        tab(3);
        awaitRows(list, 2, "学习贯彻十九大精神专题党课");
        assertTrue(row(list, 1).contains("党章学习微党课"));

        tap(list, 0);
        CourseDetailActivity course = follow(CourseDetailActivity.class);
        // Course fields are read only after the title matches.
        TestBackend.await(() -> text(course, R.id.title_iron_course).equals("学习贯彻十九大精神专题党课"));
        assertEquals("张建国", text(course, R.id.personalName_iron_course));
        assertEquals("2018-03-10 14:30:00", text(course, R.id.time_iron_course));
        assertEquals("128", text(course, R.id.signIn_iron_meeting));
        assertTrue(text(course, R.id.content_iron_course).startsWith("围绕新时代"));
    }

    @Test
    public void aLoadMoreBeforeTheRefreshAnswersShowsPageOneOnce() throws Exception {
        awaitRows(list, 2, "2018年第一季度支部党员大会");
        pass(2);
        // A copy of the first meeting with a new subject, leaving three meetings in the backend.
        JsonObject meeting = backend.rows("meetings").get(0).deepCopy();
        meeting.addProperty("subject", "2018年第三季度支部党员大会");
        backend.add("meetings", meeting);
        pullDownThenUp(activity.findViewById(R.id.refreshLayout));
        // Waits for the count to change and then asserts three rows: the two seeded meetings plus
        // the copy, not a doubled first page.
        TestBackend.await(() -> count(list) != 2);
        assertEquals(3, count(list));
        // The new meeting is expected first.
        assertTrue(row(list, 0).contains("2018年第三季度支部党员大会"));
    }
}
