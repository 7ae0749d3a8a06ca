package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.OrgScreens.list;
import static com.bellelia.cili.zhdj.OrgScreens.next;
import static com.bellelia.cili.zhdj.OrgScreens.row;
import static com.bellelia.cili.zhdj.OrgScreens.rows;
import static com.bellelia.cili.zhdj.OrgScreens.start;
import static com.bellelia.cili.zhdj.OrgScreens.tap;
import static com.bellelia.cili.zhdj.OrgScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;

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
public class CadreListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("admin");
    }

    @Test
    public void cadresOfEachRankFromTheMainScreenAndACadresProfile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuItem entry = new RoboMenuItem(main).setTitle("干部管理");
        main.onOptionsItemSelected(entry);
        CadreListActivity cadres = start(CadreListActivity.class, next(main));
        TestBackend.await(() -> rows(cadres, R.id.rlv_wasu_news) == 3);
        assertEquals("干部管理", text(cadres, R.id.tv_common_title));
        assertEquals("张建国|书记", row(cadres, R.id.rlv_wasu_news, 0));
        assertEquals("陈国平|支部书记", row(cadres, R.id.rlv_wasu_news, 2));

        list(cadres, R.id.activityChannel).findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.await(() -> rows(cadres, R.id.rlv_wasu_news) == 2);
        assertEquals("王海波|组织委员", row(cadres, R.id.rlv_wasu_news, 0));

        tap(cadres, R.id.rlv_wasu_news, 1);
        CadreDetailActivity detail = start(CadreDetailActivity.class, next(cadres));
        assertEquals("赵丽娟", text(detail, R.id.name));
        assertEquals("赵丽娟,60,汉族,1995-05-08生,湖南慈利人，2017-09参加工作,长沙学院", text(detail, R.id.intro));
        assertEquals("中国", text(detail, R.id.country));
        assertEquals("长沙学院", text(detail, R.id.gradute));
    }
}
