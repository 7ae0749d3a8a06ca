/*
 * A menu screen for the "两学一做" section with seven tiles, five LinearLayouts and two ImageViews,
 * each using the activity itself as its click listener. onClick switches on the clicked view's id.
 * Every branch opens BaseListActivity with the same title "学习" and the flag true, so all tiles
 * lead to the same list screen. The back arrow simply finishes the activity.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

/**
 * Implementing OnClickListener lets one onClick method serve all seven tiles.
 */
public class TwoLearnDoOneActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout showCourse;
    private LinearLayout studyVideo;
    private LinearLayout daydaystudy;
    private LinearLayout contribution;
    private LinearLayout weektest;
    private ImageView constitution;
    private ImageView series;
    public static void open(Context context) {
        Intent intent = new Intent(context, TwoLearnDoOneActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_twolearn_doone);
        ((TextView) findViewById(R.id.tv_common_title)).setText("两学一做");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showCourse = findViewById(R.id.showCourse);
        // Each tile registers this activity as its listener. A tile's id must have a matching case
        // in onClick, or tapping it does nothing.
        showCourse.setOnClickListener(this);
        studyVideo = findViewById(R.id.studyVideo);
        studyVideo.setOnClickListener(this);
        contribution = findViewById(R.id.contribution);
        contribution.setOnClickListener(this);
        daydaystudy = findViewById(R.id.daydaystudy);
        daydaystudy.setOnClickListener(this);
        weektest = findViewById(R.id.weektest);
        weektest.setOnClickListener(this);
        constitution = findViewById(R.id.constitution);
        constitution.setOnClickListener(this);
        series = findViewById(R.id.series);
        series.setOnClickListener(this);
    }

    /**
     * No presenter is needed; the screen holds no data of its own.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The branches differ only in the tile id they match, so changing where one tile leads
        // means editing only its own case.
        switch (v.getId()){
            case R.id.showCourse:
                //双示一树
                BaseListActivity.open(this,"学习",true);
                break;
            case R.id.constitution:
                //党章
                BaseListActivity.open(this,"学习",true);
                break;
            case R.id.series:
                //系列讲话
                BaseListActivity.open(this,"学习",true);
                break;
            case R.id.studyVideo:
                //学习视频
                BaseListActivity.open(this,"学习",true);
                break;
            case R.id.contribution:
                //斗宣讯
                BaseListActivity.open(this,"学习",true);
                break;
            case R.id.daydaystudy:
                //日日读
                BaseListActivity.open(this,"学习",true);
                break;
            case R.id.weektest:
                //周周测
                BaseListActivity.open(this,"学习",true);
                break;
        }
    }

}
