package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.keepsPicture;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.adapter.CadreAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CadreListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("admin");
    }

    @Test
    public void cadresOfEachRankFromTheMainScreenAndACadresProfile() throws Exception {
        // The screen is reached through the main menu entry with this title, not opened directly.
        CadreListActivity cadres = fromMainMenu("干部管理", CadreListActivity.class);
        RecyclerView list = cadres.findViewById(R.id.rlv_wasu_news);
        awaitRows(list, 3, "张建国");
        assertEquals("干部管理", text(cadres, R.id.tv_common_title));
        assertEquals("张建国|书记", row(list, 0));
        assertEquals("陈国平|支部书记", row(list, 2));

        // Tapping the second rank tab reloads the list. awaitRows waits for both the new count and
        // the new first name, so the checks cannot read the previous tab's rows.
        tap(cadres.findViewById(R.id.activityChannel), 1);
        awaitRows(list, 2, "王海波");
        assertEquals("王海波|组织委员", row(list, 0));

        tap(list, 1);
        CadreDetailActivity detail = follow(CadreDetailActivity.class);
        assertEquals("赵丽娟", text(detail, R.id.name));
        // The intro line joins several profile fields into one comma-separated text.
        assertEquals("赵丽娟,60,汉族,1995-05-08生,湖南慈利人，2017-09参加工作,长沙学院", text(detail, R.id.intro));
        assertEquals("中国", text(detail, R.id.country));
        assertEquals("长沙学院", text(detail, R.id.gradute));
    }

    @Test
    public void aRecycledRowOfACadreWithoutAPhotoDropsThePreviousPhoto() {
        CadreAdapter adapter = new CadreAdapter(RuntimeEnvironment.getApplication());
        // The first item has an image path and the second has none, so a row reused for the second
        // must no longer show the first one's picture.
        adapter.setData(Arrays.asList(new Gson().fromJson("{imgPath:'a.png'}", UserBody.class), new UserBody()));
        assertFalse(keepsPicture(adapter, R.id.img));
    }
}
