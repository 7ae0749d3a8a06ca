/*
 * Shows the wish screen: a row of four tabs sits above a pull-to-refresh list, which shows either
 * wishes in a two-column grid or an organization ranking table in a vertical list. A tab tap maps
 * its position to the numeric type and calls autoRefresh. The refresh listener then resets
 * pageNumber to 1 and calls getData, while load-more increments pageNumber and calls getData
 * again. getData reads type and pageNumber as shared state, and it only swaps the list's adapter
 * and layout manager on page 1, so a new tab's data first arrives through a refresh. A failed
 * load-more rolls pageNumber back so the same page is requested again.
 */
package com.bellelia.cili.zhdj.cili;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.cili.activity.SmallWishActivity;
import com.bellelia.cili.zhdj.cili.activity.SmallWishDetailActivity;
import com.bellelia.cili.zhdj.cili.activity.SmallWishSignUpActivity;
import com.bellelia.cili.zhdj.cili.adapter.Cili_ColumnAdapter;
import com.bellelia.cili.zhdj.cili.adapter.SmallWishAdapter;
import com.bellelia.cili.zhdj.cili.bean.OrgRankBody;
import com.bellelia.cili.zhdj.cili.bean.ReplacementBody;
import com.bellelia.cili.zhdj.cili.bean.SmallWishBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.fragment.BaseFragment;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class SmallWishFragment extends BaseFragment implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener{

    private View rootView;
    private RecyclerView titleRlv;
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Starts at 0, but the refresh listener sets it to 1 before any request, so page numbering as
     * sent to the server starts at 1.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    private Cili_ColumnAdapter<ReplacementBody> cili_columnAdapter;
    private SmallWishAdapter adapter;
    /**
     * Last tapped tab position; only the switch in OnTitleItemClick reads it.
     */
    private int pos = 0;

    /**
     * Launches SmallWishActivity with the given value under the "type" extra; it does not touch
     * this fragment's own type field.
     */
    public static void open(Context context,int select){
        Intent intent = new Intent(context, SmallWishActivity.class);
        intent.putExtra("type",select);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView on the same instance returns the
        // existing tree, and initView with its listeners and adapters runs only once.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.cili_activity_smallwish, container, false);
            initView();
        }
        return rootView;
    }

    public void initView(){
        /**
         * 加载数据显示
         */
        cili_columnAdapter = new Cili_ColumnAdapter<>(getContext(),new ArrayList<>());
        // Header row for the ranking table; it labels the two columns that OrgRankBody.convert
        // fills for each organization.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.cili_c2_layout,null);
        ((TextView) headView.findViewById(R.id.c1)).setText("组织名称");
        ((TextView) headView.findViewById(R.id.c2)).setText("爱心个数");
        cili_columnAdapter.addHeaderView(headView);
        cili_columnAdapter.setMaxIndex(2);

        titleRlv = rootView.findViewById(R.id.titleRLv);
        LinearLayoutManager activityLayoutManager = new LinearLayoutManager(getContext());
        activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(activityLayoutManager);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(getContext());
        // Tab order must match the position-to-type switch in OnTitleItemClick: positions 0 to 3
        // become types 4, 2, 3 and 0.
        List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();
        titleList.add(new Iron_ShowNameBaseBean("爱心展示"));
        titleList.add(new Iron_ShowNameBaseBean("爱心需求"));
        titleList.add(new Iron_ShowNameBaseBean("已认领"));
        titleList.add(new Iron_ShowNameBaseBean("爱心评价"));
        // Passes the tab count to the adapter before the data itself is set.
        scrollTitleAdapter.setFillCount(titleList.size());
        scrollTitleAdapter.setData(titleList);
        scrollTitleAdapter.setOnItemClickListener(this);
        titleRlv.setAdapter(scrollTitleAdapter);
        ((TextView)rootView.findViewById(R.id.tv_common_title)).setText("微心愿");
        rootView.findViewById(R.id.iv_common_left).setVisibility(View.GONE);
        TextView signUp = rootView.findViewById(R.id.tv_common_right_text);
        signUp.setText("新增");
        signUp.setVisibility(View.VISIBLE);
        // The add button in the title bar opens the wish sign-up screen.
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
                // Every refresh restarts at page 1, which is also what tells getData to replace
                // the list rather than append to it.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; the error handlers in getData undo this when the
                // load fails.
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
                // The tapped position indexes directly into the adapter's data list, and that
                // item's id is passed to the detail screen.
                SmallWishDetailActivity.open(getContext(),adapter.getmData().get(position).getId());
            }
        });
        // The initial layout matches type 4, the default, so the grid is already in place before
        // the first load.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recycleView.setAdapter(adapter);
        // Marks the first tab as selected, matching the default type of 4.
        scrollTitleAdapter.setSelectPosition(0);
    }

    /**
     * Type 0 loads the organization ranking into the column adapter with a vertical list. Any
     * other type loads wishes into the grid. The layout manager and adapter are set again for page
     * 1, so a tab switch also swaps the list's appearance, while load-more keeps the scroll position.
     */
    public void getData(){
        //0:爱心评价， 2：爱心需求 3:已认领 4.爱心展示
        if(type!=0) {
            // Only a fresh first page reinstalls the grid; later pages reuse the current layout so
            // appended rows keep the scroll position.
            if (pageNumber == 1) {
                recycleView.setLayoutManager(new GridLayoutManager(getContext(),2));
                recycleView.setAdapter(adapter);
            }

            // The wish list API takes the type as a string, so type 2 is sent as "2".
            WASU_UserApi.smallwishList(pageNumber, pageSize,type+"").subscribe(new APIUtils.Result<WASU_Data<SmallWishBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // On page 1 only the refresh header is closed; on a later page the footer is
                    // closed instead.
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        // Rolls back the increment from onLoadmore; for example, if page 3 fails,
                        // pageNumber returns to 2 and the next load-more requests page 3 again.
                        pageNumber--;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<SmallWishBody> body) {
                    // Page 1 replaces the list with the returned rows, and any later page appends
                    // to it.
                    if (pageNumber == 1) {
                        adapter.setmData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }else{
            // Switching to the ranking table needs a vertical list, because the grid's two spans
            // would split each table row across columns.
            if (pageNumber == 1) {
                recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                recycleView.setAdapter(cili_columnAdapter);
            }
            WASU_UserApi.wishRankList(pageNumber,pageSize).subscribe(new APIUtils.Result<WASU_Data<OrgRankBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if(pageNumber==1){
                        refreshLayout.finishRefresh(false);
                    }else{
                        pageNumber--;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<OrgRankBody> body) {
                    if(pageNumber==1){
                        // Rows are converted into column items before reaching the adapter;
                        // setNewData replaces the table rows while the header view stays in place.
                        cili_columnAdapter.setNewData(OrgRankBody.convert(body.getRows()));
                        refreshLayout.finishRefresh(true);
                    }else{
                        cili_columnAdapter.addData(OrgRankBody.convert(body.getRows()));
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }
    }

    /**
     * 0-评价
     * 2-需求
     * 3-认领
     * 4-微信愿列表
     */
    private int type =4;
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Returns no presenter; this fragment calls WASU_UserApi directly.
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnTitleItemClick(int position) {
        this.pos = position;
        // Positions outside 0 to 3 match no case, so type keeps its previous value and the same
        // list is simply refreshed.
        switch(pos){
            case 0:
                type = 4;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 0;
                break;
        }
        // This triggers the refresh listener instead of calling getData directly, so pageNumber is
        // reset to 1 and the header animation shows. For example, tapping position 3 sets type 0,
        // and getData then loads the ranking.
        refreshLayout.autoRefresh();
    }
}
