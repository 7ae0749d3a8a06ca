/*
 * Robolectric tests of the experience (微心得) list and detail screens as an admin. Mode 1 lists
 * experiences from several authors, and mode 2 lists the user's own. A row tap opens the detail of
 * that experience, and an unknown id ends in a toast. The last test adds copies to the backend to
 * force a second page and checks that a failed load-more is retried.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.failLoadMore;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SmallHeartTest {

    /**
     * Kept so that a test can add records to the backend before a screen loads them.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("admin");
    }

    @Test
    public void experiencesListAndDetail() throws Exception {
        SmallHeartListActivity all = open(SmallHeartListActivity.class, c -> SmallHeartListActivity.open(c, 1));
        assertEquals("微心得", text(all, R.id.tv_common_title));
        RecyclerView list = all.findViewById(R.id.rlv);
        // Each row joins title, author and organisation with "|", in the order the list shows
        // them.
        assertEquals(Arrays.asList("送台灯的那个下午|王海波|城东社区第一党支部", "微心愿里的大温暖|张建国|零阳镇党委",
                "敬老院的一次走访|赵丽娟|城东社区第一党支部"), rows(list));
        tap(list, 0);
        SmallHeartDetailActivity detail = follow(SmallHeartDetailActivity.class);
        // The detail loads asynchronously, and a non-empty body text marks it as loaded.
        TestBackend.await(() -> !text(detail, R.id.content).isEmpty());
        assertEquals("送台灯的那个下午", text(detail, R.id.title));
        assertEquals("王海波", text(detail, R.id.personName));
        assertEquals("2026-12-10 16:20", text(detail, R.id.createTime));

        // the Mine tab's "my experiences": the user's own, also those not yet approved
        SmallHeartListActivity mine = open(SmallHeartListActivity.class, c -> SmallHeartListActivity.open(c, 2));
        assertEquals("我的微心得", text(mine, R.id.tv_common_title));
        assertEquals(2, rows(mine.findViewById(R.id.rlv)).size());

        // No record has id 999.
        open(SmallHeartDetailActivity.class, c -> SmallHeartDetailActivity.open(c, "999"));
        awaitToast("记录不存在");
    }

    @Test
    public void aFailedLoadMoreIsLoadedAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten copies plus the three seeded experiences make 13, more than the first page of 10
            // holds.
            backend.add("experiences", backend.find("experiences", "title", "送台灯的那个下午"));
        }
        SmallHeartListActivity all = open(SmallHeartListActivity.class, c -> SmallHeartListActivity.open(c, 1));
        RecyclerView list = all.findViewById(R.id.rlv);
        TestBackend.await(() -> count(list) == 10);
        // failLoadMore makes the next page request fail. The count reaching 13 shows that the
        // screen fetches that page again and appends its three rows once.
        failLoadMore(all.findViewById(R.id.refreshLayout));
        TestBackend.await(() -> count(list) == 13);
    }
}
