/*
 * Robolectric tests of the main screen's wish tab check its four sub-tabs, which all fill the same
 * rlv list, and the wish sign-up button in the title bar. They also check that loading more keeps
 * the grid's layout manager. setUp starts the TestBackend and logs in as member, and keeps the
 * Backend so a test can add wish rows before the tab opens.
 */
package com.bellelia.cili.zhdj.cili;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.mainOnTab;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.activity.SmallWishDetailActivity;
import com.bellelia.cili.zhdj.cili.activity.SmallWishSignUpActivity;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SmallWishFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void wishTabShowsEachTabAndTheRanking() throws Exception {
        MainActivity main = mainOnTab(R.id.tab_wish);
        // The tab's views exist only after the tab is shown, so the lookups wait for titleRLv
        // first.
        TestBackend.await(() -> main.findViewById(R.id.titleRLv) != null);
        RecyclerView tabs = main.findViewById(R.id.titleRLv);
        RecyclerView list = main.findViewById(R.id.rlv);
        // 爱心展示: the fulfilled wishes
        assertEquals(Arrays.asList("电饭煲一个|已完成|¥150", "过冬棉衣一件|已完成|¥200"), awaitRows(list, 2, "电饭煲一个"));
        tap(list, 0);
        // Tapping a fulfilled wish opens its detail with id 206 as a string extra.
        assertEquals("206", next(SmallWishDetailActivity.class).getStringExtra("id"));
        // 爱心需求: those waiting for a claim
        tap(tabs, 1);
        // The second sub-tab lists three wishes, 一台助学台灯 among them.
        awaitRows(list, 3, "一台助学台灯");
        tap(tabs, 2);
        assertEquals(Arrays.asList("轮椅一辆|已认领|¥600", "新书包一个|已认领|¥90"), awaitRows(list, 2, "轮椅一辆"));
        // 爱心评价: organisations by the wishes their members claimed
        tap(tabs, 3);
        // The ranking begins with the header row 组织名称|爱心个数; each organisation row follows with its
        // count, 3 and then 1 here.
        assertEquals(Arrays.asList("组织名称|爱心个数", "城东社区第一党支部|3", "零阳镇党委|1"), awaitRows(list, 3, "组织名称"));

        // The title bar's right text opens SmallWishSignUpActivity.
        main.findViewById(R.id.tv_common_right_text).performClick();
        follow(SmallWishSignUpActivity.class);
    }

    @Test
    public void loadMoreKeepsTheGridWhereItWas() throws Exception {
        // Ten more rows from wish 206 join the two fulfilled ones, giving 12: a first page of 10
        // and two more on load-more.
        for (int i = 0; i < 10; i++) {
            backend.add("wishes", backend.find("wishes", "id", "206"));
        }
        MainActivity main = mainOnTab(R.id.tab_wish);
        TestBackend.await(() -> main.findViewById(R.id.rlv) != null);
        RecyclerView list = main.findViewById(R.id.rlv);
        TestBackend.await(() -> count(list) == 10);
        // a new layout manager would start the grid again at the top
        LayoutManager grid = list.getLayoutManager();
        // Scrolling to the end first means a reset grid would show as a changed layout manager.
        list.scrollToPosition(9);
        ((RefreshLayout) list.getParent()).autoLoadmore();
        // The cast above needs rlv to sit directly in the RefreshLayout.
        TestBackend.await(() -> count(list) == 12);
        assertSame(grid, list.getLayoutManager());
    }
}
