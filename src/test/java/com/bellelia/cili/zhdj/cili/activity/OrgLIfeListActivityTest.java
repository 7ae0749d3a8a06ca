package com.bellelia.cili.zhdj.cili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class OrgLIfeListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.l1)).getText().toString();
    }

    @Test
    public void mainMenuEntryShowsOwnOrgAndDrawerPicksAnother() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenuItem entry = new RoboMenuItem();
        entry.setTitle("组织生活会");
        main.onOptionsItemSelected(entry);
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrgLIfeListActivity activity = Robolectric.buildActivity(OrgLIfeListActivity.class, intent).setup().get();
        assertEquals("组织生活会", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());

        // the member's branch (org 4): its two 组织生活会 records
        RecyclerView rows = activity.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("城东社区第一党支部2018年度组织生活会", title(rows, 0));

        // the drawer (opened by the title icon; its opening slide is not run here): filled by a pull, a node expanded, an org picked
        activity.findViewById(R.id.iv_common_left).performClick();
        ((RefreshLayout) activity.findViewById(R.id.left_refreshLayout)).autoRefresh();
        RecyclerView orgs = activity.findViewById(R.id.left_rlv);
        TestBackend.await(() -> orgs.getAdapter().getItemCount() == 1);
        orgs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expand).performClick();
        TestBackend.await(() -> orgs.getAdapter().getItemCount() == 2 && orgs.findViewHolderForAdapterPosition(1) != null);
        TextView second = orgs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title);
        assertEquals("零阳镇党委", second.getText().toString());
        orgs.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("零阳镇党委领导班子2018年度民主生活会", title(rows, 0));

        // a new record goes to the org shown
        activity.findViewById(R.id.tv_common_right_text).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOrgLifeActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("7", form.getStringExtra("matterId"));
        assertEquals("2", form.getStringExtra("orgId"));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals("304", photos.getStringExtra("id"));
        assertTrue(photos.getComponent().getClassName().endsWith("OrgLIfeDetailActivity"));
    }
}
