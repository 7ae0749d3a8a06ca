/*
 * Robolectric tests of the main screen's home tab check the banner slides, the vertical notice
 * ticker, the news list and the tiles that each open a screen. All data comes from the TestBackend
 * that setUp starts and logs into as member. The helper home waits until the banner's inner
 * ViewPager has an adapter, because slides arrive after loading; slides then reads its page count.
 * Tests use the backend field to empty or edit stored rows, for example clearing homeBanners or
 * retitling a notice before the home fragment is rebuilt.
 */
package com.bellelia.cili.zhdj.centeriron.fragment;

import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.main;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewsListActivity;
import com.bellelia.cili.zhdj.cili.activity.ForpeopleserviceActivity;
import com.bellelia.cili.zhdj.cili.activity.MemberManagerActivity;
import com.bellelia.cili.zhdj.cili.activity.OrgmanagerActivity;
import com.bellelia.cili.zhdj.cili.activity.ReplacementActivity;
import com.bellelia.cili.zhdj.cili.activity.WebActivity;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;
import com.vondear.rxtools.view.RxTextviewVertical;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    /**
     * Kept from setUp so tests can change the stored rows the home tab reads.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    /** The main screen, on its home tab once the banner has its slides. */
    private static MainActivity home() throws Exception {
        MainActivity main = main();
        // The Banner's child 0 is used as its ViewPager; its adapter is null until slides are set,
        // so a non-null adapter marks the tab as ready.
        ViewPager slides = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        TestBackend.await(() -> slides.getAdapter() != null);
        return main;
    }

    private static int slides(MainActivity main) {
        // Does not wait; getAdapter is null before the slides load, so call it only after home has
        // returned.
        return ((ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void homeTabShowsSlidesNoticesNewsAndOpensItsScreens() throws Exception {
        MainActivity main = home();
        // Three pages come from the stored homeBanners; with those rows cleared, the next test
        // sees four bundled pages instead.
        assertEquals(3, slides(main));
        assertEquals("学习贯彻党的十九大精神", texts(main.findViewById(R.id.banner)).get(0));

        RxTextviewVertical ticker = main.findViewById(R.id.indexRecommend);
        // The ticker can have a current view whose text is still empty before notices arrive, so
        // the wait also needs non-empty text.
        TestBackend.await(() -> ticker.getCurrentView() != null
                && ((TextView) ticker.getCurrentView()).getText().length() > 0);
        assertEquals("关于开展2018年度党员民主评议工作的通知", ((TextView) ticker.getCurrentView()).getText().toString());
        ticker.performClick();
        // Clicking the ticker opens the notice list with type tzgg.
        assertEquals("tzgg", next(Iron_NewsListActivity.class).getStringExtra("type"));

        RecyclerView news = main.findViewById(R.id.rlv_wasu_videoCourse);
        List<String> rows = rows(news);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).startsWith("零阳镇开展“不忘初心”主题党日活动"));
        tap(news, 0);
        Intent article = next(NewsDetailActivity.class);
        // A news row opens NewsDetailActivity with its id and type djdt as string extras.
        assertEquals("204", article.getStringExtra("id"));
        assertEquals("djdt", article.getStringExtra("type"));

        // Each pair is a tile id and the screen it must open; Iron_NewsListActivity is the target
        // of three different tiles.
        Object[][] tiles = {
                {R.id.djxi, OrgmanagerActivity.class},
                {R.id.eraPioneerLayout, MemberManagerActivity.class},
                {R.id.DFLZ, ReplacementActivity.class},
                {R.id.DJBO, ForpeopleserviceActivity.class},
                {R.id.taskCenter, Iron_NewsListActivity.class},
                {R.id.goodVoice, BaseListActivity.class},
                {R.id.tv_live, WebActivity.class},
                {R.id.courseCenter, Iron_NewsListActivity.class},
                {R.id.videoCourse, Iron_NewsListActivity.class},
        };
        for (Object[] tile : tiles) {
            // The casts are needed because the table is an Object[][].
            clickOpens(main, (Integer) tile[0], (Class<?>) tile[1]);
        }
    }

    @Test
    public void bundledSlidesShowWhenTheStandInHasNone() throws Exception {
        // With homeBanners emptied, the tab falls back to its bundled slides: four pages, the
        // first captioned 两学一做.
        backend.rows("homeBanners").clear();
        MainActivity main = home();
        assertEquals(4, slides(main));
        assertEquals("两学一做", texts(main.findViewById(R.id.banner)).get(0));
    }

    @Test
    public void aRebuiltViewShowsEachSlideAndTheCurrentNoticesOnce() throws Exception {
        MainActivity main = home();
        RxTextviewVertical ticker = main.findViewById(R.id.indexRecommend);
        TestBackend.await(() -> ticker.getCurrentView() != null
                && ((TextView) ticker.getCurrentView()).getText().length() > 0);
        // The adapter in use is kept so the wait below can tell when the rebuilt view has
        // installed its own.
        PagerAdapter before = ((ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter();
        // Notice 201 is retitled after the first load, so the ticker shows 新的通知 only if the
        // rebuilt view fetches the notices again.
        backend.find("information", "id", "201").addProperty("title", "新的通知");

        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment page = fragments.findFragmentById(R.id.container_main);
        // Detaching and then attaching the home fragment with commitNow tears down and recreates
        // its view at once.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        TestBackend.await(() -> ((ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter() != before);
        // Still three pages, not six, so the rebuild does not append slides to the earlier ones.
        assertEquals(3, slides(main));
        TestBackend.await(() -> "新的通知".equals(((TextView) ticker.getCurrentView()).getText().toString()));
    }
}
