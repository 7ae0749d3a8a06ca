/*
 * Robolectric test that the main screen's options menu, for a member, opens the live video, my
 * activities, online study and trip filter screens, and that it does not list the study page's own
 * entries.
 */
package com.bellelia.cili.zhdj.view.activity;

import static com.bellelia.cili.zhdj.Screens.main;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.pickMenu;
import static org.junit.Assert.assertNull;

import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.activity.NetDoActivity;
import com.bellelia.cili.zhdj.wasuview.MyActActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_TvLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuEntriesTest {

    @Test
    public void mainScreenMenuOpensTheVideoStudyAndFilterScreens() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        MainActivity main = main();
        Object[][] entries = {
                {"视频直播", WASU_TvLiveActivity.class},
                {"我的活动", MyActActivity.class},
                {"网上学习", NetDoActivity.class},
                {"行程筛选", OrderFilterActivity.class},
        };
        // Each entry is picked by its title, and the next started activity must be of the paired
        // class.
        for (Object[] entry : entries) {
            pickMenu(main, (String) entry[0]);
            next((Class<?>) entry[1]);
        }
        // the study page (网上学习) opens these
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        for (String opened : new String[]{"视频课件", "时代先锋", "课程搜索"}) {
            assertNull(menu.findMenuItem(opened));
        }
    }
}
