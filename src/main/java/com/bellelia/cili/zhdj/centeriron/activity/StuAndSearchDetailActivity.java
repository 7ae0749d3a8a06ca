/*
 * Shows one study or research item entirely from intent extras, so no request is made. open packs
 * the title, publisher name, creation time, text and picture path under string keys. onCreate
 * reads them back by the same keys into text views, and hides the picture when no path came.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * One study meeting or research topic: its title, publisher, time, picture and text, all handed over by the list.
 */
public class StuAndSearchDetailActivity extends BaseActivity {

    /**
     * These extra keys must match the getStringExtra keys in onCreate. If one side is renamed
     * alone, that field reads as null.
     */
    public static void open(Context context, String title, String releaseName, String createTime, String content, String imgPath) {
        Intent intent = new Intent(context, StuAndSearchDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("releaseName", releaseName);
        intent.putExtra("createTime", createTime);
        intent.putExtra("content", content);
        intent.putExtra("imgPath", imgPath);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_stuandsearch_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("详情");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra reads as null. The plain fields then show empty text, while the prefixed
        // labels concatenate it, for example "发布人：null".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.title_stuAndSearch)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.releaseName_stuAndSearch)).setText("发布人：" + intent.getStringExtra("releaseName"));
        ((TextView) findViewById(R.id.time_stuAndSearch)).setText("发布时间：" + intent.getStringExtra("createTime"));
        ((TextView) findViewById(R.id.content_stuAndSearch)).setText(intent.getStringExtra("content"));
        ImageView img = findViewById(R.id.img_stuAndSearch);
        String imgPath = intent.getStringExtra("imgPath");
        // isEmpty is true for both null and "", so an item without a picture removes the view with
        // GONE instead of showing a placeholder.
        if (TextUtils.isEmpty(imgPath)) {
            img.setVisibility(View.GONE);
        } else {
            // Glide loads the image asynchronously, tied to this activity's lifecycle. A failed
            // load shows iron_placeholder.
            Glide.with(this).load(imgPath).error(R.drawable.iron_placeholder).into(img);
        }
    }
}
