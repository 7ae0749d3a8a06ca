package com.bellelia.cili.zhdj.wasuview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.activity.CheckMatterDetailActivity;
import com.bellelia.cili.zhdj.cili.activity.CheckMatterListActivity;
import com.bellelia.cili.zhdj.view.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WASU_ActivityFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Logs in, opens the main screen and its 党务公开 tab, and waits for the matters. */
    private View openTab(String login) throws Exception {
        TestBackend.loginAs(login);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.tabs_main)).check(R.id.tab_affairs);
        TestBackend.await(() -> main.findViewById(R.id.rlv_wasu_news) != null
                && rows(main.findViewById(R.id.rlv_wasu_news)).size() > 0);
        return main.findViewById(R.id.container_main);
    }

    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), texts);
        }
        return texts;
    }

    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void adminSeesTheMattersOfHisOrganisationAndSwitchesOrganisationInTheDrawer() throws Exception {
        View page = openTab("admin");
        assertEquals("零阳镇党委", ((TextView) page.findViewById(R.id.tv_common_title)).getText().toString());
        RecyclerView matters = page.findViewById(R.id.rlv_wasu_news);
        assertEquals("[党务公开, 廉政建设, 民主评议党员]", titles(matters).toString());

        page.findViewById(R.id.iv_common_left).performClick();
        DrawerLayout drawer = page.findViewById(R.id.drawerLayout);
        // the frames of the drawer's slide: nothing draws under Robolectric, so the test steps them
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        RecyclerView orgs = page.findViewById(R.id.left_rlv);
        TestBackend.await(() -> drawer.isDrawerOpen(Gravity.LEFT) && rows(orgs).contains("中共慈利县委"));
        tap(orgs, 0);
        TestBackend.await(() -> rows(matters).contains("县委党务公开"));
        assertEquals("中共慈利县委", ((TextView) page.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals("[县委党务公开, 干部任免公示]", titles(matters).toString());
    }

    @Test
    public void aMemberSeesHisBranchsMattersWithoutTheDrawer() throws Exception {
        View page = openTab("member");
        assertEquals("城东社区第一党支部", ((TextView) page.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.iv_common_left).getVisibility());
        assertEquals("[支部工作, 发展党员公示]", titles(page.findViewById(R.id.rlv_wasu_news)).toString());
    }

    @Test
    public void aMatterOpensItsChildrenItsRecordsOrSaysItTakesNone() throws Exception {
        View page = openTab("admin");
        RecyclerView matters = page.findViewById(R.id.rlv_wasu_news);

        tap(matters, 0);
        Intent children = awaitStarted();
        assertEquals(CheckMatterListActivity.class.getName(), children.getComponent().getClassName());
        assertEquals("21", children.getStringExtra("id"));
        assertEquals("党务公开", children.getStringExtra("title"));
        assertEquals("2", children.getStringExtra("orgId"));

        tap(matters, 1);
        TestBackend.await(() -> "暂时不可以添加相关内容".equals(ShadowToast.getTextOfLatestToast()));

        tap(matters, 2);
        Intent records = awaitStarted();
        assertEquals(CheckMatterDetailActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("民主评议党员", records.getStringExtra("title"));
        assertEquals("23", records.getStringExtra("matterId"));
        assertEquals("2", records.getStringExtra("orgId"));
    }

    private Intent awaitStarted() throws Exception {
        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The matter names the list shows, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.checkMatterTitle)).getText().toString());
        }
        return titles;
    }
}
