/*
 * Tests the course list, the player screen, a channel's sorted list and the live screen against
 * the test backend while logged in as member. played reduces the player to its URL and title, so
 * one string shows which video and episode is loaded. The long test walks a single player instance
 * through opening a course, picking an episode, praising it and switching to a related course, so
 * each step starts from the state the one before left.
 */
package com.bellelia.cili.zhdj.wasuview;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rowView;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.shown;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest {

    /**
     * Used to read the stored praise count after the like.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    private static String played(PlayVideoActivity play) {
        GSYBaseVideoPlayer player = play.getGSYVideoPlayer();
        // URL and title are joined with one space, the form of the expected strings below.
        return player.getUrl() + " " + player.getTitleTextView().getText();
    }

    @Test
    public void courseListOpensThePlayerWhichPlaysEpisodesPraisesAndSwitchesCourse() throws Exception {
        WASU_VideoCourseActivity list = open(WASU_VideoCourseActivity.class, WASU_VideoCourseActivity::open);
        assertEquals("视频课件", text(list, R.id.tv_common_title));
        RecyclerView courses = list.findViewById(R.id.rlv_fragment_findguides_guidesList);
        List<String> rows = rows(courses);
        assertEquals(5, rows.size());
        assertEquals("时代先锋：黄大年的科研报国路|浏览 412  点赞 36", rows.get(0));

        tap(courses, 0);
        PlayVideoActivity play = follow(PlayVideoActivity.class);
        // The player fills its texts only after the course data arrives, so the title is awaited
        // before anything is read.
        TestBackend.await(() -> !text(play, R.id.liveTitle_wasu_live).isEmpty());
        assertEquals("时代先锋：黄大年的科研报国路", text(play, R.id.liveTitle_wasu_live));
        // The list showed 412 views and the player shows 413: opening the course adds this view
        // before the counts are displayed.
        assertEquals("413", text(play, R.id.browseCount_wasu_live)); // this view counted
        assertEquals("36", text(play, R.id.likeCount_wasu_live));
        assertTrue(text(play, R.id.showDetailTv).startsWith("讲述黄大年同志"));
        play.findViewById(R.id.details_wasu_live).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.showDetailTv).getVisibility());
        // The first episode, 2011, plays by default under its own title.
        assertEquals("http://127.0.0.1:8082/cili/vod/2011.m3u8 黄大年（上）", played(play));
        RecyclerView episodes = play.findViewById(R.id.sonList);
        assertEquals(Arrays.asList("黄大年（上）", "黄大年（下）"), rows(episodes));
        RecyclerView others = play.findViewById(R.id.relevantRecommend_wasu_live);
        assertEquals(5, rows(others).size());

        tap(episodes, 1);
        // Tapping an episode changes the player's URL and title and marks that row as selected.
        assertEquals("http://127.0.0.1:8082/cili/vod/2012.m3u8 黄大年（下）", played(play));
        assertTrue(rowView(episodes, 1).isSelected());

        play.findViewById(R.id.parseImg).performClick();
        awaitToast("点赞成功!");
        // The course row's PRAISE goes from 36 to 37 with this like.
        assertEquals("37", Backend.field(backend.find("videoCourses", "ID", "201"), "PRAISE"));

        // another course, one without episodes: its own video, title and counts, no episodes left over
        tap(others, 1);
        // The same player instance reloads for the new course, so the test waits for its title to
        // change.
        TestBackend.await(() -> text(play, R.id.liveTitle_wasu_live).startsWith("时代先锋：廖俊波"));
        assertEquals("http://127.0.0.1:8082/cili/vod/202.m3u8 时代先锋：廖俊波的为民情怀", played(play));
        assertEquals("28", text(play, R.id.likeCount_wasu_live));
        assertEquals("531", text(play, R.id.browseCount_wasu_live));
        // This course has no episodes, so none of 黄大年's episode rows may stay shown.
        assertEquals(0, shown(episodes).size());
    }

    @Test
    public void channelListsItsCoursesNewestOrHottestFirst() throws Exception {
        WASU__EraPioneerActivity channel = open(WASU__EraPioneerActivity.class,
                c -> WASU__EraPioneerActivity.open(c, "时代先锋", "1"));
        assertEquals("时代先锋", text(channel, R.id.tv_common_title));
        RecyclerView courses = channel.findViewById(R.id.rlv_fragment_findguides_guidesList);
        // The default order is newest first, by date.
        assertEquals(Arrays.asList(
                "时代先锋：张富清深藏功名六十载|2018-06-28  浏览 376",
                "时代先锋：黄大年的科研报国路|2018-05-20  浏览 412",
                "时代先锋：廖俊波的为民情怀|2018-04-02  浏览 530"), rows(courses));
        channel.findViewById(R.id.hotest_wasu_news).performClick();
        // In hottest order the test waits for three rows led by 廖俊波, the course with the most
        // views (530).
        List<String> hottest = awaitRows(courses, 3, "时代先锋：廖俊波");
        assertEquals("时代先锋：黄大年的科研报国路|2018-05-20  浏览 412", hottest.get(1));
    }

    @Test
    public void liveScreenSetsUpTheStream() {
        WASU_TvLiveActivity live = open(WASU_TvLiveActivity.class, WASU_TvLiveActivity::open);
        GSYBaseVideoPlayer player = live.getGSYVideoPlayer();
        // The live screen sets its stream URL and title on setup, with no request awaited.
        assertEquals("http://127.0.0.1:8082/cili/vod/2971403.m3u8", player.getUrl());
        assertEquals("标题", player.getTitleTextView().getText().toString());
    }
}
