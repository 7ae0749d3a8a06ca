/*
 * Plays one course video and shows its details, fetched by the course id in the Intent. The screen
 * builds on GSYBaseActivityDetail, which asks getGSYVideoPlayer for the player and
 * getGSYVideoOptionBuilder for its options, so sampleControlVideo must be found before
 * initVideoBuilderMode runs. getData then loads the course through WASU_UserApi.listByCourseId. On
 * success it fills the text views and hands the file URL to the player.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.bean.CourseBody;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.wasuview.SampleControlVideo;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

public class CourseDetailActivity extends GSYBaseActivityDetail {
	private TextView personalName;
	private TextView title;
	private TextView time;
	private TextView content;
	private TextView hot;
	private ImageView cache;
	private ImageView collection;
	private SampleControlVideo sampleControlVideo;

	public static void open(Context context, String title, String id) {
		Intent intent = new Intent(context, CourseDetailActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iron_activity_coursedetail);
		this.sampleControlVideo = findViewById(R.id.videoPlay_wasu_live);
		// setShowType is static, so this display mode stays set for players created afterwards,
		// not only this one.
		GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
		// This reads the player through getGSYVideoPlayer, so it must come after the field is
		// assigned above.
		this.initVideoBuilderMode();

		// The player's own back button closes the screen.
		this.sampleControlVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CourseDetailActivity.this.finish();
			}
		});

		this.personalName = findViewById(R.id.personalName_iron_course);
		this.title = findViewById(R.id.title_iron_course);
		this.time = findViewById(R.id.time_iron_course);
		this.hot = findViewById(R.id.signIn_iron_meeting);
		this.content = findViewById(R.id.content_iron_course);
		this.collection = findViewById(R.id.collectionImg_iron_course);
		this.collection.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		this.cache = findViewById(R.id.cache_iron_course);
		this.cache.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		// Runs once per onCreate. On an error the text views and player keep their layout
		// defaults.
		getData();
	}

	public void getData() {
		WASU_UserApi.listByCourseId(this.getIntent().getStringExtra("id"))
				.subscribe(new APIUtils.Result<MeetingOutData<CourseBody>>() {
					public void error(String msg) {
					}

					public void success(MeetingOutData<CourseBody> body) {
						// getRows here returns a single CourseBody, not a list, so each getter
						// fills one view.
						hot.setText(body.getRows().getHot());
						title.setText(body.getRows().getTitle());
						content.setText(body.getRows().getContent());
						time.setText(body.getRows().getCreatetime());
						personalName.setText(body.getRows().getOriginatorname());
						// The real URL arrives here and replaces the empty one set by the option
						// builder. false turns off caching while playing, and the title is empty.
						sampleControlVideo.setUp(body.getRows().getFileUrl(), false, "");
					}
				});
	}

	public GSYBaseVideoPlayer getGSYVideoPlayer() {
		return this.sampleControlVideo;
	}

	public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.iron_placeholder);
		// The placeholder image is the thumbnail. setUrl("") is overwritten when getData calls
		// setUp.
		return new GSYVideoOptionBuilder().setThumbImageView(imageView).setCacheWithPlay(false)
				.setUrl("").setVideoTitle(" ")

				.setIsTouchWiget(true).setRotateViewAuto(false).setLockLand(false)
				.setShowFullAnimation(true).setNeedLockFull(true).setSeekRatio(1);
	}

	public void clickForFullScreen() {
	}

	/**
	 * Returning false keeps the base from rotating into full screen automatically when the device
	 * turns.
	 */
	public boolean getDetailOrientationRotateAuto() {
		return false;
	}
}
