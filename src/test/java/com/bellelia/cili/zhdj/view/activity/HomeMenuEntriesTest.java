package com.bellelia.cili.zhdj.view.activity;

import static com.bellelia.cili.zhdj.HomeViews.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.activity.NetDoActivity;
import com.bellelia.cili.zhdj.wasuview.MyActActivity;
import com.bellelia.cili.zhdj.wasuview.SearchGuideActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_TvLiveActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_VideoCourseActivity;
import com.bellelia.cili.zhdj.wasuview.WASU__EraPioneerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuEntriesTest {

    @Test
    public void mainScreenMenuOpensTheVideoStudyAndFilterScreens() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[][] entries = {
                {"视频课件", WASU_VideoCourseActivity.class},
                {"时代先锋", WASU__EraPioneerActivity.class},
                {"视频直播", WASU_TvLiveActivity.class},
                {"我的活动", MyActActivity.class},
                {"课程搜索", SearchGuideActivity.class},
                {"网上学习", NetDoActivity.class},
                {"行程筛选", OrderFilterActivity.class},
        };
        for (Object[] entry : entries) {
            RoboMenuItem item = new RoboMenuItem();
            item.setTitle((String) entry[0]);
            main.onOptionsItemSelected(item);
            Intent opened = next(main, (Class<?>) entry[1]);
            if (entry[1] == WASU__EraPioneerActivity.class) {
                assertEquals("时代先锋", opened.getStringExtra("title"));
            }
        }
    }
}
