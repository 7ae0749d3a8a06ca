package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.OrgScreens.next;
import static com.bellelia.cili.zhdj.OrgScreens.open;
import static com.bellelia.cili.zhdj.OrgScreens.row;
import static com.bellelia.cili.zhdj.OrgScreens.rows;
import static com.bellelia.cili.zhdj.OrgScreens.start;
import static com.bellelia.cili.zhdj.OrgScreens.tap;
import static com.bellelia.cili.zhdj.OrgScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_MemberArchivesActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 党员管理: its menu and the member lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class MemberManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    private static ReplacementActivity replacement(MemberManagerActivity menu, int tile, int rows) throws Exception {
        menu.findViewById(tile).performClick();
        ReplacementActivity list = start(ReplacementActivity.class, next(menu));
        TestBackend.await(() -> rows(list, R.id.rlv_wasu_news) == rows);
        return list;
    }

    @Test
    public void theMenuOpensEachList() throws Exception {
        MemberManagerActivity menu = open(MemberManagerActivity.class, MemberManagerActivity::open);
        assertEquals("党员管理", text(menu, R.id.tv_common_title));
        menu.findViewById(R.id.memberArchives).performClick();
        assertEquals(Iron_MemberArchivesActivity.class.getName(), next(menu).getComponent().getClassName());
        menu.findViewById(R.id.developmembers).performClick();
        assertEquals(DevelopActivity.class.getName(), next(menu).getComponent().getClassName());
        menu.findViewById(R.id.archives).performClick();
        Intent care = next(menu);
        assertEquals(Iron_NewsListActivity.class.getName(), care.getComponent().getClassName());
        assertEquals("18", care.getStringExtra("id"));

        // 不合格党员处置 of the member's branch: a row opens the record
        ReplacementActivity disposals = replacement(menu, R.id.development, 2);
        assertEquals("姓名|所在支部|所犯错误|详情", row(disposals, R.id.rlv_wasu_news, 0));
        assertEquals("刘大勇|城东社区第一党支部|连续六个月不参加组织生活|点击查看", row(disposals, R.id.rlv_wasu_news, 1));
        tap(disposals, R.id.rlv_wasu_news, 1);
        UnlineActivity record = start(UnlineActivity.class, next(disposals));
        assertEquals("处置结果：限期改正", text(record, R.id.result));

        // 党籍管理 and 流动党员
        assertEquals("周德明|城东社区第一党支部|停止党籍", row(replacement(menu, R.id.firstMen, 4), R.id.rlv_wasu_news, 1));
        assertEquals("彭小勇|城东社区第一党支部|外出务工（广东东莞）", row(replacement(menu, R.id.moveMembers, 4), R.id.rlv_wasu_news, 1));

        // 无职党员设岗定责: a row opens the post
        ReplacementActivity posts = replacement(menu, R.id.memberDuty, 4);
        assertEquals("赵丽娟|环境卫生监督岗|督促小区环境整治，组织党员义务清扫|点击查看", row(posts, R.id.rlv_wasu_news, 2));
        tap(posts, R.id.rlv_wasu_news, 2);
        assertEquals("设定岗位 : 环境卫生监督岗", text(start(UnlineActivity.class, next(posts)), R.id.sex));

        // 党费管理: the dues notices, a row opens its files
        ReplacementActivity dues = replacement(menu, R.id.allMoney, 2);
        assertTrue(row(dues, R.id.rlv_wasu_news, 0).startsWith("2018年第三季度党费收缴情况公示|发布单位：零阳镇党委|发布时间：2018-10-08"));
        tap(dues, R.id.rlv_wasu_news, 0);
        assertEquals("第三季度党费收缴明细.pdf", row(start(ReplacementActivity.class, next(dues)), R.id.rlv_wasu_news, 0));
    }

    @Test
    public void theServiceListsOpenedFromOtherMenus() throws Exception {
        ReplacementActivity duty = open(ReplacementActivity.class, c -> ReplacementActivity.open(c, "坐班值班管理", "坐班值班管理", "坐班值班管理"));
        TestBackend.await(() -> rows(duty, R.id.rlv_wasu_news) == 3);
        assertEquals("李小红|2018-10-09 星期二", row(duty, R.id.rlv_wasu_news, 1));
        tap(duty, R.id.rlv_wasu_news, 1);
        assertEquals("tel:13907440002", next(duty).getDataString());
        ReplacementActivity guides = open(ReplacementActivity.class, c -> ReplacementActivity.open(c, "办事指南", "办事指南", "办事指南"));
        TestBackend.await(() -> rows(guides, R.id.rlv_wasu_news) == 3);
        assertEquals("低保申请办事指南|上传人员：李小红|2018-07-02", row(guides, R.id.rlv_wasu_news, 0));
        ReplacementActivity flows = open(ReplacementActivity.class, c -> ReplacementActivity.open(c, "服务流程", "服务流程", "服务流程"));
        TestBackend.await(() -> rows(flows, R.id.rlv_wasu_news) == 2);
        tap(flows, R.id.rlv_wasu_news, 1);
        ReplacementActivity files = start(ReplacementActivity.class, next(flows));
        assertEquals("组织关系转接流程图.png", row(files, R.id.rlv_wasu_news, 0));
        tap(files, R.id.rlv_wasu_news, 0);
        assertEquals(android.view.View.VISIBLE, files.findViewById(R.id.photo).getVisibility());
        ReplacementActivity checks = open(ReplacementActivity.class, c -> ReplacementActivity.open(c, "体检报告", "体检报告", "体检报告"));
        TestBackend.await(() -> rows(checks, R.id.rlv_wasu_news) == 2);
        assertEquals("2018年度党员干部体检报告（零阳镇）|所在组织：零阳镇党委|体检日期：2018-06-12", row(checks, R.id.rlv_wasu_news, 0));
    }
}
