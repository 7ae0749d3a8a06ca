/*
 * A screen listing the attendees of one meeting in a refreshable, vertical, four-column list. It
 * fetches the meeting's rows through WASU_UserApi.listBymeetingDetail, using the "id" intent
 * extra. Pull-to-refresh, load-more and the tab and sort buttons all end in a call to getData. A
 * tab or sort tap gets there by calling autoRefresh, which runs the onRefresh listener. Each
 * successful response replaces the adapter's data. The shared layout's inner title bar and sort
 * row are hidden, so only the toolbar title, taken from the "subject" extra, is shown above the
 * list.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingBody;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

public class MeetingAllPeopleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts this screen. onCreate reads the "subject" extra for the toolbar title, and getData
     * reads the "id" extra, so both keys must match the ones used here.
     */
    public static void open(Context context,String title,String id) {
        Intent i = new Intent(context, MeetingAllPeopleActivity.class);
        i.putExtra("subject", title);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news;
    private TextView notification_wasu_news;
    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private View wasuNewsBar_wasu_news;
    private View notificationBar_wasu_news;
    private RecyclerView recyclerView;

    private RefreshLayout refreshLayout;

    private Iron_FourCloumnAdapter adapter;
    /**
     * Set to 1 on every pull-to-refresh and incremented on every load-more before getData runs.
     */
    private int pageNumber = 0;

    /**
     * These record which sort button and which tab were last pressed. onClick sets them before it
     * triggers a refresh.
     */
    private boolean isNewest = true;
    private boolean isWasuNews = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_meetingpeople);
        TextView titleTv = findViewById(R.id.tv_common_title);
        titleTv.setText(getIntent().getStringExtra("subject"));
        ImageView iv_back = findViewById(R.id.iv_common_left);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hides the inner title bar and the newest/hottest sort row of the shared layout.
        View title_layout = findViewById(R.id.titleLayout_wasu);
        title_layout.setVisibility(View.GONE);

        View newest_layout = findViewById(R.id.isNewestLayout);
        newest_layout.setVisibility(View.GONE);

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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter asks this getter for the text of each of the four cells of a row.
        adapter = new Iron_FourCloumnAdapter<Iron_FourCloumnBean>(this);
        adapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean body) {
                // Column one casts the item to UserBody, so any item given to the adapter that is
                // not a UserBody throws ClassCastException when its first column is read.
                return ((UserBody)body).getId();

            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean body) {
                return body.getC2();

            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean body) {
                return body.getC3();

            }

            @Override
            public String getCloumnFour(Iron_FourCloumnBean body) {
                return body.getC4();

            }
        });

        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        // finishRefresh(2000) closes the spinner after 2000 ms whether or not the request has
        // returned. The page counter is reset to 1 before reloading.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more spinner is likewise closed after 2000 ms, independent of the
                // response. The page counter is incremented first, e.g. from 1 to 2.
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getData();

            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // autoRefresh plays the refresh animation and fires the onRefresh listener above, so the
        // first load goes through that listener rather than a direct getData call.
        refreshLayout.autoRefresh();
    }


    /**
     * Requests the meeting detail for the intent's "id". On success the adapter's data is replaced
     * with body.getRows().getDate(). A null body leaves the list as it was, and an error is passed
     * to showErrorMessage.
     */
    public void getData() {
        WASU_UserApi.listBymeetingDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<MeetingBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(MeetingOutData<MeetingBody> body) {
                if(body!=null) {
                    adapter.setData(body.getRows().getDate());
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Each branch restyles one pair of controls and then calls autoRefresh. The tab branches
        // swap red and gray text and show one underline bar while hiding the other. The sort
        // branches swap white and red text and their backgrounds. Because autoRefresh runs
        // onRefresh, every tap resets the page counter to 1 and reloads the list.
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
    /**
     * No presenter is created, and the screen calls the API directly in getData.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
