/*
 * Covers the organisation-life list opened from the main menu as a member. It first shows the
 * records of the member's own branch. A drawer tree of organisations lets another one be picked,
 * which reloads the list and changes the org the add form receives. The second test checks that a
 * load-more on the drawer leaves its single top node as it is.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.rowView;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrgLIfeListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void mainMenuEntryShowsOwnOrgAndDrawerPicksAnother() throws Exception {
        OrgLIfeListActivity activity = fromMainMenu("组织生活会", OrgLIfeListActivity.class);
        assertEquals("组织生活会", text(activity, R.id.tv_common_title));

        // the member's branch (org 4): its two 组织生活会 records
        RecyclerView rows = activity.findViewById(R.id.rlv_wasu_news);
        // awaitRows waits for the given row count and first title, because the list loads
        // asynchronously.
        awaitRows(rows, 2, "城东社区第一党支部2018年度组织生活会");
        assertEquals("城东社区第一党支部2018年度组织生活会", text(rowView(rows, 0), R.id.l1));

        // the drawer (opened by the title icon; its opening slide is not run here): filled at the start, a node expanded, an org picked
        activity.findViewById(R.id.iv_common_left).performClick();
        RecyclerView orgs = activity.findViewById(R.id.left_rlv);
        // The drawer starts with one root node; expanding it adds its child, for 2 rows, and
        // tapping that child switches the org shown.
        TestBackend.await(() -> count(orgs) == 1);
        rowView(orgs, 0).findViewById(R.id.expand).performClick();
        TestBackend.await(() -> count(orgs) == 2);
        assertEquals("零阳镇党委", text(rowView(orgs, 1), R.id.title));
        tap(orgs, 1);
        // After the pick the list reloads with the single record of org 2.
        awaitRows(rows, 1, "零阳镇党委领导班子2018年度民主生活会");
        assertEquals("零阳镇党委领导班子2018年度民主生活会", text(rowView(rows, 0), R.id.l1));

        // a new record goes to the org shown
        Intent form = clickOpens(activity, R.id.tv_common_right_text, AddOrgLifeActivity.class);
        // The form receives matterId "7" and the orgId "2" of the org now shown, not the member's
        // own org 4.
        assertEquals("7", form.getStringExtra("matterId"));
        assertEquals("2", form.getStringExtra("orgId"));

        tap(rows, 0);
        // Tapping the record starts the detail screen with the record's id "304".
        assertEquals("304", next(OrgLIfeDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void drawerIsFilledAtStartAndLoadMoreAddsNoCopies() throws Exception {
        OrgLIfeListActivity activity = fromMainMenu("组织生活会", OrgLIfeListActivity.class);
        activity.findViewById(R.id.iv_common_left).performClick();
        RecyclerView orgs = activity.findViewById(R.id.left_rlv);
        TestBackend.await(() -> count(orgs) == 1);
        ViewGroup drawer = activity.findViewById(R.id.left_refreshLayout);
        // autoLoadmore starts a load-more on the drawer and is asserted to return true.
        assertTrue(((RefreshLayout) drawer).autoLoadmore());
        // the load-more has ended once its footer, the drawer's last child, hides
        TestBackend.await(() -> drawer.getChildAt(drawer.getChildCount() - 1).getVisibility() != View.VISIBLE);
        // Once the load-more has ended the drawer still holds one node, so the reply added no copy
        // of the root.
        assertEquals(1, count(orgs));
    }
}
