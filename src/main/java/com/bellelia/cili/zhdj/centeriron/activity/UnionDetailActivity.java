/*
 * Lists the people of one union or league in a three-column table of name, work post and mobile
 * number. The launching Intent decides everything. A tag of 1 selects the union requests and any
 * other value the league ones. A subject of "主要成员" selects the main-member call instead of the
 * member list, and id names the organisation in both cases. Pull-to-refresh and load-more both
 * call getData, which reissues the same request and replaces the whole list with setData. Failed
 * requests are ignored, leaving whatever the list already shows.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ThreeCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.cili.zhdj.centeriron.bean.UnionMainMemberBody;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class UnionDetailActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private int pageNumber = 0;
    private Iron_ThreeCloumnAdapter adapter;
    private TextView unionName;

    /**
     * subject becomes the title and also picks the request, so it must be non-null; tag 1 means
     * union and anything else means league.
     */
    public static void open(Context context, String subject,String unionName,String id,int tag) {
        Intent intent = new Intent(context, UnionDetailActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("unionName",unionName);
        intent.putExtra("id",id);
        intent.putExtra("tag",tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_union_detail);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("subject"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The organisation name comes straight from the unionName extra, separate from the title.
        unionName= findViewById(R.id.unionName);
        unionName.setText(getIntent().getStringExtra("unionName"));
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//创建布局管理
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);//设置生成方向
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Iron_ThreeCloumnAdapter(this);
        // Each column casts the row to UserBody, so every item given to this adapter must be a
        // UserBody; the lists set in getData are all List<UserBody>.
        adapter.setCloumnGeter(new Iron_ThreeCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean body) {
                return ((UserBody)body).getName();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean body) {
                return ((UserBody)body).getWorkPost();
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean body) {
                return ((UserBody)body).getMobieTel();
            }
        });
        recyclerView.setAdapter(adapter);
        // Row taps do nothing.
        adapter.setOnItemClickListener(new Iron_ThreeCloumnAdapter.OnItemClickListener() {
            @Override
            public void OnColumnItemClick(int position) {

            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes by itself 2000 ms later, since getData's replies never call
                // finishRefresh.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        // Load-more runs getData just as a refresh does, and getData's replies replace the
        // adapter's rows rather than add to them.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // autoRefresh fires the refresh listener, so the first request goes out as soon as the
        // screen is built.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // A missing tag reads as 0, which takes the league branch.
        if (getIntent().getIntExtra("tag",0)==1){
            // This is an exact text match: any subject other than "主要成员" lists the ordinary
            // members.
            if (getIntent().getStringExtra("subject").equals("主要成员")) {
                WASU_UserApi.unionGetMain(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<UnionMainMemberBody>() {
                    // Errors are dropped: no message is shown and the list keeps its rows.
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(UnionMainMemberBody body) {
                        // Builds a fixed five-row list in this order: secretary, committee member,
                        // deputy secretary, disciplinary committee, publicity secretary. A null
                        // body gives an empty list.
                        List<UserBody> data = new ArrayList<>();
                        if (body!=null) {
                            data.add(body.getSecretary());
                            data.add(body.getCommitteeMember());
                            data.add(body.getDeputySecretary());
                            data.add(body.getDisciplinaryCommittee());
                            data.add(body.getPublicitySecretary());
                        }
                        // Passing the list even when it is empty clears rows left from an earlier
                        // load.
                        adapter.setData(data);
                    }
                });
            } else {
                WASU_UserApi.unionGetMember(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(WASU_Data<UserBody> body) {
                        // Only the rows of the paged reply are shown, and each reply replaces the
                        // previous list.
                        adapter.setData(body.getRows());
                    }
                });
            }
        }else {
            // The league branch mirrors the union one call for call, with leagueGetMain and
            // leagueGetMember in place of the union requests, and builds the same five-role list
            // from the main-member reply.
            if (getIntent().getStringExtra("subject").equals("主要成员")) {
                WASU_UserApi.leagueGetMain(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<UnionMainMemberBody>() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(UnionMainMemberBody body) {
                        List<UserBody> data = new ArrayList<>();
                        if (body!=null) {
                            data.add(body.getSecretary());
                            data.add(body.getCommitteeMember());
                            data.add(body.getDeputySecretary());
                            data.add(body.getDisciplinaryCommittee());
                            data.add(body.getPublicitySecretary());
                        }
                        adapter.setData(data);
                    }
                });
            } else {
                WASU_UserApi.leagueGetMember(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(WASU_Data<UserBody> body) {
                        adapter.setData(body.getRows());
                    }
                });
            }
        }
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
