package com.bellelia.cili.zhdj.view.activity;

import static com.bellelia.cili.zhdj.Screens.main;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.pickMenu;
import static org.junit.Assert.assertEquals;

import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.activity.NetDoActivity;
import com.bellelia.cili.zhdj.wasuview.MyActActivity;
import com.bellelia.cili.zhdj.wasuview.SearchGuideActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_TvLiveActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_VideoCourseActivity;
import com.bellelia.cili.zhdj.wasuview.WASU__EraPioneerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuEntriesTest {

    @Test
    public void mainScreenMenuOpensTheVideoStudyAndFilterScreens() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        MainActivity main = main();
        Object[][] entries = {
                {"视频课件", WASU_VideoCourseActivity.class},
                {"视频直播", WASU_TvLiveActivity.class},
                {"我的活动", MyActActivity.class},
                {"课程搜索", SearchGuideActivity.class},
                {"网上学习", NetDoActivity.class},
                {"行程筛选", OrderFilterActivity.class},
        };
        for (Object[] entry : entries) {
            pickMenu(main, (String) entry[0]);
            next((Class<?>) entry[1]);
        }
        pickMenu(main, "时代先锋");
        assertEquals("时代先锋", next(WASU__EraPioneerActivity.class).getStringExtra("title"));
    }
}
