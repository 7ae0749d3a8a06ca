package com.bellelia.cili.zhdj.centeriron.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PropagandaActivityTest {

    private PropagandaActivity activity;

    /** Taps the tab, then the item of the drop-down list it shows. */
    private void pick(int tab, int item) throws Exception {
        activity.findViewById(tab).performClick();
        Field field = PropagandaActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        Screens.tap(((PopupWindow) field.get(activity)).getContentView().findViewById(R.id.popRlv), item);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void studiesPlansAndTopicsShowWithTheirDetails() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        activity = Screens.open(PropagandaActivity.class, PropagandaActivity::open);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> Screens.rows(list) > 0);
        // 学习会 at start
        assertEquals(3, Screens.rows(list));
        assertEquals("学习党的二十届四中全会精神|张建国|2026-11-15", Screens.row(list, 0));
        Screens.tap(list, 0);
        Intent intent = Screens.next(activity);
        StuAndSearchDetailActivity detail = Robolectric.buildActivity(StuAndSearchDetailActivity.class, intent).setup().get();
        assertEquals("学习党的二十届四中全会精神", text(detail, R.id.title_stuAndSearch));
        assertEquals("发布人：张建国", text(detail, R.id.releaseName_stuAndSearch));
        assertEquals("发布时间：2026-11-15", text(detail, R.id.time_stuAndSearch));
        assertEquals("全镇党员干部集中学习四中全会公报，结合基层实际开展交流研讨。", text(detail, R.id.content_stuAndSearch));

        pick(R.id.centerStudyLayout, 1);
        TestBackend.await(() -> Screens.rows(list) == 2);
        assertEquals("学习《中国共产党章程》|2026-12-20 09:00:00|集中学习|李小红、王海波、赵丽娟|张建国|每人撰写一篇学习心得",
                Screens.row(list, 0));
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(list, 0);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != before);
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_dialog);
        assertEquals(3, Screens.rows(people));
        assertEquals("赵丽娟|CD004|宣传委员|社区居委会", Screens.row(people, 2));

        pick(R.id.centerStudyLayout, 2);
        TestBackend.await(() -> Screens.rows(list) == 2 && Screens.row(list, 0).startsWith("社区网格化治理调研"));
        assertEquals("社区网格化治理调研|王海波|2026-11-08", Screens.row(list, 0));

        // the culture items have no list
        pick(R.id.cultureLayout, 0);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
