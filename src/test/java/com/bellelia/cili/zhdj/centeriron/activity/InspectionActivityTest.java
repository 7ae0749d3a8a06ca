/*
 * Tests the discipline-inspection screen as a member. Its tabs all load their own rows into one
 * shared list, and its rows open record dialogs and follow-up screens. Also covered are paging
 * after a failed load more and an adapter clearing recycled pictures. setUp logs in, opens the
 * screen from the main menu and waits for the first tab's two rows. tab taps a tab and waits for
 * an exact row count, which is how each test knows that tab's answer has landed, and copies grows
 * a collection so its list spans two pages.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.keepsPicture;
import static com.bellelia.cili.zhdj.Screens.loadMore;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rowView;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.adapter.ThemeEducationAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.ThemeEducationBody;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InspectionActivityTest {

    /**
     * backend is set in setUp, and activity and list are the screen opened there, shared by all
     * tabs.
     */
    private Backend backend;
    private InspectionActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
        activity = fromMainMenu("纪检监察", InspectionActivity.class);
        list = activity.findViewById(R.id.rlv_wasu_news);
        // the first tab's load must land before another tab is tapped, or it overwrites that tab's rows
        TestBackend.await(() -> count(list) == 2);
    }

    /** Taps the tab and waits for its list to show the rows. */
    private void tab(int position, int rows) throws Exception {
        // The wait ends as soon as the count matches, even if the previous tab already showed that
        // many rows.
        tap(activity.findViewById(R.id.titleRlv_iron_activity), position);
        TestBackend.await(() -> count(list) == rows);
    }

    /** Adds copies of the collection's first record, so that its list has a second page. */
    private void copies(String collection, int n) {
        // Each copy becomes a new record, so 8 copies plus the three seeded case records give 11:
        // a first page of 10 and one more.
        for (int i = 0; i < n; i++) {
            backend.add(collection, backend.rows(collection).get(0));
        }
    }

    /**
     * Reads from whichever dialog was shown last, so it must be called after the tap that opens
     * the wanted one.
     */
    private static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog(), id);
    }

    @Test
    public void themeEducationListsTheUsersActivitiesAndOpensOne() throws Exception {
        // member 李小红 (102) takes part in two of the three activities
        assertEquals(View.GONE, activity.findViewById(R.id.rlvTitleLayout).getVisibility());
        assertEquals("学习党章党规知识竞赛", text(rowView(list, 1), R.id.theme_iron_meeting));
        tap(list, 1);
        Intent intent = next(ThemeEducationDetailActivity.class);
        // The detail intent carries the tapped row's record as a serialized body.
        assertEquals("te2", ((ThemeEducationBody) intent.getSerializableExtra("body")).getId());
    }

    @Test
    public void noticeTabsShowColumnsAndTheRecordInADialog() throws Exception {
        tab(1, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlvTitleLayout).getVisibility());
        assertEquals("通报时间", text(activity.findViewById(R.id.rlvTitleLayout), R.id.colummn1_iron));
        assertEquals("2019-04-22", text(rowView(list, 1), R.id.colummn1_iron));
        assertEquals("城东社区党支部", text(rowView(list, 1), R.id.colummn3_iron));
        tap(list, 1);
        // The dialog may only appear after a request is answered, so it is awaited before its text
        // is read.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("城东社区原会计刘某某挪用集体资金2.1万元用于个人消费，受到撤销党内职务处分。",
                dialogText(R.id.caseInfoContent_iron_dialog));

        tab(2, 2);
        tap(list, 0);
        // In this tab the dialog's fields fill after an answer, so the wait is on its name text
        // rather than on the dialog itself.
        TestBackend.await(() -> "各乡镇党委".equals(dialogText(R.id.name_iron_dialog)));
        assertEquals("县纪委办公室", dialogText(R.id.caseinfoNotifer_iron_dialog));

        tab(5, 3);
        assertEquals("清单名称", text(activity.findViewById(R.id.rlvTitleLayout), R.id.colummn4_iron));
        assertEquals("2018", text(rowView(list, 2), R.id.colummn1_iron));
        // This tab's dialog is checked right away, without waiting.
        tap(list, 2);
        assertEquals("年度纪检监察工作清单", dialogText(R.id.name_iron_dialog));
        assertEquals("各基层党组织", dialogText(R.id.caseinfoNotifer_iron_dialog));
    }

    @Test
    public void badActionKindOpensTheRecords() throws Exception {
        tab(3, 3);
        assertEquals("违反群众纪律", text(rowView(list, 1), R.id.badactionName));
        // A kind row opens a records screen titled with that kind, which then loads its records.
        tap(list, 1);
        BadActionActivity records = follow(BadActionActivity.class);
        assertEquals("违反群众纪律", text(records, R.id.tv_common_title));
        RecyclerView rows = records.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> count(rows) == 3);
        assertEquals("刘某某", text(rowView(rows, 1), R.id.colummn1_iron));
        assertEquals("2019-04-18", text(rowView(rows, 1), R.id.colummn4_iron));
    }

    @Test
    public void caseWarningOpensTheCaseAndThePeopleToStudyIt() throws Exception {
        tab(4, 2);
        tap(list, 1);
        CaseWaringDetailActivity detail = follow(CaseWaringDetailActivity.class);
        assertEquals("扶贫领域优亲厚友案例", text(detail, R.id.title_iron_adapter));
        assertEquals("2019-04-15", text(detail, R.id.time_iron_adapter));
        // The study-people control opens the list of people set to study this case.
        detail.findViewById(R.id.studyObj_iron_adapter).performClick();
        CaseWaringStudyObjActivity people = follow(CaseWaringStudyObjActivity.class);
        RecyclerView rows = people.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> count(rows) == 3);
        assertEquals("李小红", text(rowView(rows, 0), R.id.colummn2_iron));
        assertEquals("陈国平", text(rowView(rows, 2), R.id.colummn2_iron));
        assertEquals("13907440005", text(rowView(rows, 2), R.id.colummn4_iron));
    }

    @Test
    public void aRecycledEducationRowWithoutAPictureDropsThePreviousOne() {
        ThemeEducationAdapter adapter = new ThemeEducationAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(Arrays.asList(new Gson().fromJson("{picture:'a.png'}", ThemeEducationBody.class), new ThemeEducationBody()));
        assertFalse(keepsPicture(adapter, R.id.img_iron_meeting));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        copies("caseInfos", 8);
        tab(1, 10);
        TestBackend.offline(() -> loadMore(activity));
        loadMore(activity);
        assertEquals(11, count(list));

        copies("badActionDetails", 8);
        BadActionActivity records = open(BadActionActivity.class, c -> BadActionActivity.open(c, "ba1", "违反群众纪律"));
        RecyclerView rows = records.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> count(rows) == 10);
        TestBackend.offline(() -> loadMore(records));
        loadMore(records);
        assertEquals(11, count(rows));
    }

    @Test
    public void thePeopleToStudyACaseLoadByPage() throws Exception {
        for (int i = 0; i < 8; i++) {
            // Each copied user's id is appended to case w2's study list, so its people list
            // outgrows one page.
            JsonObject user = backend.add("users", backend.rows("users").get(0));
            Backend.array(backend.find("warns", "id", "w2"), "studyUserIds").add(user.get("id"));
        }
        CaseWaringStudyObjActivity people = open(CaseWaringStudyObjActivity.class, c -> CaseWaringStudyObjActivity.open(c, "w2"));
        RecyclerView rows = people.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> count(rows) > 0);
        // Waiting for any rows and then asserting exactly 10 means a first page bigger than ten
        // would fail here.
        assertEquals(10, count(rows));
        loadMore(people);
        assertEquals(11, count(rows));
    }

    @Test
    public void aTabTappedWhileTheLastOneLoadsShowsItsOwnRows() throws Exception {
        tab(1, 3);
        // The sixth tab's view is fetched before the refresh. Posting its click to the main looper
        // runs it after autoRefresh has sent the first tab's request but before that answer is
        // delivered. The list must end up with the sixth tab's rows, not be overwritten by the
        // late answer.
        View daily = rowView(activity.findViewById(R.id.titleRlv_iron_activity), 5);
        ((RefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // 日常工作清单 is tapped right after the pull has sent its request, before the answer comes
        new Handler(Looper.getMainLooper()).post(daily::performClick);
        awaitRows(list, 3, "第二季度党风廉政建设工作清单");
        tap(list, 2);
        assertEquals("年度纪检监察工作清单", dialogText(R.id.name_iron_dialog));
    }
}
