/*
 * Robolectric tests of the 组织管理 menu as an admin: each tile must start its own screen, and the
 * lists those screens show are checked row by row. Several tiles share ReplacementActivity, whose
 * title, header row, rows and row taps differ by tile. The helper below taps a tile, follows the
 * started screen and waits for its rows. The 组织生活 tile opens OrgLifeReplaceActivity, whose meeting
 * kinds open a news list for the organisation currently picked in its drawer. The second test
 * checks that this drawer's load-more adds no organisation twice.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewStyleActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewsListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.OrgLifeReplaceActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 组织管理: its menu and the organisation lists it opens (ReplacementActivity, OrgLifeReplaceActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrgmanagerActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The admin login matters because the lists show the admin's organisation and those under
        // it.
        TestBackend.loginAs("admin");
    }

    /** Taps the tile and returns the ReplacementActivity it opens, once its list shows its rows. */
    private static ReplacementActivity replacement(OrgmanagerActivity menu, int tile, int rows) throws Exception {
        menu.findViewById(tile).performClick();
        ReplacementActivity screen = follow(ReplacementActivity.class);
        // The wait is on an exact count, so callers pass the number including any header row, for
        // example 5 for 按期换届.
        TestBackend.await(() -> count(screen.findViewById(R.id.rlv_wasu_news)) == rows);
        return screen;
    }

    @Test
    public void theMenuOpensEachList() throws Exception {
        OrgmanagerActivity menu = open(OrgmanagerActivity.class, OrgmanagerActivity::open);
        assertEquals("组织管理", text(menu, R.id.tv_common_title));
        clickOpens(menu, R.id.administration, OrgTreeActivity.class);
        clickOpens(menu, R.id.threeCourse, BaseListActivity.class);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.memberStyle).getVisibility());
        // clickOpens hands back the started intent, so its extras can be read.
        assertEquals("党员风采", clickOpens(menu, R.id.memberStyle, Iron_NewStyleActivity.class).getStringExtra("subject"));

        // 按期换届: the renewals of the admin's organisation and those under it, a header row first
        ReplacementActivity repl = replacement(menu, R.id.development, 5);
        assertEquals("按期换届", text(repl, R.id.tv_common_title));
        RecyclerView renewals = repl.findViewById(R.id.rlv_wasu_news);
        assertEquals("标题|换届日期", row(renewals, 0));
        assertEquals("零阳镇党委换届选举|2016-09-18", row(renewals, 1));

        // 党组织整顿: a row opens its report
        RecyclerView rectify = replacement(menu, R.id.relationship, 2).findViewById(R.id.rlv_wasu_news);
        assertTrue(row(rectify, 0).startsWith("村名：杉木村|软弱涣散原因：班子不团结、内耗严重|派驻第一书记：李卫东"));
        tap(rectify, 1);
        // The detail screen is given the report text through its id extra, so the check looks for
        // a phrase from it.
        assertTrue(next(NewsDetailActivity.class).getStringExtra("id").contains("恢复“三会一课”制度"));

        // 第一书记: a row shows a call icon for the number and dials it
        RecyclerView secretaries = replacement(menu, R.id.firstMen, 4).findViewById(R.id.rlv_wasu_news);
        assertEquals("李卫东|零阳镇杉木村党支部", row(secretaries, 1));
        tap(secretaries, 1);
        // A row tap starts ACTION_DIAL with a tel: URI built from the secretary's number, which
        // opens the dialer without placing the call.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13807441207", dial.getDataString());

        // 集体经济: a village's files, a picture over the page, a document as a page
        RecyclerView money = replacement(menu, R.id.allMoney, 2).findViewById(R.id.rlv_wasu_news);
        assertTrue(row(money, 0).startsWith("零阳镇杉木村|年度集体经济发展计划数：15万元|实际收入：16.2万元"));
        tap(money, 0);
        // Tapping a village row opens a second ReplacementActivity, titled 详情, that lists that
        // village's files.
        ReplacementActivity files = follow(ReplacementActivity.class);
        assertEquals("详情", text(files, R.id.tv_common_title));
        RecyclerView fileList = files.findViewById(R.id.rlv_wasu_news);
        assertEquals("杉木村集体经济收支明细.pdf", row(fileList, 0));
        tap(fileList, 0);
        // A .pdf file opens in a web view at the base URL plus file/ashtml/ and the file's id.
        ZHWebviewActivity page = follow(ZHWebviewActivity.class);
        assertEquals(Constant.BASE_URL + "file/ashtml/f631",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // 组织生活: the kinds of meeting; the drawer picks the organisation they are listed for
        menu.findViewById(R.id.archives).performClick();
        OrgLifeReplaceActivity life = follow(OrgLifeReplaceActivity.class);
        RecyclerView kinds = life.findViewById(R.id.rlv_wasu_news);
        RecyclerView orgs = life.findViewById(R.id.left_rlv);
        // Eleven meeting kinds and the one root organisation in the drawer must both be loaded
        // before any tap.
        TestBackend.await(() -> count(kinds) == 11 && count(orgs) == 1);
        assertEquals("支委会", row(kinds, 0));
        tap(kinds, 3);
        Intent meetings = next(Iron_NewsListActivity.class);
        // The four extras are joined with "|": the kind's name, its id, the list type and the
        // organisation id. Before any drawer pick, the organisation id is 2.
        assertEquals("党课|4|组织生活|2", meetings.getStringExtra("title") + "|" + meetings.getStringExtra("id")
                + "|" + meetings.getStringExtra("type") + "|" + meetings.getStringExtra("orgId"));
        life.findViewById(R.id.iv_common_left).performClick();
        // Picking the drawer's root reloads the kinds and switches the organisation id that later
        // taps pass on to 1.
        tap(orgs, 0);
        TestBackend.await(() -> count(kinds) == 11);
        tap(kinds, 0);
        assertEquals("1", next().getStringExtra("orgId"));
        // The photo overlay stays hidden throughout.
        assertEquals(View.GONE, life.findViewById(R.id.photo).getVisibility());
    }

    @Test
    public void theDrawersLoadMoreAddsNoOrganisationTwice() throws Exception {
        OrgLifeReplaceActivity life = open(OrgLifeReplaceActivity.class,
                c -> OrgLifeReplaceActivity.open(c, "组织生活", "组织生活", "组织生活"));
        RecyclerView orgs = life.findViewById(R.id.left_rlv);
        TestBackend.await(() -> count(orgs) == 1);
        SmartRefreshLayout drawer = life.findViewById(R.id.left_refreshLayout);
        // The footer is taken as the layout's last child before the load starts, so the wait below
        // watches that same view hide.
        View footer = drawer.getChildAt(drawer.getChildCount() - 1);
        drawer.autoLoadmore();
        TestBackend.await(() -> footer.getVisibility() != View.VISIBLE);
        // The one organisation from the first page must still be the only row.
        assertEquals(1, count(orgs));
    }
}
