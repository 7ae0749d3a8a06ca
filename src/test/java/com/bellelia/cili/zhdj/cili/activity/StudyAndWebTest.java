/*
 * Robolectric tests, logged in as a member, of the online study page and the live TV web screen.
 * The study page shows a video-course list and an era-pioneer list, with each row giving a title
 * plus view and like counts. A row tap plays that video, the "more" links and search open their
 * own screens, and the back icon finishes the page. The web screen loads the live page under the
 * base URL.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.wasuview.PlayVideoActivity;
import com.bellelia.cili.zhdj.wasuview.SearchGuideActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_VideoCourseActivity;
import com.bellelia.cili.zhdj.wasuview.WASU__EraPioneerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StudyAndWebTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void studyPageShowsItsChannelsAndOpensTheirScreens() throws Exception {
        NetDoActivity study = open(NetDoActivity.class, NetDoActivity::open);
        RecyclerView videos = study.findViewById(R.id.rlv_wasu_study_video);
        RecyclerView era = study.findViewById(R.id.rlv_wasu_study_era);
        // Each row joins a title and its counts line, and the same video can appear in both lists.
        assertEquals(Arrays.asList("时代先锋：黄大年的科研报国路|浏览 412  点赞 36",
                "时代先锋：廖俊波的为民情怀|浏览 530  点赞 28",
                "新时代中国特色社会主义思想学习纲要|浏览 890  点赞 51"), rows(videos));
        assertEquals(Arrays.asList("时代先锋：张富清深藏功名六十载|浏览 376  点赞 44",
                "时代先锋：黄大年的科研报国路|浏览 412  点赞 36",
                "时代先锋：廖俊波的为民情怀|浏览 530  点赞 28"), rows(era));

        tap(era, 0);
        // The play screen gets the video's id in playId, which is 205 for the first pioneer row.
        assertEquals("205", next(PlayVideoActivity.class).getStringExtra("playId"));
        // The pioneer list screen receives its title through the title extra.
        assertEquals("时代先锋", clickOpens(study, R.id.moreEra_wasu_study, WASU__EraPioneerActivity.class).getStringExtra("title"));
        clickOpens(study, R.id.moreVideo_wasu_study, WASU_VideoCourseActivity.class);
        clickOpens(study, R.id.search_wasu_study, SearchGuideActivity.class);
        study.findViewById(R.id.iv_common_left).performClick();
        // The back icon finishes the page.
        assertTrue(study.isFinishing());
    }

    @Test
    public void webScreenLoadsTheLiveTvPage() throws Exception {
        WebActivity web = open(WebActivity.class, WebActivity::open);
        // The expected address is the base URL plus tv/live, read from the web view's last loaded
        // URL.
        assertEquals(Constant.BASE_URL + "tv/live", shadowOf((WebView) web.findViewById(R.id.webView_web)).getLastLoadedUrl());
    }
}
