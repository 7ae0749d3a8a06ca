/*
 * Shows a paged three-column grid of ExcellentBody records fetched with
 * WASU_UserApi.excellentList, and opens a detail dialog when an item is tapped. Callers start it
 * through open, passing a subject string that becomes the title. The refresh layout drives all
 * loading: pull-to-refresh sets pageNumber to 1 and load-more increments it, and both then call
 * getData, whose callback replaces or appends adapter rows depending on the page it asked for. Tab
 * and sort clicks restyle their views, store a flag and call autoRefresh, which goes through the
 * same refresh path. pageNumber is the state shared by the two listeners and the request callback.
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
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_NewStyleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.ExcellentBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.SearchResultAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class Iron_NewStyleActivity extends BaseActivity implements View.OnClickListener, Iron_NewStyleAdapter.NoticeAdapterOnItemClickListener {
    private SearchResultAdapter searchResultAdapter;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Iron_NewStyleAdapter adapter;
    private TextView wasuNews_wasu_news;
    private TextView notification_wasu_news;
    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private View wasuNewsBar_wasu_news;
    private View notificationBar_wasu_news;

    /**
     * Starts at 0, but the first request comes from autoRefresh in onCreate, whose refresh
     * listener sets it to 1 before getData runs. Load-more then raises it to 2, 3 and so on, and
     * the error callback in getData may step it back by one.
     */
    private int pageNumber = 0;
    /**
     * Written by the sort buttons in onClick: true after the newest button, false after the
     * hottest one.
     */
    private boolean isNewest = true;
    /**
     * Written by the tab layouts in onClick: true for the first tab, false for the notification
     * tab.
     */
    private boolean isWasuNews = true;

    /**
     * onCreate reads the same "subject" key back to fill the title, so the two key strings must
     * stay in step.
     */
    public static void open(Context context, String subject) {
        Intent intent = new Intent(context, Iron_NewStyleActivity.class);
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
        // Both layouts are set GONE, so they take no space on this screen.
        View titleLayout = findViewById(R.id.titleLayout_wasu);
        titleLayout.setVisibility(View.GONE);
        View newestLayout = findViewById(R.id.isNewestLayout);
        newestLayout.setVisibility(View.GONE);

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
        // The grid has three columns. The activity registers itself as the item listener so that
        // taps reach onStyleItemClick with the adapter position.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new Iron_NewStyleAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Closes the header after a 2000 ms delay, so the animation ends even if getData's
                // callback never arrives. success also calls finishRefresh(true) when page 1
                // loads.
                refreshlayout.finishRefresh(2000);
                // A refresh always restarts at page 1, which the success callback treats as a
                // replace rather than an append.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // The page is advanced before the request. For example, after page 1 has loaded,
                // the first load-more asks for page 2, and if that fails the error callback sets
                // pageNumber back to 1.
                pageNumber++;
                getData();
            }
        });

        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener above once, which performs the first load as page 1.
        refreshLayout.autoRefresh();

    }

    public void getData() {
        // Each request asks for 10 rows of page pageNumber. The callback uses the page asked for,
        // not pageNumber when the response arrives.
        final int page = pageNumber;
        WASU_UserApi.excellentList(10, pageNumber, "")
                .subscribe(new APIUtils.Result<WASU_Data<ExcellentBody>>() {
                    @Override
                    public void error(String msg) {
                        // The error message is shown for every failure. For example, if load-more
                        // asks for page 3 and the user refreshes before it fails, pageNumber is
                        // already 1, so page 3 no longer matches and pageNumber is left alone.
                        showErrorMessage(msg);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (page > 1 && page == pageNumber) pageNumber--;
                    }

                    @Override
                    public void success(WASU_Data<ExcellentBody> body) {
                        // Page 1 replaces the adapter contents and ends the refresh. Any other
                        // page appends and ends load-more.
                        if (page == 1) {
                            // Replacing the data means a refresh after paging to page 4 drops the
                            // up to 40 rows shown before.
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
        // There are two pairs of controls, the two tab layouts and the newest/hottest buttons.
        // Each case recolours both members of its pair, stores its flag, then calls autoRefresh,
        // which reloads from page 1 through the refresh listener.
        switch (v.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
                break;
            // The chosen sort button gets white text and the other red text, and both swap their
            // background drawables.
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
            default:
                break;
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Returns no presenter. This screen loads its data directly through WASU_UserApi in
        // getData.
        return null;
    }

    @Override
    public void onStyleItemClick(View v, int position) {
        // position comes from the adapter's click callback, so it indexes the adapter's current
        // list. After a refresh replaces the data, the same position can point at a different
        // record.
        final ExcellentBody body = adapter.getItem(position);

        // A new dialog is built on every tap and held only in this local variable, which the close
        // button's listener captures to dismiss it.
        final RxDialog rxDialog = new RxDialog(this);

        // Inflated with a null parent, so the dialog view is attached only when setContentView
        // runs below.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.iron_dialog_newstyle, null);

        TextView name = dialogView.findViewById(R.id.name_iron_dialog);
        // The record's name fills both this field and the content name field below.
        name.setText(body.getName());

        TextView contentName = dialogView.findViewById(R.id.contentName_iron_dialog);
        contentName.setText(body.getName());
        ImageView img = dialogView.findViewById(R.id.head_iron_dialog);
        Glide.with(this).load("")
                .error(R.drawable.portrait_placeholder).into(img);
        TextView phoneNum_iron_dialog = dialogView.findViewById(R.id.phoneNum_iron_dialog);
        phoneNum_iron_dialog.setText(body.getTitle());
        TextView orgName = dialogView.findViewById(R.id.orgName_iron_dialog);
        TextView introduce_iron_dialog = dialogView.findViewById(R.id.introduce_iron_dialog);
        // Introduction and story text are copied from the record as they are, with no formatting.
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
        // The content is set before show, so the dialog opens with the views already filled in.
        rxDialog.setContentView(dialogView);
        rxDialog.show();
    }
}
