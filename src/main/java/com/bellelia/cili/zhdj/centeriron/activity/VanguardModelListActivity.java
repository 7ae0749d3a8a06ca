/*
 * Shows a paged, three-column grid of entries fetched through pioneermodelList and opens a detail
 * dialog when one is tapped. The pull-to-refresh and load-more listeners set pageNumber and call
 * getData, which asks for ten rows per page. Its success callback replaces the adapter's data on
 * page 1 and appends on any later page. pageNumber is the state shared between the listeners and
 * the response callbacks, and a failed load-more rolls it back. Tab and sort clicks restyle their
 * labels and start a new refresh, and item clicks read the tapped entry from the adapter to fill
 * the dialog.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.VanguardModelAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.VanguardModelBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.SearchResultAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

/**
 * Serves as the click listener for the tab and sort labels and as the adapter's item listener, so
 * both kinds of click come back into this activity.
 */
public class VanguardModelListActivity extends BaseActivity implements View.OnClickListener,
        VanguardModelAdapter.NoticeAdapterOnItemClickListener {
    private SearchResultAdapter searchResultAdapter;
    private VanguardModelAdapter adapter;
    private LinearLayout wasuNewsLayout_wasu_news, notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news, notification_wasu_news, newest_wasu_news, hotest_wasu_news;
    private View wasuNewsBar_wasu_news, notificationBar_wasu_news;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Starts at 0, but the first load in onCreate goes through onRefresh, which sets it to 1
     * before getData runs.
     */
    private int pageNumber = 0;
    //标题切换的标记
    private boolean isNewest = true, isWasuNews = true;

    /**
     * Puts the subject string in the intent as an extra, and onCreate reads it back as the screen
     * title.
     */
    public static void open(Context context, String subject) {
        Intent intent = new Intent(context, VanguardModelListActivity.class);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);

        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("subject"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View titleLayout = findViewById(R.id.titleLayout_wasu);
        titleLayout.setVisibility(View.GONE);//隐藏
        View newestLayout = findViewById(R.id.isNewestLayout);
        newestLayout.setVisibility(View.GONE);//隐藏

        wasuNewsLayout_wasu_news = findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news = findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);
        wasuNews_wasu_news = findViewById(R.id.wasuNews_wasu_news);
        notification_wasu_news = findViewById(R.id.notification_wasu_news);

        newest_wasu_news = findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news = findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);
        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);

        recyclerView = findViewById(R.id.rlv_wasu_news);
        // Three columns per row, so a full page of 10 rows fills three complete rows and puts one
        // item on a fourth.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new VanguardModelAdapter(this);

        recyclerView.setAdapter(adapter);

        // Item taps from the adapter arrive in onStyleItemClick with the tapped position.
        adapter.setOnItemClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms so it does not stay open on a slow
                // response. A successful page-1 response closes it sooner through
                // finishRefresh(true).
                refreshlayout.finishRefresh(2000);
                // A refresh restarts at page 1, which the success callback treats as a replace
                // rather than an append.
                pageNumber = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // The page is advanced before the request so that success sees a page above 1 and
                // appends. For example, from page 2 this asks for page 3, and a failure steps it
                // back to 2.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener in code, so the first page loads the same way a pull-down
        // would.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // Requests 10 rows for the current page. The callbacks read the pageNumber field when the
        // response arrives, not the value it had when the request was sent.
        WASU_UserApi.pioneermodelList("", "", 10, pageNumber)
                .subscribe(new APIUtils.Result<WASU_Data<VanguardModelBody>>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                    }

                    @Override
                    public void success(WASU_Data<VanguardModelBody> body) {
                        // Page 1 replaces the list so a refresh drops the old rows. Any later page
                        // is added after what is already shown, and each branch closes the
                        // matching header or footer.
                        if (pageNumber == 1) {
                            adapter.setData(body.getRows());
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(body.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each case marks the chosen label of its pair with the highlight colour or background and
        // greys or inverts the other. It then calls autoRefresh, which reloads from page 1.
        switch (v.getId()) {
            case R.id.wasuNewsLayout_wasu_news://新闻
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news://通知公告
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
                break;
            case R.id.newest_wasu_news:
                isNewest = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            case R.id.hotest_wasu_news:
                isNewest = false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created, and this screen fetches its data directly through getData.
        return null;
    }

    @Override
    public void onStyleItemClick(View v, int position) {
        // position comes from the adapter's own click, so it indexes the same list the grid is
        // showing.
        VanguardModelBody body = adapter.getItem(position);
        // Declared final because the close button's anonymous listener captures it to dismiss the
        // dialog.
        final RxDialog rxDialog = new RxDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.iron_dialog_newstyle, null);
        TextView name = dialogView.findViewById(R.id.name_iron_dialog);
        // The same name fills both the header field and the content field of the dialog.
        name.setText(body.getName());
        TextView contentName = dialogView.findViewById(R.id.contentName_iron_dialog);
        contentName.setText(body.getName());
        ImageView img = dialogView.findViewById(R.id.head_iron_dialog);
        // Glide loads the image asynchronously and shows the placeholder portrait if the load
        // fails.
        Glide.with(this).load(body.getImgurl()).error(R.drawable.portrait_placeholder).into(img);
        TextView phoneNum_iron_dialog = dialogView.findViewById(R.id.phoneNum_iron_dialog);
        phoneNum_iron_dialog.setText(body.getPhoneNumber());
        TextView orgName_iron_dialog = dialogView.findViewById(R.id.orgName_iron_dialog);
        orgName_iron_dialog.setText(body.getOrgname());
        TextView introduce_iron_dialog = dialogView.findViewById(R.id.introduce_iron_dialog);
        introduce_iron_dialog.setText(body.getIntroduce());
        TextView story_iron_dialog = dialogView.findViewById(R.id.story_iron_dialog);
        story_iron_dialog.setText(body.getStory());
        View closeImg_iron_dialog = dialogView.findViewById(R.id.closeImg_iron_dialog);
        closeImg_iron_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });
        // The content view is set only after every field has been filled, and the dialog is then
        // shown.
        rxDialog.setContentView(dialogView);
        rxDialog.show();
    }
}
