package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.OrgScreens.list;
import static com.bellelia.cili.zhdj.OrgScreens.next;
import static com.bellelia.cili.zhdj.OrgScreens.open;
import static com.bellelia.cili.zhdj.OrgScreens.row;
import static com.bellelia.cili.zhdj.OrgScreens.rows;
import static com.bellelia.cili.zhdj.OrgScreens.start;
import static com.bellelia.cili.zhdj.OrgScreens.tap;
import static com.bellelia.cili.zhdj.OrgScreens.text;
import static com.bellelia.cili.zhdj.OrgScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The organisation list by level, and the two screens its rows open: an organisation's members, the member archives. */
@RunWith(RobolectricTestRunner.class)
public class Iron_OrgListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void levelsListTheirOrganisationsAndARowOpensItsMembers() throws Exception {
        Iron_OrgListActivity orgs = open(Iron_OrgListActivity.class, c -> Iron_OrgListActivity.open(c, 1));
        TestBackend.await(() -> rows(orgs, R.id.cntentRlv_iron_activity_orgList) == 2);
        assertEquals("党委|党总支部|党支部", texts(orgs.findViewById(R.id.titleRlv_iron_activity_orgList)));
        assertEquals("中共慈利县委|王志强|0744-3221001", row(orgs, R.id.cntentRlv_iron_activity_orgList, 0));
        assertEquals("零阳镇党委|张建国|0744-3221002", row(orgs, R.id.cntentRlv_iron_activity_orgList, 1));
        list(orgs, R.id.titleRlv_iron_activity_orgList).findViewHolderForAdapterPosition(2).itemView.performClick();
        TestBackend.await(() -> row(orgs, R.id.cntentRlv_iron_activity_orgList, 0).startsWith("城东社区第一党支部"));
        assertEquals(2, rows(orgs, R.id.cntentRlv_iron_activity_orgList));

        tap(orgs, R.id.cntentRlv_iron_activity_orgList, 1);
        Iron_AdministrationActivity admin = start(Iron_AdministrationActivity.class, next(orgs));
        TestBackend.await(() -> rows(admin, R.id.allMemberRlv_iron_administration) == 1);
        assertEquals("城东社区第二党支部", text(admin, R.id.title));
        assertTrue(text(admin, R.id.content).startsWith("城东社区第二党支部有党员29名"));
        assertEquals("105|支部书记|陈国平|59", row(admin, R.id.allMemberRlv_iron_administration, 0));
    }

    @Test
    public void archivesListTheUsersOrganisationAndARowShowsTheRecord() throws Exception {
        Iron_OrgListActivity orgs = open(Iron_OrgListActivity.class, c -> Iron_OrgListActivity.open(c, 2));
        TestBackend.await(() -> rows(orgs, R.id.cntentRlv_iron_activity_orgList) == 2);
        tap(orgs, R.id.cntentRlv_iron_activity_orgList, 0);
        Iron_MemberArchivesActivity archives = start(Iron_MemberArchivesActivity.class, next(orgs));
        TestBackend.await(() -> rows(archives, R.id.rlv_iron_content) == 3);
        assertEquals("李小红|女|正式党员|13907440002", row(archives, R.id.rlv_iron_content, 0));
        assertEquals("王海波|男|正式党员|13907440003", row(archives, R.id.rlv_iron_content, 1));
        tap(archives, R.id.rlv_iron_content, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("赵丽娟|×|60|汉族|1995-05-08|湖南慈利|430821199505080044|宣传委员|13907440004",
                texts(dialog.findViewById(R.id.name_iron_dialog).getRootView()).replaceAll("\\|(性别|民族|出生日期|籍贯|身份证号|工作岗位|联系电话)", ""));
        dialog.findViewById(R.id.closeImg_iron_dialog).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anUnknownOrganisationIsReported() throws Exception {
        open(Iron_AdministrationActivity.class, c -> Iron_AdministrationActivity.open(c, "无", "99"));
        TestBackend.await(() -> "组织不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
