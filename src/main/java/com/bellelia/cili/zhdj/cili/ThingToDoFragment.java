/*
 * Shows a to-do screen: three tabs each pick a category code, and a pull-to-refresh vertical list
 * shows the matching news items through affairsAdapter. A tab tap stores the code, sets the
 * adapter's item type and calls autoRefresh, whose listener sets pageNumber to 1 and calls
 * getData. Load-more increments pageNumber before calling getData. getData reads code and
 * pageNumber as shared state and either replaces or appends the rows.
 */
package com.bellelia.cili.zhdj.cili;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.cili.zhdj.cili.activity.SmallWishActivity;
import com.bellelia.cili.zhdj.cili.activity.SmallWishDetailActivity;
import com.bellelia.cili.zhdj.cili.activity.SmallWishSignUpActivity;
import com.bellelia.cili.zhdj.cili.adapter.SmallWishAdapter;
import com.bellelia.cili.zhdj.cili.bean.SmallWishBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.fragment.BaseFragment;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class ThingToDoFragment extends BaseFragment implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener{

    private View rootView;
    private RecyclerView titleRlv;
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private int pageNumber = 0;
    private int pageSize = 10;
    private SmallWishAdapter adapter;
    private Iron_PubliAffairsAdapter affairsAdapter,affairsAdapter2,affairsAdapter3;
    private int selectPos = 0;
    /**
     * Category code sent to listNews; it stays empty until a tab is tapped, and each tab then sets
     * its own code.
     */
    private String code ="";

    /**
     * Launches SmallWishActivity with the given value under the "type" extra.
     */
    public static void open(Context context,int select){
        Intent intent = new Intent(context, SmallWishActivity.class);
        intent.putExtra("type",select);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caches the inflated view so initView runs only once per fragment instance.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.cili_activity_smallwish, container, false);
            initView();
        }
        return rootView;
    }

    public void initView(){
        ((TextView)rootView.findViewById(R.id.tv_common_title)).setText("待办事项");
        rootView.findViewById(R.id.iv_common_left).setVisibility(View.GONE);
        TextView signUp = rootView.findViewById(R.id.tv_common_right_text);
        signUp.setText("新增");
        // INVISIBLE keeps the button's space in the title bar, and a hidden view receives no taps,
        // so the sign-up listener below only acts if the button is shown.
        signUp.setVisibility(View.INVISIBLE);
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmallWishSignUpActivity.open(getContext());
            }
        });
        recycleView = rootView.findViewById(R.id.rlv);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page; getData uses page 1 to decide whether to replace the
                // rows or append them.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        adapter = new SmallWishAdapter(getContext());
        adapter.setClickListener(new SmallWishAdapter.SmallWishAdapterClickListener() {
            @Override
            public void onWishClick(View v, int position) {
                SmallWishDetailActivity.open(getContext(),adapter.getmData().get(position).getId());
            }
        });
        // The list stays vertical throughout; unlike the wish screen, this screen never swaps the
        // layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycleView.setLayoutManager(linearLayoutManager);
        // The list shows this adapter, and only this adapter receives data from getData.
        affairsAdapter = new Iron_PubliAffairsAdapter(getContext());
        affairsAdapter.setType("todo");
        affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View v, int position) {
                NewsDetailActivity.open(getContext(),affairsAdapter.getItem(position).getBaseId(),"todo");
            }
        });

        affairsAdapter2 = new Iron_PubliAffairsAdapter(getContext());
        affairsAdapter2.setType("todo");
        affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View v, int position) {
                NewsDetailActivity.open(getContext(),affairsAdapter2.getItem(position).getBaseId(),"todo");
            }
        });

        affairsAdapter3 = new Iron_PubliAffairsAdapter(getContext());
        affairsAdapter3.setType("todo");
        affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View v, int position) {
                NewsDetailActivity.open(getContext(),affairsAdapter.getItem(position).getBaseId(),"todo");
            }
        });
        // This adapter stays attached for the fragment's life; tab changes only refill it.
        recycleView.setAdapter(affairsAdapter);

        titleRlv = rootView.findViewById(R.id.titleRLv);
        LinearLayoutManager activityLayoutManager = new LinearLayoutManager(getContext());
        activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(activityLayoutManager);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(getContext());
        List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();

        titleList.add(new Iron_ShowNameBaseBean("常规工作"));
        titleList.add(new Iron_ShowNameBaseBean("重点工作"));
        titleList.add(new Iron_ShowNameBaseBean("临时交办"));
        // Passes the tab count to the adapter; the three titles line up with positions 0 to 2 in
        // OnTitleItemClick.
        scrollTitleAdapter.setFillCount(titleList.size());
        scrollTitleAdapter.setData(titleList);
        scrollTitleAdapter.setOnItemClickListener(this);
        titleRlv.setAdapter(scrollTitleAdapter);
        scrollTitleAdapter.setSelectPosition(0);
    }

    public void getData(){
        // Requests a fixed ten items per page, the same value pageSize holds, filtered by the
        // current code.
        WASU_UserApi.listNews(pageNumber, 10, code).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // The failure handler does not check which indicator is running, so it ends both
                // the refresh header and the load-more footer.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
            }

            @Override
            public void success(WASU_Data<PublicAffairs> body) {
                // Page 1 replaces the rows and closes the refresh header; any later page appends
                // the rows and closes the footer.
                if (pageNumber == 1) {
                    affairsAdapter.setData(body.getRows());
                    refreshLayout.finishRefresh(true);
                } else {
                    affairsAdapter.addData(body.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnTitleItemClick(int position) {
        switch (position){
            case 0:
                code ="17";
                affairsAdapter.setType("todo");
                break;
            case 1:
                code ="15";
                affairsAdapter.setType("djdt");
                break;
            case 2:
                code ="16";
                affairsAdapter.setType("djdt");
                break;
        }
        // Stored for later use; nothing shown here reads it.
        selectPos = position;
        // Goes through the refresh listener so pageNumber returns to 1 and the new code's rows
        // replace the old ones instead of being appended.
        refreshLayout.autoRefresh();
    }
}
