/*
 * Runs as a member against the in-process backend. Most tiles open the shared ReplacementActivity,
 * whose list rlv_wasu_news shows different rows depending on the type it is given. list taps a
 * menu tile and waits for the rows of the screen it starts, while service opens that activity
 * directly. row reads a row as its texts joined by "|". Tapping a row can open a detail screen, a
 * file list, a dialer or an enlarged photo.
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

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

    /** Taps the tile and returns the list of the ReplacementActivity it opens, once it shows its rows. */
    private static RecyclerView list(Activity menu, int tile, int rows) throws Exception {
        // follow picks up the started ReplacementActivity; rows is the full count, a header row
        // included where the list has one, so disposals are 2 rows: a header and one record.
        menu.findViewById(tile).performClick();
        RecyclerView list = follow(ReplacementActivity.class).findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> count(list) == rows);
        return list;
    }

    /** The list of the ReplacementActivity of that type, opened the way the other menus open it. */
    private static ReplacementActivity service(String type, int rows) throws Exception {
        // The same string is passed as all three arguments of open.
        ReplacementActivity screen = open(ReplacementActivity.class, c -> ReplacementActivity.open(c, type, type, type));
        TestBackend.await(() -> count(screen.findViewById(R.id.rlv_wasu_news)) == rows);
        return screen;
    }

    @Test
    public void theMenuOpensEachList() throws Exception {
        MemberManagerActivity menu = open(MemberManagerActivity.class, MemberManagerActivity::open);
        assertEquals("党员管理", text(menu, R.id.tv_common_title));
        clickOpens(menu, R.id.memberArchives, Iron_MemberArchivesActivity.class);
        clickOpens(menu, R.id.developmembers, DevelopActivity.class);
        // The archives tile opens the news list with the id "18".
        assertEquals("18", clickOpens(menu, R.id.archives, Iron_NewsListActivity.class).getStringExtra("id"));

        // 不合格党员处置 of the member's branch: a row opens the record
        RecyclerView disposals = list(menu, R.id.development, 2);
        // Row 0 holds the column titles; the record follows it in row 1.
        assertEquals("姓名|所在支部|所犯错误|详情", row(disposals, 0));
        assertEquals("刘大勇|城东社区第一党支部|连续六个月不参加组织生活|点击查看", row(disposals, 1));
        tap(disposals, 1);
        // The disposal record screen shows its result in the result view.
        assertEquals("处置结果：限期改正", text(follow(UnlineActivity.class), R.id.result));

        // 党籍管理 and 流动党员
        assertEquals("周德明|城东社区第一党支部|停止党籍", row(list(menu, R.id.firstMen, 4), 1));
        assertEquals("彭小勇|城东社区第一党支部|外出务工（广东东莞）", row(list(menu, R.id.moveMembers, 4), 1));

        // 无职党员设岗定责: a row opens the post
        RecyclerView posts = list(menu, R.id.memberDuty, 4);
        assertEquals("赵丽娟|环境卫生监督岗|督促小区环境整治，组织党员义务清扫|点击查看", row(posts, 2));
        tap(posts, 2);
        // The post's detail screen shows the post name in the view with the id sex.
        assertEquals("设定岗位 : 环境卫生监督岗", text(follow(UnlineActivity.class), R.id.sex));

        // 党费管理: the dues notices, a row opens its files
        RecyclerView dues = list(menu, R.id.allMoney, 2);
        // startsWith, because the row holds more text after the publish date.
        assertTrue(row(dues, 0).startsWith("2018年第三季度党费收缴情况公示|发布单位：零阳镇党委|发布时间：2018-10-08"));
        tap(dues, 0);
        // Tapping a dues notice opens another ReplacementActivity that lists the notice's files.
        assertEquals("第三季度党费收缴明细.pdf",
                row(follow(ReplacementActivity.class).findViewById(R.id.rlv_wasu_news), 0));
    }

    @Test
    public void theServiceListsOpenedFromOtherMenus() throws Exception {
        RecyclerView duty = service("坐班值班管理", 3).findViewById(R.id.rlv_wasu_news);
        assertEquals("李小红|2018-10-09 星期二", row(duty, 1));
        tap(duty, 1);
        // Tapping a duty row starts an intent whose data is a tel: URI; next returns it.
        assertEquals("tel:13907440002", next().getDataString());
        assertEquals("低保申请办事指南|上传人员：李小红|2018-07-02",
                row(service("办事指南", 3).findViewById(R.id.rlv_wasu_news), 0));
        RecyclerView flows = service("服务流程", 2).findViewById(R.id.rlv_wasu_news);
        tap(flows, 1);
        ReplacementActivity files = follow(ReplacementActivity.class);
        RecyclerView fileList = files.findViewById(R.id.rlv_wasu_news);
        assertEquals("组织关系转接流程图.png", row(fileList, 0));
        tap(fileList, 0);
        // Tapping an image file shows it in the photo view of the same screen rather than starting
        // another one.
        assertEquals(View.VISIBLE, files.findViewById(R.id.photo).getVisibility());
        assertEquals("2018年度党员干部体检报告（零阳镇）|所在组织：零阳镇党委|体检日期：2018-06-12",
                row(service("体检报告", 2).findViewById(R.id.rlv_wasu_news), 0));
    }

    @Test
    public void newsListShowsTheColumnOfEachTab() throws Exception {
        // With the type "news" the screen shows tabs in titleRLv; tapping tab 1 reloads the list
        // with that tab's column, going from 2 rows to 1.
        ReplacementActivity news = open(ReplacementActivity.class, c -> ReplacementActivity.open(c, "党务课堂", "党务课堂", "news"));
        RecyclerView list = news.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> count(list) == 2);
        assertTrue(row(list, 0), row(list, 0).contains("发展党员工作流程（二十五步）"));
        tap(news.findViewById(R.id.titleRLv), 1);
        TestBackend.await(() -> count(list) == 1);
        assertTrue(row(list, 0), row(list, 0).contains("专题党课：坚定理想信念 践行初心使命"));
    }
}
