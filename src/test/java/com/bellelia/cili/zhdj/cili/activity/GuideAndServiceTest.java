/*
 * Checks, as a logged-in member, the guide list and its detail, the contact list, and the study
 * and service menus. Lists are read through rows, tap and follow; menu tiles through clickOpens,
 * which taps a view and returns the intent it started. The two load-more tests first seed ten
 * copies of a stored row so that a second page exists. They then make one load-more fail with
 * failLoadMore and wait for the full total, which is only reached if the screen loads that page
 * again after the failure.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.failLoadMore;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewStyleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GuideAndServiceTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void guideListOpensTheGuideAsText() throws Exception {
        // fromMainMenu reaches the screen through its main-menu entry named "办事指南".
        WorkGuideListActivity guides = fromMainMenu("办事指南", WorkGuideListActivity.class);
        RecyclerView list = guides.findViewById(R.id.rlv);
        List<String> rows = rows(list);
        assertEquals(3, rows.size());
        assertEquals("入党申请办理指南", rows.get(1));
        tap(list, 0);
        WorkGuideDetailActivity detail = follow(WorkGuideDetailActivity.class);
        TestBackend.await(() -> !text(detail, R.id.content).isEmpty());
        assertEquals("党员组织关系转接办理指南", text(detail, R.id.tv_common_title));
        // The guide content arrives as HTML and is rendered as styled text, so its words appear
        // but the tags do not.
        assertTrue(text(detail, R.id.content).contains("所需材料"));
        assertFalse(text(detail, R.id.content).contains("<h3>"));
    }

    @Test
    public void contactTapDials() throws Exception {
        ServiceMsgListActivity contacts = open(ServiceMsgListActivity.class, ServiceMsgListActivity::open);
        assertEquals("便民查询", text(contacts, R.id.tv_common_title));
        RecyclerView list = contacts.findViewById(R.id.rlv);
        // rows joins each row's visible texts with "|", here the contact's name and number.
        assertEquals("零阳镇便民服务中心|0744-3221100", rows(list).get(0));
        tap(list, 2);
        // Tapping a contact starts an ACTION_DIAL intent with a tel: URI rather than placing a
        // call; next returns that intent.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0744-3222120", dial.getDataString());
    }

    @Test
    public void studyMenuOpensTheStudyList() {
        TwoLearnDoOneActivity menu = fromMainMenu("两学一做", TwoLearnDoOneActivity.class);
        assertEquals("两学一做", text(menu, R.id.tv_common_title));
        // Every tile of the study menu opens BaseListActivity with the same subject "学习".
        for (int id : new int[]{R.id.showCourse, R.id.constitution, R.id.series, R.id.studyVideo,
                R.id.contribution, R.id.daydaystudy, R.id.weektest}) {
            assertEquals("学习", clickOpens(menu, id, BaseListActivity.class).getStringExtra("subject"));
        }
    }

    @Test
    public void serviceMenuOpensEachService() {
        ForpeopleserviceActivity menu = open(ForpeopleserviceActivity.class, ForpeopleserviceActivity::open);
        assertEquals("便民服务", text(menu, R.id.tv_common_title));
        // tables and types are paired by index, so both arrays must keep the same length and
        // order.
        int[] tables = {R.id.administration, R.id.archives, R.id.development, R.id.allMoney};
        String[] types = {"坐班值班管理", "服务流程", "办事指南", "集体经济"};
        for (int i = 0; i < tables.length; i++) {
            assertEquals(types[i], clickOpens(menu, tables[i], ReplacementActivity.class).getStringExtra("type"));
        }
        menu.findViewById(R.id.relationship).performClick();
        // follow checks that the relationship tile started the contact list.
        follow(ServiceMsgListActivity.class);
        assertEquals("第一书记", clickOpens(menu, R.id.firstMen, BaseListActivity.class).getStringExtra("subject"));
        assertEquals("三联四建", clickOpens(menu, R.id.threeCourse, BaseListActivity.class).getStringExtra("subject"));
        assertEquals("党员风采", clickOpens(menu, R.id.memberStyle, Iron_NewStyleActivity.class).getStringExtra("subject"));
    }

    @Test
    public void aFailedLoadMoreOfGuidesIsLoadedAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten copies of the first stored guide plus the three stored ones make 13: a first
            // page of 10, then 3 on the next page.
            backend.add("workGuides", backend.rows("workGuides").get(0));
        }
        WorkGuideListActivity guides = open(WorkGuideListActivity.class, WorkGuideListActivity::open);
        RecyclerView list = guides.findViewById(R.id.rlv);
        TestBackend.await(() -> count(list) == 10);
        failLoadMore(guides.findViewById(R.id.refreshLayout));
        // 13 is reached only if the failed page is requested again.
        TestBackend.await(() -> count(list) == 13);
    }

    @Test
    public void aFailedLoadMoreOfContactsIsLoadedAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten copies are added, so the total of 15 means five stored contacts: a first page of
            // 10, then 5.
            backend.add("conveniences", backend.rows("conveniences").get(0));
        }
        ServiceMsgListActivity contacts = open(ServiceMsgListActivity.class, ServiceMsgListActivity::open);
        RecyclerView list = contacts.findViewById(R.id.rlv);
        TestBackend.await(() -> count(list) == 10);
        failLoadMore(contacts.findViewById(R.id.refreshLayout));
        TestBackend.await(() -> count(list) == 15);
    }
}
