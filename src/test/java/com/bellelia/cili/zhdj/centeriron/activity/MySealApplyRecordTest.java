/*
 * Lists the current member's seal applications and checks that a load-more after the first page
 * adds nothing more. Each test starts the backend and logs in itself, because the class has no
 * setup method.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MySealApplyRecordTest {

    @Test
    public void showsTheUsersApplications() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        MySealApplyRecord activity = open(MySealApplyRecord.class, MySealApplyRecord::open);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        // awaitRows returns the row strings, which are compared here as a whole ordered list.
        assertEquals(Arrays.asList("印章名称：城东社区党总支公章|申请时间：2026-11-28 10:12",
                "印章名称：零阳镇党委公章|申请时间：2026-12-02 15:47"), awaitRows(list, 2, "城东社区党总支公章"));
    }

    @Test
    public void loadingMoreAddsNoApplicationTwice() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        MySealApplyRecord activity = open(MySealApplyRecord.class, MySealApplyRecord::open);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 2, "城东社区党总支公章");
        pass(2);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // autoLoadmore returns true here when the load-more starts.
        assertTrue(refresh.autoLoadmore());
        // the footer, shown while the load-more runs, goes once its page is in
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        // The footer hiding marks the end of the load-more, after which the list must still hold
        // the same two applications.
        TestBackend.await(() -> footer.getVisibility() != View.VISIBLE);
        assertEquals(2, count(list));
    }
}
