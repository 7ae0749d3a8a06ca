package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.cili.activity.Screens.rows;
import static com.bellelia.cili.zhdj.cili.activity.Screens.start;
import static com.bellelia.cili.zhdj.cili.activity.Screens.tap;
import static com.bellelia.cili.zhdj.cili.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MailTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    static <T extends android.app.Activity> T fromMainMenu(Class<T> type, String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenuItem item = new RoboMenuItem(RuntimeEnvironment.getApplication());
        item.setTitle(title);
        main.onOptionsItemSelected(item);
        return start(type, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void letterIsCheckedSentAndListed() throws Exception {
        MailEditActivity edit = fromMainMenu(MailEditActivity.class, "书记信箱");
        edit.findViewById(R.id.commit).performClick();
        assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.contentTitle)).setText("希望开设周末党课");
        edit.findViewById(R.id.commit).performClick();
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.contentEdit)).setText("上班的党员平时难以参加学习，建议周末开课。");
        edit.findViewById(R.id.commit).performClick();
        TestBackend.await(edit::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        MailEditActivity again = fromMainMenu(MailEditActivity.class, "书记信箱");
        again.findViewById(R.id.tv_common_right_text).performClick();
        MailListActivity sent = start(MailListActivity.class, shadowOf(again).getNextStartedActivity());
        RecyclerView list = sent.findViewById(R.id.rlv);
        List<String> rows = rows(list);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("希望开设周末党课|20"));
        tap(list, 0);
        MailDetailActivity detail = start(MailDetailActivity.class, shadowOf(sent).getNextStartedActivity());
        TestBackend.await(() -> !text(detail, R.id.content).isEmpty());
        assertEquals("希望开设周末党课", text(detail, R.id.tv_common_title));
        assertEquals("上班的党员平时难以参加学习，建议周末开课。", text(detail, R.id.content));
    }
}
