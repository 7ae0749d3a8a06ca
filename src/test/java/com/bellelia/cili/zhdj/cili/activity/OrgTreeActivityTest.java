/*
 * Robolectric tests of the organisation screen against the test backend started before each test,
 * where the login chosen decides what the screen loads. An admin sees the member list, picture
 * strip, introduction and building texts of their own organisation, plus a drawer icon that opens
 * an organisation tree. Picking a node in that tree reloads all of these for the node. A member
 * gets their own branch and no drawer icon. The last test checks that a drawer load-more does not
 * append organisations that are already shown.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.rowView;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class OrgTreeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void adminSeesTheOrganisationAndPicksAnotherFromTheDrawer() throws Exception {
        TestBackend.loginAs("admin");
        OrgTreeActivity tree = open(OrgTreeActivity.class, OrgTreeActivity::open);
        RecyclerView members = tree.findViewById(R.id.rlv_tree);
        RecyclerView pictures = tree.findViewById(R.id.imgRlv);
        // Loading is asynchronous, so the test waits for both lists: six member rows are a header
        // plus five members, and this organisation has two pictures.
        TestBackend.await(() -> count(members) == 6 && count(pictures) == 2);
        assertEquals("零阳镇党委", text(tree, R.id.tv_common_title));
        assertTrue(text(tree, R.id.introduce_tree).startsWith("零阳镇党委下辖社区党总支1个"));
        assertTrue(text(tree, R.id.build_tree).startsWith("镇党群服务中心"));
        // Row 0 is the column header, and every row joins its cells with "|".
        assertEquals("姓名|所在组织|联系电话", row(members, 0));
        assertEquals("张建国|零阳镇党委|13907440001", row(members, 1));
        assertEquals("陈国平|城东社区第二党支部|13907440005", row(members, 5));

        // the drawer: the county committee, opened down to the first branch
        assertEquals(View.VISIBLE, tree.findViewById(R.id.iv_common_left).getVisibility());
        tree.findViewById(R.id.iv_common_left).performClick();
        RecyclerView orgs = tree.findViewById(R.id.left_rlv);
        TestBackend.await(() -> count(orgs) == 1);
        // Each pass expands the row at the current depth, whose children then appear right below
        // it. After three passes, rows 0 to 3 run from the county committee down to the first
        // branch.
        for (int level = 0; level < 3; level++) {
            rowView(orgs, level).findViewById(R.id.expand).performClick();
        }
        // The leading "-" marks the community node as expanded.
        assertEquals("-|城东社区党总支", row(orgs, 2));
        assertEquals("城东社区第一党支部", row(orgs, 3));
        tap(orgs, 3);
        // Tapping a leaf reloads the page for that branch: four member rows, header included, and
        // one picture.
        TestBackend.await(() -> count(members) == 4 && count(pictures) == 1);
        assertEquals("城东社区第一党支部", text(tree, R.id.tv_common_title));
        assertTrue(text(tree, R.id.introduce_tree).startsWith("城东社区第一党支部有党员38名"));
        assertEquals("李小红|城东社区第一党支部|13907440002", row(members, 1));
    }

    @Test
    public void aMemberHasNoDrawerIcon() throws Exception {
        TestBackend.loginAs("member");
        OrgTreeActivity tree = open(OrgTreeActivity.class, OrgTreeActivity::open);
        TestBackend.await(() -> count(tree.findViewById(R.id.rlv_tree)) == 4);
        assertEquals("城东社区第一党支部", text(tree, R.id.tv_common_title));
        assertEquals(View.GONE, tree.findViewById(R.id.iv_common_left).getVisibility());
    }

    @Test
    public void drawerLoadMoreAddsNoCopies() throws Exception {
        TestBackend.loginAs("admin");
        OrgTreeActivity tree = open(OrgTreeActivity.class, OrgTreeActivity::open);
        tree.findViewById(R.id.iv_common_left).performClick();
        RecyclerView orgs = tree.findViewById(R.id.left_rlv);
        TestBackend.await(() -> count(orgs) == 1);
        ViewGroup drawer = tree.findViewById(R.id.left_refreshLayout);
        // autoLoadmore reports whether it started a load, so this confirms that a page request was
        // made.
        assertTrue(((RefreshLayout) drawer).autoLoadmore());
        // the load-more has ended once its footer, the drawer's last child, hides
        TestBackend.await(() -> drawer.getChildAt(drawer.getChildCount() - 1).getVisibility() != View.VISIBLE);
        // The next page brings nothing new, so the single root must not be repeated.
        assertEquals(1, count(orgs));
    }
}
