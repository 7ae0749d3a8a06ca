/*
 * Walks the tree of check matters as admin. A list screen opened with a parent id, a title and an
 * orgId shows the child matters. Tapping a branch starts another list one level down, and tapping
 * a leaf starts the records screen with that matter's prompt. A matter that accepts no records
 * only toasts and starts nothing. titles waits for the rows because they load asynchronously.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.awaitStarted;
import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.column;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.start;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckMatterListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("admin");
    }

    /** Starts the list the way the tab opens it (the matter 党务公开 of 零阳镇党委). */
    private static CheckMatterListActivity top() {
        // "21" is the parent matter's id, "党务公开" the title shown in the header, and "2" the orgId
        // carried down to every screen opened from here.
        return open(CheckMatterListActivity.class, c -> CheckMatterListActivity.open(c, "21", "党务公开", "2"));
    }

    /** The matter names the screen lists, once it lists some. */
    private static String titles(CheckMatterListActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rlv);
        // column collects the checkMatterTitle text of each row; waiting until it is non-empty
        // covers the asynchronous load.
        TestBackend.await(() -> !column(list, R.id.checkMatterTitle).isEmpty());
        return column(list, R.id.checkMatterTitle).toString();
    }

    @Test
    public void drillsDownTheTreeToAMattersRecords() throws Exception {
        CheckMatterListActivity top = top();
        assertEquals("党务公开", text(top, R.id.tv_common_title));
        assertEquals("[组织建设, 党费收缴公示, 违纪处分公开]", titles(top));

        tap(top.findViewById(R.id.rlv), 0);
        // awaitStarted returns the intent the tap started, and start launches the next level from
        // that same intent so the child list reads its extras as in a real launch.
        Intent started = awaitStarted(CheckMatterListActivity.class);
        assertEquals("211", started.getStringExtra("id"));
        assertEquals("2", started.getStringExtra("orgId"));
        CheckMatterListActivity level2 = start(CheckMatterListActivity.class, started);
        assertEquals("[三会一课, 主题党日]", titles(level2));

        tap(level2.findViewById(R.id.rlv), 0);
        // Leaf 2111 opens the records screen with prompt "Y" and its prompt text, the same values
        // CheckMatterDetailActivityTest passes in by hand.
        started = awaitStarted(CheckMatterDetailActivity.class);
        assertEquals("三会一课", started.getStringExtra("title"));
        assertEquals("2111", started.getStringExtra("matterId"));
        assertEquals("2", started.getStringExtra("orgId"));
        assertEquals("Y", started.getStringExtra("prompt"));
        assertEquals("请如实填写会议主题和时间，并上传会议照片和视频。支部党员大会每季度至少召开一次。", started.getStringExtra("promptContent"));
    }

    @Test
    public void aMatterTakingNoRecordsSaysSo() throws Exception {
        CheckMatterListActivity top = top();
        // Called only to wait for the rows before tapping the third one.
        titles(top);
        tap(top.findViewById(R.id.rlv), 2);
        awaitToast("暂时不可以添加相关内容");
        // No activity was started after the toast.
        assertNull(next());
    }
}
