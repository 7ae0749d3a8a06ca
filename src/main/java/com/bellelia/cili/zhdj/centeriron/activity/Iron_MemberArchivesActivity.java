/*
 * Lists the members of the signed-in user's organisation, 25 per page, in a four-column list, and
 * shows a member's details in a dialog when a row is tapped. Pull-to-refresh sets pageNumber to 1
 * and load-more raises it, and both call getContent. getContent requests that page with the
 * organisation id taken from PreferManager's stored user, then replaces or appends rows depending
 * on the page. A tap on the title bar only starts another refresh.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

public class Iron_MemberArchivesActivity extends BaseActivity implements View.OnClickListener
        , Iron_FourCloumnAdapter.OnItemClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private RecyclerView scrollTitleRlv;
    private RecyclerView contentRlv;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RefreshLayout refreshLayout;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private int pageNumber = 0;
    private String nowId = "";

    /**
     * onCreate stores the "id" extra in nowId.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, Iron_MemberArchivesActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_memberarchives);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("党员档案");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollTitleRlv = findViewById(R.id.scrollTitleRlv);
        contentRlv = findViewById(R.id.rlv_iron_content);
        nowId = getIntent().getStringExtra("id");
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRlv.setLayoutManager(listLayoutManager);
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        contentRlv.setAdapter(fourCloumnAdapter);
        fourCloumnAdapter.setOnItemClickListener(this);
        // Turns each row into its four column strings. Every cast assumes the adapter holds only
        // UserBody rows, which is what getContent supplies.
        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean body) {
                return ((UserBody) body).getName();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean body) {
                // A sex value equal to "59" shows the first label, and any other value shows the
                // second. getSex() must not be null, because equals is called on it.
                return ((UserBody) body).getSex().equals("59") ? "男" : "女";
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean body) {
                return ((UserBody) body).getPartyOfStatus();
            }

            @Override
            public String getCloumnFour(Iron_FourCloumnBean body) {
                return ((UserBody) body).getMobieTel();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        scrollTitleRlv.setLayoutManager(linearLayoutManager);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        scrollTitleRlv.setAdapter(scrollTitleAdapter);
        scrollTitleAdapter.setOnItemClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header after 2000 ms no matter when the reply arrives. Page 1 makes
                // getContent replace the rows.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getContent();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNumber is raised before getContent copies it, so the request and the append
                // both use the new page.
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getContent();
            }
        });

        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener, so the first load is page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }


    public void getData() {
    }

    public void getContent() {
        final int page = pageNumber;
        // The page number comes first and the page size of 25 second, the reverse of listAll's
        // argument order. The organisation id is read again on every call, so PreferManager must
        // hold a user with an organisation.
        WASU_UserApi.selectUser(pageNumber, 25, PreferManager.getInstance().getUserBean().getOrg().getId()).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1 && page == pageNumber) pageNumber--;
            }

            @Override
            public void success(final WASU_Data<UserBody> body) {
                // Page 1 replaces the adapter's rows and any later page appends them.
                if (page == 1)
                    fourCloumnAdapter.setData(body.getRows());
                else
                    fourCloumnAdapter.addData(body.getRows());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void OnColumnItemClick(int position) {
        // Casts the tapped row back to UserBody. Each tap inflates a new view and builds a new
        // RxDialog.
        final UserBody body = (UserBody) fourCloumnAdapter.getItem(position);
        final RxDialog rxDialog = new RxDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.iron_dialog_archives, null);
        TextView name = dialogView.findViewById(R.id.name_iron_dialog);
        name.setText(body.getName());
        TextView sex_iron_dialog = dialogView.findViewById(R.id.sex_iron_dialog);
        // Shows the raw sex value, unlike the list column, which turns "59" into a label.
        sex_iron_dialog.setText(body.getSex());
        TextView nation_iron_dialog = dialogView.findViewById(R.id.nation_iron_dialog);
        nation_iron_dialog.setText(body.getNation());
        TextView birth_iron_dialog = dialogView.findViewById(R.id.birth_iron_dialog);
        birth_iron_dialog.setText(body.getBirthday());
        TextView origin_iron_dialog = dialogView.findViewById(R.id.origin_iron_dialog);
        origin_iron_dialog.setText(body.getHomeAddress());
        TextView cardNum_iron_dialog = dialogView.findViewById(R.id.cardNum_iron_dialog);
        cardNum_iron_dialog.setText(body.getCredentialNum());
        TextView workPlace_iron_dialog = dialogView.findViewById(R.id.workPlace_iron_dialog);
        workPlace_iron_dialog.setText(body.getWorkPost());
        TextView phoneNum_iron_dialog = dialogView.findViewById(R.id.phoneNum_iron_dialog);
        phoneNum_iron_dialog.setText(body.getMobieTel());
        View closeImg_iron_dialog = dialogView.findViewById(R.id.closeImg_iron_dialog);
        // Only the close icon dismisses the dialog from inside its own view.
        closeImg_iron_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });
        // The content view must be set before show so that the dialog opens with the filled
        // fields.
        rxDialog.setContentView(dialogView);
        rxDialog.show();
    }

    @Override
    public void OnTitleItemClick(int position) {
        // Every title tap reloads from page 1 with the same request, because getContent does not
        // depend on the tapped position.
        refreshLayout.autoRefresh();
    }
}
