/*
 * Shows a paged list of entries for one inspection matter in one organization, loaded with
 * pull-to-refresh and load-more. open() packs title, matterId, orgId, prompt and promptContent
 * into the intent, and every later step reads them back from getIntent(). onCreate sets the header
 * and the "+" button, prepares checkMatterDetailAdapter, calls initView and then the optional
 * prompt dialog. initView's autoRefresh starts the first load through the refresh listener. From
 * there pageNumber decides whether getData's result replaces the rows or is appended.
 * openPhotoImage shows a full-screen PhotoView overlay, and a tap on it hides it again.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.cili.adapter.CheckMatterDetailAdapter;
import com.bellelia.cili.zhdj.cili.adapter.SmallWishAdapter;
import com.bellelia.cili.zhdj.cili.bean.CILI_NCOutBody;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

/**
 * 实现功能：审核事项详情页列表
 */
public class CheckMatterDetailActivity extends BaseActivity{

    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private SmallWishAdapter adapter;
    private CheckMatterDetailAdapter checkMatterDetailAdapter;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it; it is assigned in
     * showFinishDialog just before show().
     */
    private AlertDialog finishDialog;

    /**
     * The page last requested. Refresh resets it to 1, load-more increments it before the request,
     * and a failed load-more decrements it, so a retry asks for the same page again.
     */
    private int pageNumber = 0;
    /**
     * Fixed page size sent with every supervisiondetail request.
     */
    private int pageSize = 10;
    private PhotoView photoView;


    /**
     * All values travel as string extras. Only prompt equal to "Y" makes showFinishDialog appear,
     * with promptContent as its text.
     */
    public static void open(Context context,String title,String matterId,String orgId, String prompt, String promptContent){
        Intent intent = new Intent(context,CheckMatterDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("matterId",matterId);
        intent.putExtra("orgId",orgId);
        intent.putExtra("prompt",prompt);
        intent.putExtra("promptContent",promptContent);
        context.startActivity(intent);
    }

    /**
     * Shows a one-time notice built from the intent extras. Calling equals on the literal means a
     * missing (null) prompt extra simply returns, just like any value other than "Y".
     */
    public void showFinishDialog(){
        if (!"Y".equals(getIntent().getStringExtra("prompt"))){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.wasu_test_finish_dialog, null);
        builder.setView(v);
        // Cancelable, so back or an outside tap also closes it, not only the confirm button.
        builder.setCancelable(true);

        TextView score = v.findViewById(R.id.score);
        score.setText(getIntent().getStringExtra("promptContent"));

        TextView continueBtn = v.findViewById(R.id.sure_btn);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishDialog != null) {
                    finishDialog.dismiss();
                }
            }
        });
        finishDialog = builder.create();
        finishDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cili_activity_smallwish);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView signUp = findViewById(R.id.tv_common_right_text);
        signUp.setText("+");
        signUp.setTextSize(35f);
        signUp.setVisibility(View.VISIBLE);
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen receives this screen's title, matterId and orgId but not the
                // prompt extras.
                AddCheckMatterActivity.open(CheckMatterDetailActivity.this,getIntent().getStringExtra("title"),getIntent().getStringExtra("matterId"),getIntent().getStringExtra("orgId"));
            }
        });

        // Created before initView because initView attaches it to the RecyclerView, and
        // autoRefresh there starts filling it.
        checkMatterDetailAdapter = new CheckMatterDetailAdapter(this);
        checkMatterDetailAdapter.setShowTitle(getIntent().getStringExtra("title"));

        initView();

        // Called after initView, so the notice appears on top while the first page is loading.
        showFinishDialog();
    }

    public void initView(){
        photoView = findViewById(R.id.photo_view);
        // Tapping the enlarged image hides the overlay and returns to the list.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setVisibility(View.GONE);
            }
        });
        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1. getData's callbacks rely on pageNumber ==
                // 1 to tell a refresh from a load-more.
                pageNumber = 1;
                getData();
            }
        });

        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request. After a refresh loaded page 1, the first
                // load-more asks for page 2; if that fails, error() sets it back to 1.
                pageNumber++;
                getData();
            }
        });
        //设置 Header 为 水滴雨点 样式
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        //设置 Footer 为 经典 样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new SmallWishAdapter(this);
        adapter.setClickListener(new SmallWishAdapter.SmallWishAdapterClickListener() {
            @Override
            public void onWishClick(View v, int position) {
                // Opens the wish detail for the id of the item at the tapped position in this
                // adapter's data.
                SmallWishDetailActivity.open(CheckMatterDetailActivity.this,adapter.getmData().get(position).getId());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The list is backed by checkMatterDetailAdapter, whose rows are set and appended in
        // getData.
        recycleView.setAdapter(checkMatterDetailAdapter);
        // Triggers the refresh listener, so the first page is fetched with pageNumber 1.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // Requests one page for the orgId and matterId extras. The result arrives in error() or
        // success() of APIUtils.Result.
        WASU_UserApi.supervisiondetail(getIntent().getStringExtra("orgId"),getIntent().getStringExtra("matterId"),pageSize,pageNumber).subscribe(new APIUtils.Result<CILI_NCOutBody<CheckMatterBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // The refresh or load-more animation is finished as failed depending on which one
                // started the request. Only load-more undoes its page increment.
                if (pageNumber == 1){
                    refreshLayout.finishRefresh(false);
                }else {
                    refreshLayout.finishLoadmore(false);
                    pageNumber--;
                }
            }

            @Override
            public void success(CILI_NCOutBody<CheckMatterBody> body) {
                // Page 1 replaces the adapter's data and shows an empty view pointing to the "+"
                // button when there are no rows. Later pages are appended.
                if (pageNumber == 1){
                    refreshLayout.finishRefresh(true);
                    checkMatterDetailAdapter.setmData(body.getRows());
                    if (checkMatterDetailAdapter.getmData().size() == 0){
                        showEmptyView(R.drawable.cili_addcheck_bg, "亲，您还没有发布哦~ \n点击右上角 + 可以发布哦~");
                    }else {
                        hideEmptyView();
                    }
                }else{
                    refreshLayout.finishLoadmore(true);
                    checkMatterDetailAdapter.addData(body.getRows());
                }
            }
        });
    }

    /**
     * Shows a loading notice through showErrorMessage and reveals the overlay immediately. Glide
     * then fills it asynchronously from the url.
     */
    public void openPhotoImage(String url){
        showErrorMessage("图片加载中...");
        photoView.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into(photoView);
    }

    /**
     * No presenter. This screen calls WASU_UserApi directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
