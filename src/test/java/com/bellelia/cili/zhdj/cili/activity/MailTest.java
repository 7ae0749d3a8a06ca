/*
 * Exercises the letter form and the sent-letter list as a member. The first test checks the two
 * validation toasts, title before content, then sends a letter and follows it from the list into
 * its detail. The second seeds copies of a stored letter and checks that a failed load-more is
 * requested again.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.failLoadMore;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MailTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void letterIsCheckedSentAndListed() throws Exception {
        MailEditActivity edit = fromMainMenu("书记信箱", MailEditActivity.class);
        // With both fields empty the title is checked first, so the first toast asks for a title.
        edit.findViewById(R.id.commit).performClick();
        assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.contentTitle, "希望开设周末党课");
        edit.findViewById(R.id.commit).performClick();
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.contentEdit, "上班的党员平时难以参加学习，建议周末开课。");
        edit.findViewById(R.id.commit).performClick();
        // The screen finishes once the backend has accepted the letter; waiting on isFinishing
        // comes before reading the success toast.
        TestBackend.await(edit::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        MailEditActivity again = fromMainMenu("书记信箱", MailEditActivity.class);
        // The header's right text opens the list of sent letters.
        again.findViewById(R.id.tv_common_right_text).performClick();
        MailListActivity sent = follow(MailListActivity.class);
        RecyclerView list = sent.findViewById(R.id.rlv);
        List<String> rows = rows(list);
        // Three rows: the new letter on top, then the two stored ones; the row starts with the
        // title and a date beginning with "20".
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("希望开设周末党课|20"));
        tap(list, 0);
        MailDetailActivity detail = follow(MailDetailActivity.class);
        TestBackend.await(() -> !text(detail, R.id.content).isEmpty());
        assertEquals("希望开设周末党课", text(detail, R.id.tv_common_title));
        assertEquals("上班的党员平时难以参加学习，建议周末开课。", text(detail, R.id.content));
    }

    @Test
    public void aFailedLoadMoreIsLoadedAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten copies plus the two stored letters make 12: a first page of 10, then 2.
            backend.add("letters", backend.rows("letters").get(0));
        }
        MailListActivity sent = open(MailListActivity.class, MailListActivity::open);
        RecyclerView list = sent.findViewById(R.id.rlv);
        TestBackend.await(() -> count(list) == 10);
        failLoadMore(sent.findViewById(R.id.refreshLayout));
        // 12 is reached only if the failed page is requested again.
        TestBackend.await(() -> count(list) == 12);
    }
}
