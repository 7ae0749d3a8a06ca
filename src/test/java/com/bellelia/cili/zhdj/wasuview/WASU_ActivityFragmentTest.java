/*
 * Tests the 党务公开 tab of the main screen for an organisation admin and for a branch member. openTab
 * logs in, opens the tab and waits until the matter list exists and has rows, then returns the
 * container that holds the title, the list and the drawer. The admin tests open the left drawer,
 * whose organisation list can switch the matters and be paged. The last test checks what each kind
 * of matter row does when tapped: it starts a screen with given extras or only shows a toast.
 */
package com.bellelia.cili.zhdj.wasuview;

import static com.bellelia.cili.zhdj.Screens.awaitStarted;
import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.column;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.mainOnTab;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.activity.CheckMatterDetailActivity;
import com.bellelia.cili.zhdj.cili.activity.CheckMatterListActivity;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WASU_ActivityFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Logs in, opens the main screen on its 党务公开 tab, and waits for the matters. */
    private static View openTab(String login) throws Exception {
        TestBackend.loginAs(login);
        MainActivity main = mainOnTab(R.id.tab_affairs);
        // The list view and its rows appear after mainOnTab returns, so the wait checks for the
        // view and for its content together.
        TestBackend.await(() -> main.findViewById(R.id.rlv_wasu_news) != null
                && !texts(main.findViewById(R.id.rlv_wasu_news)).isEmpty());
        return main.findViewById(R.id.container_main);
    }

    /** The matter names the list shows, top to bottom. */
    private static String titles(RecyclerView matters) {
        // Reads each row's checkMatterTitle in order; the list's string form makes a whole-list
        // comparison a single assertion.
        return column(matters, R.id.checkMatterTitle).toString();
    }

    @Test
    public void adminSeesTheMattersOfHisOrganisationAndSwitchesOrganisationInTheDrawer() throws Exception {
        View page = openTab("admin");
        assertEquals("零阳镇党委", text(page, R.id.tv_common_title));
        RecyclerView matters = page.findViewById(R.id.rlv_wasu_news);
        assertEquals("[党务公开, 廉政建设, 民主评议党员]", titles(matters));

        // The left icon opens the drawer; for a member it is hidden, as
        // aMemberSeesHisBranchsMattersWithoutTheDrawer checks.
        page.findViewById(R.id.iv_common_left).performClick();
        DrawerLayout drawer = page.findViewById(R.id.drawerLayout);
        // the frames of the drawer's slide: nothing draws under Robolectric, so the test steps them
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            // Each pass advances the main looper by 20 ms and lets the drawer move; the cap of 100
            // passes (2 s) ends the loop even if the drawer never opens, and the await below then
            // fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        RecyclerView orgs = page.findViewById(R.id.left_rlv);
        TestBackend.await(() -> drawer.isDrawerOpen(Gravity.LEFT) && texts(orgs).contains("中共慈利县委"));
        // Tapping an organisation reloads both the title and the matters for it.
        tap(orgs, 0);
        TestBackend.await(() -> texts(matters).contains("县委党务公开"));
        assertEquals("中共慈利县委", text(page, R.id.tv_common_title));
        assertEquals("[县委党务公开, 干部任免公示]", titles(matters));
    }

    @Test
    public void pullingUpTheDrawersOrganisationsAddsNoneTwice() throws Exception {
        View page = openTab("admin");
        RecyclerView orgs = page.findViewById(R.id.left_rlv);
        TestBackend.await(() -> count(orgs) > 0);
        SmartRefreshLayout drawerList = page.findViewById(R.id.left_refreshLayout);
        // The last child of the refresh layout is taken as its footer, and its becoming GONE marks
        // that a load has ended.
        View footer = drawerList.getChildAt(drawerList.getChildCount() - 1);
        for (int i = 0; i < 2; i++) {
            // autoLoadmore must start a load both times, and the two loads in a row must not add
            // any organisation twice.
            assertTrue(drawerList.autoLoadmore());
            // the answer ends the load; the load's own 2 s limit does not pass here
            TestBackend.await(() -> footer.getVisibility() == View.GONE);
        }
        // After two loads the single organisation is listed exactly once.
        assertEquals("[中共慈利县委]", column(orgs, R.id.title).toString());
    }

    @Test
    public void aMemberSeesHisBranchsMattersWithoutTheDrawer() throws Exception {
        View page = openTab("member");
        assertEquals("城东社区第一党支部", text(page, R.id.tv_common_title));
        assertEquals(View.GONE, page.findViewById(R.id.iv_common_left).getVisibility());
        assertEquals("[支部工作, 发展党员公示]", titles(page.findViewById(R.id.rlv_wasu_news)));
    }

    @Test
    public void aMatterOpensItsChildrenItsRecordsOrSaysItTakesNone() throws Exception {
        RecyclerView matters = openTab("admin").findViewById(R.id.rlv_wasu_news);

        // Row 0 has children, so it opens the list screen with its id, its title and the admin's
        // orgId 2.
        tap(matters, 0);
        Intent children = awaitStarted(CheckMatterListActivity.class);
        assertEquals("21", children.getStringExtra("id"));
        assertEquals("党务公开", children.getStringExtra("title"));
        assertEquals("2", children.getStringExtra("orgId"));

        // Row 1 takes no content, so tapping it only shows a toast.
        tap(matters, 1);
        awaitToast("暂时不可以添加相关内容");

        // Row 2 opens the record screen with its matterId and the same orgId.
        tap(matters, 2);
        Intent records = awaitStarted(CheckMatterDetailActivity.class);
        assertEquals("民主评议党员", records.getStringExtra("title"));
        assertEquals("23", records.getStringExtra("matterId"));
        assertEquals("2", records.getStringExtra("orgId"));
    }
}
