/*
 * Shows one member-show post, chosen by the id passed in the launching intent: its author, text,
 * time, like count, image grid and comment list. It also lets the user like the post or send a
 * comment. open() stores the id under the "id" extra, and every request later reads it back from
 * the intent. onCreate binds the views and adapters, then calls getData(), whose success callback
 * fills all of them. The like action and the comment sender each post to the server and, on
 * success, call getData() again, so counts and comments are reloaded from the server rather than
 * changed locally.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_CommentAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ImgAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.MemberShowDetailBean;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

public class Iron_MemberShowDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView releaseName;
    private TextView content;
    private TextView createTime;
    private TextView praiseCount;
    private TextView commentCount;
    private RecyclerView imgRlv;
    private RecyclerView commentRlv;
    private TextView sendMsg;
    private Iron_ImgAdapter iron_imgAdapter;
    private Iron_CommentAdapter commentAdapter;
    private ImageView praise;
    private ImageView comment;
    private EditText commentContent;


    /**
     * Launches the detail screen for one post. The id is put under the "id" extra, which
     * getData(), the like case in onClick and the comment sender all read through getIntent().
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, Iron_MemberShowDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_showdetail);
        TextView textView = findViewById(R.id.tv_common_title);
        textView.setText("员工秀场");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        releaseName = findViewById(R.id.releaseName_iron_showDetail);
        content = findViewById(R.id.content_iron_showDetail);
        createTime = findViewById(R.id.releaseTime_iron_showDetail);
        praiseCount = findViewById(R.id.likeCount_iron);
        commentCount = findViewById(R.id.commentCount_iron);

        praise = findViewById(R.id.praiseImg);
        praise.setOnClickListener(this);
        comment = findViewById(R.id.commentImg);
        comment.setOnClickListener(this);

        iron_imgAdapter = new Iron_ImgAdapter(this);
        commentContent = findViewById(R.id.content);
        sendMsg = findViewById(R.id.sendMsg);
        sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input sends no request. On success the whole post is fetched again through
                // getData(), so the new comment reaches both the list and the comment count.
                if (!TextUtils.isEmpty(commentContent.getText().toString())) {
                    WASU_UserApi.showComment(getIntent().getStringExtra("id"),commentContent.getText().toString()).subscribe(new APIUtils.Result<Object>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                        }

                        @Override
                        public void success(Object body) {
                            getData();
                        }
                    });
                }
            }
        });


        imgRlv = findViewById(R.id.rlv_iron_showDetail);
        // Post images are laid out three per row.
        imgRlv.setLayoutManager(new GridLayoutManager(this, 3));
        imgRlv.setAdapter(iron_imgAdapter);

        commentRlv = findViewById(R.id.commentList_iron_showDetail);
        commentAdapter = new Iron_CommentAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRlv.setLayoutManager(linearLayoutManager);
        commentRlv.setAdapter(commentAdapter);

        // The first load runs only after every view and adapter has been assigned, because the
        // success callback writes to them directly.
        getData();
    }

    /**
     * Fetches the post for the intent's id and rewrites every displayed field from the response.
     * It is called both at start-up and after each successful like or comment.
     */
    public void getData(){
        WASU_UserApi.toshowView(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MemberShowDetailBean>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(MemberShowDetailBean body) {
                releaseName.setText(body.getShow().getUser().getName());
                content.setText(body.getShow().getOpusName());
                createTime.setText(body.getShow().getCreateTime());
                praiseCount.setText(body.getShow().getPraiseNum());
                // The comment count comes from the size of the returned comment list rather than
                // from a server field. For example, a list of 4 comments shows "4".
                commentCount.setText("" + body.getCommentList().size());
                iron_imgAdapter.setData(body.getImagePathList());
                commentAdapter.setData(body.getCommentList());
                praise.setTag(body.getPraiseNum());
            }
        });
    }




    /**
     * No presenter is created; this screen calls WASU_UserApi directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Handles clicks for views registered with this listener, and only the like image has a case.
     * That case posts a like for the current id, shows the success text through showErrorMessage,
     * and reloads the post so the like count refreshes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.praiseImg:
                WASU_UserApi.showPraise(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                    }

                    @Override
                    public void success(Object body) {
                        showErrorMessage("点赞成功!");
                        getData();
                    }
                });
                break;
        }
    }
}
