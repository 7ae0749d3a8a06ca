/*
 * Reaches the 组织工作 menu from the main menu as admin and checks each tile. It checks the title,
 * which screen each tile opens, and the extras that screen is started with.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrganizationalWorkActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started and the admin logged in before each test, so the main menu opens
        // with an admin session.
        TestBackend.start();
        TestBackend.loginAs("admin");
    }

    @Test
    public void theMainScreenEntryAndEachTile() throws Exception {
        OrganizationalWorkActivity menu = fromMainMenu("组织工作", OrganizationalWorkActivity.class);
        assertEquals("组织工作", text(menu, R.id.tv_common_title));
        // Both list tiles open the same Iron_OrgListActivity and differ only in dataType: 1 for
        // administration, 2 for archives. The default 0 would show that the extra is missing.
        assertEquals(1, clickOpens(menu, R.id.administration, Iron_OrgListActivity.class).getIntExtra("dataType", 0));
        assertEquals(2, clickOpens(menu, R.id.archives, Iron_OrgListActivity.class).getIntExtra("dataType", 0));
        clickOpens(menu, R.id.development, Iron_JoinOrganizationApplyActivity.class);
        // The meeting and style screens are told their subject by a string extra instead of a
        // number.
        assertEquals("三会一课", clickOpens(menu, R.id.threeCourse, Iron_MeetingListActivity.class).getStringExtra("subject"));
        assertEquals("党员风采", clickOpens(menu, R.id.memberStyle, Iron_NewStyleActivity.class).getStringExtra("subject"));
        clickOpens(menu, R.id.relationship, BaseListActivity.class);
    }
}
