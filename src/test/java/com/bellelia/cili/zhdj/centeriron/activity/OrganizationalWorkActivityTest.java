package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.OrgScreens.next;
import static com.bellelia.cili.zhdj.OrgScreens.start;
import static com.bellelia.cili.zhdj.OrgScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class OrganizationalWorkActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("admin");
    }

    private static Intent tap(OrganizationalWorkActivity menu, int tile, Class<?> screen) {
        menu.findViewById(tile).performClick();
        Intent intent = next(menu);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theMainScreenEntryAndEachTile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(main).setTitle("组织工作"));
        OrganizationalWorkActivity menu = start(OrganizationalWorkActivity.class, next(main));
        assertEquals("组织工作", text(menu, R.id.tv_common_title));
        assertEquals(1, tap(menu, R.id.administration, Iron_OrgListActivity.class).getIntExtra("dataType", 0));
        assertEquals(2, tap(menu, R.id.archives, Iron_OrgListActivity.class).getIntExtra("dataType", 0));
        tap(menu, R.id.development, Iron_JoinOrganizationApplyActivity.class);
        assertEquals("三会一课", tap(menu, R.id.threeCourse, Iron_MeetingListActivity.class).getStringExtra("subject"));
        assertEquals("党员风采", tap(menu, R.id.memberStyle, Iron_NewStyleActivity.class).getStringExtra("subject"));
        tap(menu, R.id.relationship, BaseListActivity.class);
    }
}
