/*
 * Walks a tree of inspection matters, one level per screen. Each screen lists the children of the
 * matter id in its intent. Tapping an item asks the server for that item's own children. If there
 * are any, a new instance of this same activity opens one level deeper. Otherwise the item is a
 * leaf: it either opens CheckMatterDetailActivity or, when hasDetail is "0", only shows a message.
 * orgId is passed along unchanged at every level.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.cili.adapter.CheckMatterAdapter;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class CheckMatterListActivity extends BaseActivity{

    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private CheckMatterAdapter adapter;

    private int pageNumber = 0;
    private int pageSize = 10;


    /**
     * The matter id is stored under the key "id". The argument order (matterId, title, orgId)
     * differs from CheckMatterDetailActivity.open.
     */
    public static void open(Context context,String matterId,String title,String orgId){
        Intent intent = new Intent(context,CheckMatterListActivity.class);
        intent.putExtra("id",matterId);
        intent.putExtra("title",title);
        intent.putExtra("orgId",orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView(){
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycleView = findViewById(R.id.rlv);

        adapter = new CheckMatterAdapter(this);
        adapter.setClickListener(new CheckMatterAdapter.CheckMatterAdapterClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Hands the tapped row's id, name, prompt, promptContent and hasDetail to
                // checkHasSon, which decides where to navigate.
                checkHasSon(adapter.getmData().get(position).getId(), adapter.getmData().get(position).getName(),adapter.getmData().get(position).getPrompt(),adapter.getmData().get(position).getPromptContent(),adapter.getmData().get(position).getHasDetail());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);

        getData();
    }

    public void getData() {
        // Loads this level's children once on creation, with no paging. The error callback leaves
        // the list as it was.
        WASU_UserApi.inspectionmattersChildrenMattersList(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(WASU_Data<CheckMatterBody> body) {
                adapter.setmData(body.getRows());
            }
        });
    }

    /**
     * Decides navigation from server data at tap time, so every tap costs one children request for
     * the tapped id before any screen opens.
     */
    public void checkHasSon(String checkMatterId, String title, String prompt, String promptContent, String hasDetail){
        WASU_UserApi.inspectionmattersChildrenMattersList(checkMatterId).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(WASU_Data<CheckMatterBody> body) {
                // Any child at all means another level: the tapped id becomes the parent id of the
                // new screen.
                if (body.getRows().size() > 0){
                    CheckMatterListActivity.open(CheckMatterListActivity.this,checkMatterId,title,getIntent().getStringExtra("orgId"));
                }else {
                    // Only the exact string "0" blocks the detail screen. A null or any other
                    // hasDetail value opens it with the tapped item's prompt settings.
                    if ("0".equals(hasDetail)){
                        showErrorMessage("暂时不可以添加相关内容");
                    }else {
                        CheckMatterDetailActivity.open(CheckMatterListActivity.this,title,checkMatterId,getIntent().getStringExtra("orgId"),prompt,promptContent);
                    }
                }
            }
        });
    }

    /**
     * No presenter. Requests go straight through WASU_UserApi.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
