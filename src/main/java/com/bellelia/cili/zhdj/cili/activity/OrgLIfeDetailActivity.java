/*
 * Shows the images of one organisational-life record in a two-column grid and lets the user view
 * any of them full size. open passes the record id and livingtype as extras, and getData reads
 * them back to ask WASU_UserApi.confDetail for the record. On success each image path becomes a
 * GuideCardPhoto in GuideCardAdapter. Tapping a card loads its URL into a PhotoView overlay, and
 * tapping the overlay hides it again.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.GuideCardPhoto;
import com.bellelia.cili.zhdj.cili.bean.OrgLifeDetailBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.List;

public class OrgLIfeDetailActivity extends BaseActivity {
    /**
     * Full-size overlay shared by two handlers: a card click shows it and loads the image, and a
     * click on the overlay itself hides it.
     */
    private PhotoView photoView;
    /**
     * The extra keys "id" and "livingtype" must match the ones getData reads back.
     */
    public static void open(Context context, String id, String livingtype) {
        Intent intent = new Intent(context, OrgLIfeDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("livingtype", livingtype);
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;
    private GuideCardAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_orglife_detail);
        initView();
        // Runs after initView so the adapter already exists when the response arrives.
        getData();
    }

    public void initView() {
        TextView titleTV = findViewById(R.id.tv_common_title);
        titleTV.setText("详情");

        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        photoView = findViewById(R.id.photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the overlay; the loaded image stays in it until the next card click
                // loads another.
                photoView.setVisibility(View.GONE);
            }
        });

        recyclerView = findViewById(R.id.rlv);

        adapter = new GuideCardAdapter(this);
        adapter.setGuidePhotoOnclickListener(new GuideCardAdapter.GuidePhotoOnclickListener() {
            @Override
            public void onPhotoClick(GuideCardPhoto guideCardPhoto) {
                photoView.setVisibility(View.VISIBLE);
                // The overlay is made visible first, and Glide then fills it in asynchronously.
                Glide.with(OrgLIfeDetailActivity.this).load(guideCardPhoto.getImgUrl()).into(photoView);
            }
        });

        // Two cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void getData() {
        // If the activity was started without these extras, getStringExtra returns null and null
        // is what gets sent.
        WASU_UserApi.confDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("livingtype"))
                .subscribe(new APIUtils.Result<OrgLifeDetailBody>() {
                    @Override
                    public void error(String msg) {
                        // Only a message is shown; there is no retry and the grid keeps what it
                        // had.
                        showErrorMessage(msg);
                    }

                    @Override
                    public void success(OrgLifeDetailBody body) {
                        // Each image's path becomes one photo card in the same order, and setData
                        // then gives the adapter the new list.
                        List<GuideCardPhoto> temp = new ArrayList<>();
                        for (FileBody file : body.getImgs()) {
                            GuideCardPhoto photo = new GuideCardPhoto(file.getPath());
                            temp.add(photo);
                        }
                        adapter.setData(temp);
                    }
                });
    }

    @Nullable
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
