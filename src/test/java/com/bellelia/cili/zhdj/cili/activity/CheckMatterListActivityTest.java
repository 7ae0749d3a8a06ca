package com.bellelia.cili.zhdj.cili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckMatterListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("admin");
    }

    /** Starts the list the way the tab opens it (the matter 党务公开 of 零阳镇党委) and waits for its rows. */
    private static CheckMatterListActivity open(String id, String title) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CheckMatterListActivity.open(caller, id, title, "2");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CheckMatterListActivity activity = Robolectric.buildActivity(CheckMatterListActivity.class, intent).setup().get();
        TestBackend.await(() -> titles(activity).size() > 0);
        return activity;
    }

    static List<String> titles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rlv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.checkMatterTitle)).getText().toString());
        }
        return titles;
    }

    private static void tap(Activity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.rlv)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void drillsDownTheTreeToAMattersRecords() throws Exception {
        CheckMatterListActivity top = open("21", "党务公开");
        assertEquals("党务公开", ((TextView) top.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals("[组织建设, 党费收缴公示, 违纪处分公开]", titles(top).toString());

        tap(top, 0);
        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(top).getNextStartedActivity()) != null);
        assertEquals("211", started[0].getStringExtra("id"));
        assertEquals("2", started[0].getStringExtra("orgId"));
        CheckMatterListActivity level2 = Robolectric.buildActivity(CheckMatterListActivity.class, started[0]).setup().get();
        TestBackend.await(() -> titles(level2).size() > 0);
        assertEquals("[三会一课, 主题党日]", titles(level2).toString());

        tap(level2, 0);
        TestBackend.await(() -> (started[0] = shadowOf(level2).getNextStartedActivity()) != null);
        assertEquals(CheckMatterDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("三会一课", started[0].getStringExtra("title"));
        assertEquals("2111", started[0].getStringExtra("matterId"));
        assertEquals("2", started[0].getStringExtra("orgId"));
        assertEquals("Y", started[0].getStringExtra("prompt"));
        assertEquals("请如实填写会议主题和时间，并上传会议照片和视频。支部党员大会每季度至少召开一次。", started[0].getStringExtra("promptContent"));
    }

    @Test
    public void aMatterTakingNoRecordsSaysSo() throws Exception {
        CheckMatterListActivity top = open("21", "党务公开");
        tap(top, 2);
        TestBackend.await(() -> "暂时不可以添加相关内容".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(top).getNextStartedActivity());
    }
}
