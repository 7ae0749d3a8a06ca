/*
 * Shows one course: a player, its title, summary, like and view counts, a horizontal strip of its
 * episodes and a vertical list of other courses. onCreate wires the views and adapters, then
 * getData asks WASU_PageApi for the course named by the playId extra and, separately, for the
 * recommendation list. findVideoById fills the text views and the episode strip, then plays the
 * first episode, or the course's own MP4 when it has no episodes. Each source address goes through
 * WasuVodController.create before SampleControlVideo.setUp. Picking a recommended course swaps
 * playId and reloads only the details; picking an episode swaps the playing source without a new
 * request.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.wasu.vod.WasuVodController;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.wasuview.api.WASU_PageApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.SonAdapter;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.StudyPageChannelAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_VideoOutBean;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoActivity extends GSYBaseActivityDetail
        implements View.OnClickListener, StudyPageChannelAdapter.VideoCourseAdapterOnItemClickListener,
        SonAdapter.SonAdapterOnItemClickListener {

    /**
     * Sent to findById and praise; it is replaced when a recommended course is picked, so later
     * likes go to the course shown last.
     */
    private String playId; //通过传入ID获取到当前视频信息

    /**
     * Player view from the layout; getGSYVideoPlayer returns this same field.
     */
    private SampleControlVideo sampleControlVideo;

    private TextView title; //视频标题

    private TextView details; //视频详情

    private TextView showDetailTv; //显示视频详情的文本

    private RecyclerView relevantRecommend_wasu_live; //某一学科相关推荐列表

    private RecyclerView sonListView; //某一节目下所有子集

    private TextView browseCount; //浏览量

    private TextView likeCount; //点赞数

    private List<CourseBaseBean> recommendList; //某一节目相关推荐数据

    /**
     * Null until details arrive, and still null for a course with no episodes, which makes
     * findVideoById take the course's MP4 path.
     */
    private CourseBaseBean playBean; //当前正在播放的信源Bean

    /**
     * Reaches sonAdapter only through changeSonList, so reassigning the list needs that call.
     */
    private List<CourseBaseBean> sonList; //某一节目全部剧集

    private SonAdapter sonAdapter;

    private StudyPageChannelAdapter liveAdapter;

    /**
     * Last URL returned by WasuVodController.create and handed to the player.
     */
    private String playUrl;

    private ImageView parse; //顶

    /**
     * Set from each findById reply; its MP4, ID, title and update time feed the fallback path when
     * no episode exists.
     */
    private CourseBaseBean nowPlayFatherBody; //当前正在播放的父级信源Bean


    /**
     * onCreate reads playId back under the same "playId" key.
     */
    public static void open(Context context, String playId, String resourceCode) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("playId", playId);
        intent.putExtra("resourceCode", resourceCode);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_live);
        title = findViewById(R.id.liveTitle_wasu_live);
        details = findViewById(R.id.details_wasu_live);
        details.setOnClickListener(this);
        browseCount = findViewById(R.id.browseCount_wasu_live);
        likeCount = findViewById(R.id.likeCount_wasu_live);
        relevantRecommend_wasu_live = findViewById(R.id.relevantRecommend_wasu_live);
        showDetailTv = findViewById(R.id.showDetailTv);
        // Read before getData runs at the end of onCreate, which sends it to findById.
        playId = getIntent().getStringExtra("playId");
        recommendList = new ArrayList<>();
        sonList = new ArrayList<>();
        sonListView = findViewById(R.id.sonList);
        LinearLayoutManager sonLayoutManager = new LinearLayoutManager(this);
        sonLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sonAdapter = new SonAdapter(this);
        sonAdapter.setOnItemClickListener(this);
        sonListView.setLayoutManager(sonLayoutManager);
        sonListView.setAdapter(sonAdapter);
        liveAdapter = new StudyPageChannelAdapter(this);
        liveAdapter.setType("kc");
        // Starts empty; the listAll reply later replaces the rows through setData.
        liveAdapter.setData(recommendList);
        liveAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        relevantRecommend_wasu_live.setLayoutManager(linearLayoutManager);
        relevantRecommend_wasu_live.setAdapter(liveAdapter);
        parse = findViewById(R.id.parseImg);
        parse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current playId, so after a course switch the like goes to the new
                // course; only success shows a message.
                WASU_PageApi.praise(playId).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void success(Object body) {
                        Toast.makeText(PlayVideoActivity.this
                                , "点赞成功!"
                                , Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        });
        //播放器
        sampleControlVideo = findViewById(R.id.videoPlay_wasu_live);

        //设置视频显示比例
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);

        //配置需要设置的config
        initVideoBuilderMode();

        // The player's back button closes the whole page, not just the player.
        sampleControlVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last, after both adapters exist, since its replies call setData on them.
        getData();
    }

    /**
     * 设置剧集信息
     */
    public void changeSonList() {
        // Called twice per details reply: first with an empty list to clear the old course's
        // strip, then with the new episodes.
        sonAdapter.setData(sonList);
    }


    /**
     * 通过ID找到当前视频详情
     */
    public void findVideoById() {
        WASU_PageApi.findById(playId).subscribe(new APIUtils.Result<WASU_VideoOutBean<CourseBaseBean>>() {
            @Override
            public void success(WASU_VideoOutBean<CourseBaseBean> body) {
                // The episode and the strip of the course shown before must not carry over: a
                // course without episodes falls back to its own MP4 below.
                playBean = null;
                sonList = new ArrayList<>();
                changeSonList();
                // Kept even when the course has no episodes, so the else-if branch below can play
                // the course's own MP4.
                nowPlayFatherBody = body.getList();
                // Example: a course with 3 episodes fills the strip and plays episode 0; with 0
                // episodes the strip stays empty and playBean stays null.
                if (body != null && body.getList().getData().size() > 0) {
                    playBean = body.getList().getData().get(0);
                    sonList = body.getList().getData();
                    showDetailTv.setText(body.getList().getSUMMARY());
                    title.setText(body.getList().getTITLE());
                    likeCount.setText(body.getList().getPRAISE());
                    browseCount.setText(body.getList().getHot() + "");
                    changeSonList();
                }
                if (playBean != null) {
                    // The episode's MP4 address, id, title and publish time go through
                    // WasuVodController to get the M3U8 URL given to the player.
                    playUrl = WasuVodController.getInstance(PlayVideoActivity.this).create(playBean.getList_mp4Url(),
                            "1", playBean.getList_id() + "", playBean.getList_title()
                            , playBean.getList_pubtime() + "", WasuVodController.VODFORMAT.M3U8);
                    // false matches the builder's setCacheWithPlay(false); the episode title
                    // becomes the player title.
                    sampleControlVideo.setUp(playUrl, false, playBean.getList_title());
                    Log.i("playUrl", playUrl);
                } else if (nowPlayFatherBody != null) {
                    // No episodes: the course's own MP4 is played and the text views are filled
                    // from the course object instead.
                    playUrl = WasuVodController.getInstance(PlayVideoActivity.this)
                            .create(nowPlayFatherBody.getMP4(),
                                    "1", nowPlayFatherBody.getID() + ""
                                    , nowPlayFatherBody.getTITLE(), nowPlayFatherBody.getUPDATE_TIME() + "",
                                    WasuVodController.VODFORMAT.M3U8);
                    sampleControlVideo.setUp(playUrl, false, nowPlayFatherBody.getTITLE());
                    title.setText(nowPlayFatherBody.getTITLE());
                    showDetailTv.setText(nowPlayFatherBody.getSUMMARY());
                    likeCount.setText(nowPlayFatherBody.getPRAISE() + "");
                    browseCount.setText(nowPlayFatherBody.getHot() + "");
                } else {
                    // Reached when the reply holds no course object at all.
                    Toast.makeText(PlayVideoActivity.this, "请检查您的网络状况!", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void getData() {
        findVideoById();
        // Requested with (10, 1) alongside findVideoById and independent of playId. Choosing
        // another course reloads only the details, not this list.
        WASU_PageApi.listAll(10, 1).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
            @Override
            public void success(WASU_Data<CourseBaseBean> body) {
                liveAdapter.setData(body.getRows());
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_wasu_live:
                // Tapping the details label shows or hides the summary text.
                if (showDetailTv.getVisibility() == View.VISIBLE) {
                    showDetailTv.setVisibility(View.GONE);
                } else {
                    showDetailTv.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return sampleControlVideo;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Placeholder thumbnail, empty URL and blank title, because the real source is set by
        // setUp once details arrive.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.bg_img_placeholder);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setCacheWithPlay(false)
                .setUrl("")
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public void clickForFullScreen() {

    }


    /**
     * 是否启动旋转横屏，true表示启动
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    private void loadCover(ImageView imageView, String url) {
    }

    /**
     * 监听更多课程的点击事件
     */
    @Override
    public void onVideoCourseItemClick(View v, int position) {
        // Only playId changes here; findVideoById then clears the episode strip and restarts
        // playback for the new course.
        playId = liveAdapter.getItem(position).getID();
        findVideoById();
    }

    @Override
    public void onSonItemClick(View v, int position) {
        // Plays the tapped episode from the strip's own data without a new request; title, summary
        // and counts keep the course values.
        playBean = sonAdapter.getItem(position);
        playUrl = WasuVodController.getInstance(PlayVideoActivity.this)
                .create(playBean.getList_mp4Url(), "1"
                        , playBean.getList_id() + "", playBean.getList_title(),
                        playBean.getList_pubtime() + "", WasuVodController.VODFORMAT.M3U8);
        sampleControlVideo.setUp(playUrl, false, playBean.getList_title());
        // Marks the tapped position in the strip once the new source is set up.
        sonAdapter.setSelectPosition(position);

    }
}
