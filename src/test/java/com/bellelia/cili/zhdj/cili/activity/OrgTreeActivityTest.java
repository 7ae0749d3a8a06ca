package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.OrgScreens.list;
import static com.bellelia.cili.zhdj.OrgScreens.open;
import static com.bellelia.cili.zhdj.OrgScreens.row;
import static com.bellelia.cili.zhdj.OrgScreens.rows;
import static com.bellelia.cili.zhdj.OrgScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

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
        TestBackend.await(() -> rows(tree, R.id.rlv_tree) == 6 && rows(tree, R.id.imgRlv) == 2);
        assertEquals("零阳镇党委", text(tree, R.id.tv_common_title));
        assertTrue(text(tree, R.id.introduce_tree).startsWith("零阳镇党委下辖社区党总支1个"));
        assertTrue(text(tree, R.id.build_tree).startsWith("镇党群服务中心"));
        assertEquals("姓名|所在组织|联系电话", row(tree, R.id.rlv_tree, 0));
        assertEquals("张建国|零阳镇党委|13907440001", row(tree, R.id.rlv_tree, 1));
        assertEquals("陈国平|城东社区第二党支部|13907440005", row(tree, R.id.rlv_tree, 5));

        // the drawer: the county committee, opened down to the first branch
        assertEquals(View.VISIBLE, tree.findViewById(R.id.iv_common_left).getVisibility());
        tree.findViewById(R.id.iv_common_left).performClick();
        TestBackend.await(() -> rows(tree, R.id.left_rlv) == 1);
        for (int level = 0; level < 3; level++) {
            list(tree, R.id.left_rlv).findViewHolderForAdapterPosition(level).itemView.findViewById(R.id.expand).performClick();
        }
        assertEquals("-|城东社区党总支", row(tree, R.id.left_rlv, 2));
        assertEquals("城东社区第一党支部", row(tree, R.id.left_rlv, 3));
        list(tree, R.id.left_rlv).findViewHolderForAdapterPosition(3).itemView.performClick();
        TestBackend.await(() -> rows(tree, R.id.rlv_tree) == 4 && rows(tree, R.id.imgRlv) == 1);
        assertEquals("城东社区第一党支部", text(tree, R.id.tv_common_title));
        assertTrue(text(tree, R.id.introduce_tree).startsWith("城东社区第一党支部有党员38名"));
        assertEquals("李小红|城东社区第一党支部|13907440002", row(tree, R.id.rlv_tree, 1));
    }

    @Test
    public void aMemberHasNoDrawerIcon() throws Exception {
        TestBackend.loginAs("member");
        OrgTreeActivity tree = open(OrgTreeActivity.class, OrgTreeActivity::open);
        TestBackend.await(() -> rows(tree, R.id.rlv_tree) == 4);
        assertEquals("城东社区第一党支部", text(tree, R.id.tv_common_title));
        assertEquals(View.GONE, tree.findViewById(R.id.iv_common_left).getVisibility());
    }
}
