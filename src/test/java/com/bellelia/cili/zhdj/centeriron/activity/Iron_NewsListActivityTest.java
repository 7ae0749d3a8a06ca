package com.bellelia.cili.zhdj.centeriron.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.cili.zhdj.cili.activity.AddOrgLifeActivity;
import com.bellelia.cili.zhdj.cili.activity.OrgLIfeDetailActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Iron_NewsListActivityTest {

    private Activity from;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Iron_NewsListActivity launch() {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Iron_NewsListActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rlv_wasu_news);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabbedChannelShowsEachTabsArticlesAndOpensOne() throws Exception {
        // the home tile 文件政策
        Iron_NewsListActivity.open(from, "文件政策", "文件政策", "文件政策");
        Iron_NewsListActivity activity = launch();
        RecyclerView rows = list(activity);
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("《中国共产党支部工作条例（试行）》解读", text(rows, 0, R.id.title_iron_adapter));

        RecyclerView tabs = activity.findViewById(R.id.titleRLv);
        assertEquals(2, tabs.getAdapter().getItemCount());
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("2019年全县党建工作要点", text(rows, 0, R.id.title_iron_adapter));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("216", detail.getStringExtra("id"));
        assertEquals("文件政策", detail.getStringExtra("type"));
    }

    @Test
    public void noticesShowOnlyApprovedOnes() throws Exception {
        Iron_NewsListActivity.open(from, "通知公告", "0", "tzgg");
        Iron_NewsListActivity activity = launch();
        RecyclerView rows = list(activity);
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 0);
        Iron_PubliAffairsAdapter<PublicAffairs> adapter = (Iron_PubliAffairsAdapter<PublicAffairs>) rows.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("201", adapter.getItem(0).getBaseId());
        assertEquals("202", adapter.getItem(1).getBaseId());
    }

    @Test
    public void orgLifeListShowsTheOrgsRecordsAndOpensAddAndPhotos() throws Exception {
        // as ReplacementActivity's 组织生活 grid opens it: title, living type, type, org
        Iron_NewsListActivity.open(from, "组织生活会", "7", "组织生活", "4");
        Iron_NewsListActivity activity = launch();
        RecyclerView rows = list(activity);
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("城东社区第一党支部2018年度组织生活会", text(rows, 0, R.id.l1));
        assertEquals("会议时间：2018-12-20 09:00:00", text(rows, 0, R.id.l2));

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrgLIfeDetailActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("302", photos.getStringExtra("id"));
        assertEquals("7", photos.getStringExtra("livingtype"));

        TextView add = activity.findViewById(R.id.tv_common_right_text);
        assertEquals("新增", add.getText().toString());
        add.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOrgLifeActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("7", form.getStringExtra("matterId"));
        assertEquals("4", form.getStringExtra("orgId"));
    }
}
