/*
 * Tests the propaganda screen as the member. A popup switches one shared list between study
 * meetings, plans and topics, and tapping a row opens a detail screen or a dialog of attendees. A
 * second test pads the study meetings to eleven so that a second page exists. It then makes
 * load-more fail and checks that the eleventh row still arrives without the list jumping back to
 * the top.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.failLoadMore;
import static com.bellelia.cili.zhdj.Screens.firstShown;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pickFromPopup;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PropagandaActivityTest {

    @Test
    public void studiesPlansAndTopicsShowWithTheirDetails() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        PropagandaActivity activity = open(PropagandaActivity.class, PropagandaActivity::open);
        // The same RecyclerView serves every category, so each popup pick is awaited by row count
        // and first title before anything is asserted.
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        // 学习会 at start
        awaitRows(list, 3, "学习党的二十届四中全会精神");
        // Expected rows join the row's shown fields with a bar: title, publisher, date.
        assertEquals("学习党的二十届四中全会精神|张建国|2026-11-15", row(list, 0));
        tap(list, 0);
        StuAndSearchDetailActivity detail = follow(StuAndSearchDetailActivity.class);
        assertEquals("学习党的二十届四中全会精神", text(detail, R.id.title_stuAndSearch));
        assertEquals("发布人：张建国", text(detail, R.id.releaseName_stuAndSearch));
        assertEquals("发布时间：2026-11-15", text(detail, R.id.time_stuAndSearch));
        assertEquals("全镇党员干部集中学习四中全会公报，结合基层实际开展交流研讨。", text(detail, R.id.content_stuAndSearch));

        pickFromPopup(activity, R.id.centerStudyLayout, 1);
        awaitRows(list, 2, "学习《中国共产党章程》");
        assertEquals("学习《中国共产党章程》|2026-12-20 09:00:00|集中学习|李小红、王海波、赵丽娟|张建国|每人撰写一篇学习心得",
                row(list, 0));
        // The earlier dialog is kept so the wait ends only when a new one appears, not on one
        // already shown.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(list, 0);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != before);
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_dialog);
        assertEquals(3, count(people));
        // Index 2 is the third attendee, matching 赵丽娟 as the last name in the plan row.
        assertEquals("赵丽娟|CD004|宣传委员|社区居委会", row(people, 2));

        pickFromPopup(activity, R.id.centerStudyLayout, 2);
        awaitRows(list, 2, "社区网格化治理调研");
        assertEquals("社区网格化治理调研|王海波|2026-11-08", row(list, 0));

        // the culture items have no list
        pickFromPopup(activity, R.id.cultureLayout, 0);
        // The culture category fills no list; a 暂无数据 toast is its only result.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadMoreEndsAndItsPageLoadsNextWhereTheListWas() throws Exception {
        Backend backend = TestBackend.start();
        TestBackend.loginAs("member");
        // 11 study meetings: a second page of one
        for (int i = 1; i <= 8; i++) {
            // deepCopy leaves the seeded row untouched while each copy gets its own theme, 学习会1 to
            // 学习会8.
            JsonObject row = backend.rows("stumeetings").get(2).deepCopy();
            row.addProperty("theme", "学习会" + i);
            backend.add("stumeetings", row);
        }
        PropagandaActivity activity = open(PropagandaActivity.class, PropagandaActivity::open);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 10, "学习会8");
        // Scrolling away from the top lets the later checks tell whether the list was reset to
        // position 0.
        list.scrollToPosition(8);
        assertTrue(firstShown(list) > 0);

        // After the failure, the count still reaches 11 and the view stays scrolled. So the failed
        // page is fetched again later and appended in place.
        failLoadMore(activity.findViewById(R.id.refreshLayout));
        TestBackend.await(() -> count(list) == 11);
        assertTrue(firstShown(list) > 0);
        assertTrue(row(list, 10).startsWith("乡村振兴政策解读学习会"));
    }
}
