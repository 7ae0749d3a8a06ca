package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.OrgScreens.list;
import static com.bellelia.cili.zhdj.OrgScreens.next;
import static com.bellelia.cili.zhdj.OrgScreens.open;
import static com.bellelia.cili.zhdj.OrgScreens.row;
import static com.bellelia.cili.zhdj.OrgScreens.rows;
import static com.bellelia.cili.zhdj.OrgScreens.start;
import static com.bellelia.cili.zhdj.OrgScreens.tap;
import static com.bellelia.cili.zhdj.OrgScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewsListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.OrgLifeReplaceActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;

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
        TestBackend.loginAs("admin");
    }

    private static ReplacementActivity replacement(OrgmanagerActivity menu, int tile, int rows) throws Exception {
        menu.findViewById(tile).performClick();
        ReplacementActivity list = start(ReplacementActivity.class, next(menu));
        TestBackend.await(() -> rows(list, R.id.rlv_wasu_news) == rows);
        return list;
    }

    @Test
    public void theMenuOpensEachList() throws Exception {
        OrgmanagerActivity menu = open(OrgmanagerActivity.class, OrgmanagerActivity::open);
        assertEquals("组织管理", text(menu, R.id.tv_common_title));
        menu.findViewById(R.id.administration).performClick();
        assertEquals(OrgTreeActivity.class.getName(), next(menu).getComponent().getClassName());
        menu.findViewById(R.id.threeCourse).performClick();
        Intent threeCourse = next(menu);
        assertEquals(BaseListActivity.class.getName(), threeCourse.getComponent().getClassName());

        // 按期换届: the renewals of the admin's organisation and those under it, a header row first
        ReplacementActivity repl = replacement(menu, R.id.development, 5);
        assertEquals("按期换届", text(repl, R.id.tv_common_title));
        assertEquals("标题|换届日期", row(repl, R.id.rlv_wasu_news, 0));
        assertEquals("零阳镇党委换届选举|2016-09-18", row(repl, R.id.rlv_wasu_news, 1));

        // 党组织整顿: a row opens its report
        ReplacementActivity rectify = replacement(menu, R.id.relationship, 2);
        assertTrue(row(rectify, R.id.rlv_wasu_news, 0).startsWith("村名：杉木村|软弱涣散原因：班子不团结、内耗严重|派驻第一书记：李卫东"));
        tap(rectify, R.id.rlv_wasu_news, 1);
        Intent report = next(rectify);
        assertEquals(NewsDetailActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("id").contains("恢复“三会一课”制度"));

        // 第一书记: a row shows a call icon for the number and dials it
        ReplacementActivity secretaries = replacement(menu, R.id.firstMen, 4);
        assertEquals("李卫东|零阳镇杉木村党支部", row(secretaries, R.id.rlv_wasu_news, 1));
        tap(secretaries, R.id.rlv_wasu_news, 1);
        Intent dial = next(secretaries);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13807441207", dial.getDataString());

        // 集体经济: a village's files, a picture over the page, a document as a page
        ReplacementActivity money = replacement(menu, R.id.allMoney, 2);
        assertTrue(row(money, R.id.rlv_wasu_news, 0).startsWith("零阳镇杉木村|年度集体经济发展计划数：15万元|实际收入：16.2万元"));
        tap(money, R.id.rlv_wasu_news, 0);
        ReplacementActivity files = start(ReplacementActivity.class, next(money));
        assertEquals("详情", text(files, R.id.tv_common_title));
        assertEquals("杉木村集体经济收支明细.pdf", row(files, R.id.rlv_wasu_news, 0));
        list(files, R.id.rlv_wasu_news).findViewHolderForAdapterPosition(0).itemView.performClick();
        ZHWebviewActivity page = start(ZHWebviewActivity.class, next(files));
        assertEquals(Constant.BASE_URL + "file/ashtml/f631",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // 组织生活: the kinds of meeting; the drawer picks the organisation they are listed for
        menu.findViewById(R.id.archives).performClick();
        OrgLifeReplaceActivity life = start(OrgLifeReplaceActivity.class, next(menu));
        TestBackend.await(() -> rows(life, R.id.rlv_wasu_news) == 11 && rows(life, R.id.left_rlv) == 1);
        assertEquals("支委会", row(life, R.id.rlv_wasu_news, 0));
        tap(life, R.id.rlv_wasu_news, 3);
        Intent meetings = next(life);
        assertEquals(Iron_NewsListActivity.class.getName(), meetings.getComponent().getClassName());
        assertEquals("党课|4|组织生活|2", meetings.getStringExtra("title") + "|" + meetings.getStringExtra("id")
                + "|" + meetings.getStringExtra("type") + "|" + meetings.getStringExtra("orgId"));
        life.findViewById(R.id.iv_common_left).performClick();
        list(life, R.id.left_rlv).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.await(() -> rows(life, R.id.rlv_wasu_news) == 11);
        tap(life, R.id.rlv_wasu_news, 0);
        assertEquals("1", next(life).getStringExtra("orgId"));
        assertEquals(View.GONE, life.findViewById(R.id.photo).getVisibility());
    }
}
