/*
 * Opens the news-list activity through its static open method with three different argument sets
 * and checks each mode against the test backend. The modes are a tabbed article channel whose rows
 * open the news detail, a notice list that keeps only approved items, and an organisation-life
 * list whose rows open a photo screen and whose right title text opens the add form. Each test
 * waits for rows to arrive before reading them, because the list loads asynchronously.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rowView;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Iron_NewsListActivityTest {

    @Before
    public void setUp() throws Exception {
        // No user is logged in for these tests.
        TestBackend.start();
    }

    @Test
    public void tabbedChannelShowsEachTabsArticlesAndOpensOne() throws Exception {
        // the home tile 文件政策
        Iron_NewsListActivity activity = open(Iron_NewsListActivity.class,
                c -> Iron_NewsListActivity.open(c, "文件政策", "文件政策", "文件政策"));
        RecyclerView rows = activity.findViewById(R.id.rlv_wasu_news);
        // The first tab lists two articles, and the expected first title is awaited before row 0
        // is read.
        awaitRows(rows, 2, "《中国共产党支部工作条例（试行）》解读");
        assertEquals("《中国共产党支部工作条例（试行）》解读", text(rowView(rows, 0), R.id.title_iron_adapter));

        RecyclerView tabs = activity.findViewById(R.id.titleRLv);
        // The tab strip is itself a RecyclerView; this channel has two tabs.
        assertEquals(2, count(tabs));
        // Tapping the second tab replaces the rows with that tab's single article, which is waited
        // for by its title.
        tap(tabs, 1);
        awaitRows(rows, 1, "2019年全县党建工作要点");
        assertEquals("2019年全县党建工作要点", text(rowView(rows, 0), R.id.title_iron_adapter));

        // Tapping the article row opens the news detail with the article's id and the channel name
        // as its type extra.
        tap(rows, 0);
        Intent detail = next(NewsDetailActivity.class);
        assertEquals("216", detail.getStringExtra("id"));
        assertEquals("文件政策", detail.getStringExtra("type"));
    }

    @Test
    public void noticesShowOnlyApprovedOnes() throws Exception {
        // When opened with "0" and "tzgg" as the second and third arguments, the screen lists
        // notices.
        Iron_NewsListActivity activity = open(Iron_NewsListActivity.class,
                c -> Iron_NewsListActivity.open(c, "通知公告", "0", "tzgg"));
        RecyclerView rows = activity.findViewById(R.id.rlv_wasu_news);
        // Waits only for any row to appear, then checks the adapter's items by id rather than by
        // displayed text.
        TestBackend.await(() -> count(rows) > 0);
        // An unchecked cast that assumes the adapter holds PublicAffairs items.
        Iron_PubliAffairsAdapter<PublicAffairs> adapter = (Iron_PubliAffairsAdapter<PublicAffairs>) rows.getAdapter();
        // Exactly two items, with base ids 201 and 202, is what the test expects once unapproved
        // notices are left out.
        assertEquals(2, adapter.getItemCount());
        assertEquals("201", adapter.getItem(0).getBaseId());
        assertEquals("202", adapter.getItem(1).getBaseId());
    }

    @Test
    public void orgLifeListShowsTheOrgsRecordsAndOpensAddAndPhotos() throws Exception {
        // as ReplacementActivity's 组织生活 grid opens it: title, living type, type, org
        Iron_NewsListActivity activity = open(Iron_NewsListActivity.class,
                c -> Iron_NewsListActivity.open(c, "组织生活会", "7", "组织生活", "4"));
        RecyclerView rows = activity.findViewById(R.id.rlv_wasu_news);
        awaitRows(rows, 2, "城东社区第一党支部2018年度组织生活会");
        // These rows use different view ids (l1, l2) from the article rows, and the second line
        // carries a meeting-time label before the time.
        assertEquals("城东社区第一党支部2018年度组织生活会", text(rowView(rows, 0), R.id.l1));
        assertEquals("会议时间：2018-12-20 09:00:00", text(rowView(rows, 0), R.id.l2));

        // Tapping the second record opens the photo screen with that record's id and the living
        // type given at open.
        tap(rows, 1);
        Intent photos = next(OrgLIfeDetailActivity.class);
        assertEquals("302", photos.getStringExtra("id"));
        assertEquals("7", photos.getStringExtra("livingtype"));

        assertEquals("新增", text(activity, R.id.tv_common_right_text));
        // The add form receives the living type as matterId and the organisation id as orgId, both
        // taken from the open arguments.
        Intent form = clickOpens(activity, R.id.tv_common_right_text, AddOrgLifeActivity.class);
        assertEquals("7", form.getStringExtra("matterId"));
        assertEquals("4", form.getStringExtra("orgId"));
    }
}
