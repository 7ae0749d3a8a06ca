/*
 * Shows a pull-to-refresh, paged list of service entries from WASU_UserApi.servicemessageList, and
 * dials an entry's phone number when its row is tapped. initView builds the views and ends with
 * autoRefresh. The refresh listener resets pageNumber to 1 and the load-more listener advances it;
 * both then call getData. getData's callbacks read the same pageNumber to choose between replacing
 * and appending rows and to pick which animation to close, and they step it back after a failed
 * load-more.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.cili.adapter.ServiceMsgAdapter;
import com.bellelia.cili.zhdj.cili.bean.ServiceMsg;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class ServiceMsgListActivity extends BaseActivity {
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private ServiceMsgAdapter adapter;
    /**
     * Never requested as 0: the autoRefresh in initView goes through the refresh listener, which
     * sets 1 before the first getData.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    public static void open(Context context){
        Intent intent=new Intent(context,ServiceMsgListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is supplied to BaseActivity; loading happens directly in getData.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This shared list layout must hold the ids looked up in initView: title, back button, rlv
        // and refreshLayout.
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView(){
        TextView title=findViewById(R.id.tv_common_title);
        title.setText("便民查询");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request so that getData asks for the next page; the error
                // callback undoes it.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter=new ServiceMsgAdapter(this);
        adapter.setClickListener(new ServiceMsgAdapter.ServiceMsgAdapterClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    // The row at the tapped position supplies the number, which is appended to a
                    // tel: URI; ACTION_DIAL only opens the dialer with the number prefilled.
                    intent.setData(Uri.parse("tel:"+adapter.getmData().get(pos).getTel()));
                    startActivity(intent);
                }catch (android.content.ActivityNotFoundException e){
                    showErrorMessage("您的手机暂时无法拨号!");
                }
            }
        });
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        // Called after the adapter is attached, so the first page, requested through the refresh
        // listener, lands in a ready list.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests page pageNumber of pageSize rows; each callback routes the result by whether
     * pageNumber is 1.
     */
    public void getData(){
        WASU_UserApi.servicemessageList(pageNumber,pageSize)
                .subscribe(new APIUtils.Result<WASU_Data<ServiceMsg>>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                        if (pageNumber == 1)
                            refreshLayout.finishRefresh(false);
                        else {
                            // Rolls back the increment from onLoadmore so that the next load-more
                            // retries the same page: if page 3 fails, pageNumber returns to 2 and
                            // the retry asks for 3 again.
                            pageNumber--;
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void success(WASU_Data<ServiceMsg> body) {
                        // Page 1 replaces the adapter's rows and later pages append; pages 1 and 2
                        // with pageSize 10 hold up to 20 rows.
                        if (pageNumber == 1) {
                            adapter.setmData(body.getRows());
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(body.getRows());
                            refreshLayout.finishLoadmore(true);
                        }

                    }
                });
    }
}
