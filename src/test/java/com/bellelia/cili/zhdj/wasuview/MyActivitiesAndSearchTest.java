/*
 * Covers the member's activity list and activity detail, and course search with its saved history,
 * against the test backend while logged in as member. detail follows the activity the app started
 * and waits until its title is filled, so callers always read a loaded page. enter types into the
 * search box and sends an Enter key release. The search test keeps the Intent of its first search
 * and starts the results screen from it later, once the history checks are done.
 */
package com.bellelia.cili.zhdj.wasuview;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.start;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

@RunWith(RobolectricTestRunner.class)
public class MyActivitiesAndSearchTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    /** The activity detail the app opened, once loaded. */
    private static ActivitiesDetailActivity detail() throws Exception {
        ActivitiesDetailActivity detail = follow(ActivitiesDetailActivity.class);
        // The detail fills its title only after its data arrives, so the wait is on the title text
        // and not on the activity starting.
        TestBackend.await(() -> !text(detail, R.id.title_wasu_actDetail).isEmpty());
        return detail;
    }

    @Test
    public void myActivitiesSplitBySignInAndOpenTheirDetail() throws Exception {
        MyActActivity mine = open(MyActActivity.class, MyActActivity::open);
        RecyclerView list = mine.findViewById(R.id.rlv_wasu_news);
        assertEquals(Arrays.asList(
                "城东社区主题党日：重温入党誓词|时间：2018-07-01 09:00|地点：城东社区党群服务中心",
                "“两学一做”专题学习会|时间：2018-07-15 15:00|地点：零阳镇党委三楼会议室"), rows(list));
        tap(list, 0);
        ActivitiesDetailActivity detail = detail();
        assertEquals(Arrays.asList("活动详情", "城东社区主题党日：重温入党誓词", "未签到", "时间：2018-07-01 09:00",
                "地点：城东社区党群服务中心", "全体党员重温入党誓词，观看红色教育片。"),
                texts(detail.findViewById(android.R.id.content)));

        // The notification layout switches the list to the other group; the list reloads, so the
        // test waits for its new row instead of reading the list at once.
        mine.findViewById(R.id.notificationLayout_wasu_news).performClick();
        awaitRows(list, 1, "党员志愿服务");
        tap(list, 0);
        // The row from this group opens a detail showing 已签到, where the first group's row showed
        // 未签到.
        assertEquals("已签到", text(detail(), R.id.state_wasu_actDetail));
    }

    @Test
    public void unknownActivityShowsTheError() throws Exception {
        // The backend has no activity with id 999, so the detail's request fails and its error
        // text is shown as a toast.
        open(ActivitiesDetailActivity.class, c -> ActivitiesDetailActivity.open(c, "999", "inTime"));
        awaitToast("记录不存在");
    }

    private static void enter(SearchGuideActivity search, String typed) {
        EditText box = search.findViewById(R.id.et_activity_search_searchEditText);
        box.setText(typed);
        // Only an ACTION_UP event is sent, so the search screen has to act on the Enter key's
        // release.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchKeepsHistoryAndShowsTheCoursesFound() throws Exception {
        SearchGuideActivity search = open(SearchGuideActivity.class, SearchGuideActivity::start);
        View history = search.findViewById(R.id.ll_activity_search_searchHistoryLayout);
        TagGroup tags = search.findViewById(R.id.tag_group_searchHistory);
        assertEquals(View.GONE, history.getVisibility());

        enter(search, "   ");
        // A blank query starts no screen.
        assertNull(next());
        // The leading space is trimmed, so the history tag reads 时代先锋.
        enter(search, " 时代先锋");
        Intent results = next(WASU_NewsActivity.class);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(Arrays.asList("时代先锋"), Arrays.asList(tags.getTags()));
        enter(search, "党史");
        // Each new search adds a tag at the end, so the history stays oldest first.
        assertEquals(Arrays.asList("时代先锋", "党史"), Arrays.asList(tags.getTags()));
        // kept for the next visit; a history tag searches again
        SearchGuideActivity again = open(SearchGuideActivity.class, SearchGuideActivity::start);
        TagGroup kept = again.findViewById(R.id.tag_group_searchHistory);
        assertEquals(2, kept.getTags().length);
        // Child 1 is the second tag, 党史; tapping it starts a search with that keyword.
        kept.getChildAt(1).performClick();
        assertEquals("党史", next(WASU_NewsActivity.class).getStringExtra("keyword"));
        again.findViewById(R.id.tv_activity_search_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_activity_search_searchHistoryLayout).getVisibility());

        // Started from the Intent kept from the first search, so the title and the results are for
        // 时代先锋.
        WASU_NewsActivity found = start(WASU_NewsActivity.class, results);
        assertEquals("搜索：时代先锋", text(found, R.id.tv_common_title));
        RecyclerView list = found.findViewById(R.id.rlv_wasu_news);
        assertEquals(Arrays.asList("时代先锋：张富清深藏功名六十载|2018-06-28", "时代先锋：黄大年的科研报国路|2018-05-20",
                "时代先锋：廖俊波的为民情怀|2018-04-02"), rows(list));
        // Row 1 is the 黄大年 course, and the player receives it as playId 201.
        tap(list, 1);
        assertEquals("201", next(PlayVideoActivity.class).getStringExtra("playId"));

        // A keyword with no matches ends in the empty-result text rather than in any rows.
        WASU_NewsActivity none = open(WASU_NewsActivity.class, c -> WASU_NewsActivity.open(c, "足球"));
        TestBackend.await(() -> texts(none.findViewById(android.R.id.content)).contains("没有找到相关课程"));
    }
}
