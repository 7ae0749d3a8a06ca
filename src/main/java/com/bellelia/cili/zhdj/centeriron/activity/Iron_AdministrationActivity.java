/*
 * Shows an organization's members and introduction, starting from the organization id passed by
 * open(). nowId holds the organization currently shown: getContent requests it and fills the
 * four-column table and the introduction text. Clicking a title in the horizontal list replaces
 * nowId and reloads. Clicking the arrow opens or closes a popup that switches between the member
 * list and the introduction panel. Pull-to-refresh and load-more both rerun getContent, and
 * autoRefresh at the end of onCreate triggers the first load.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_MainMemberAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.cili.bean.OrgBody_Cili;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 主 题：Iron_AdministrationActivity 组织管理
 */
public class Iron_AdministrationActivity extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener, Iron_ScrollTitleAdapter.onArrowClickListener {

    private RecyclerView titleRlv;
    private Iron_ScrollTitleAdapter titleAdapter;

    private RecyclerView memberRlv;
    private Iron_MainMemberAdapter mainMemberAdapter;
    private RecyclerView allRlv;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private ImageView memberImg;
    private TextView memberTv;
    private ImageView introduceImg;
    private TextView introduceTv;
    private PopupWindow popupWindow;
    private LinearLayout parentLayout;
    private LinearLayout memberLayout;
    private LinearLayout introduceLayoutPop;
    private LinearLayout introduceLayout;

    private TextView content;
    private TextView name;

    private boolean isMember = true;
    private String nowId = "";
    private RefreshLayout refreshLayout;
    /**
     * "subject" becomes the heading shown in the name view, and "id" seeds nowId.
     */
    public static void open(Context context, String subject,String id) {
        Intent intent = new Intent(context, Iron_AdministrationActivity.class);
        intent.putExtra("subject",subject);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_administration);
        // 标题
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("组织管理");

        ImageView iv_common_left = findViewById(R.id.iv_common_left);
        iv_common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // nowId must be set before autoRefresh below, because the first getContent call reads it.
        nowId = getIntent().getStringExtra("id");
        name = findViewById(R.id.title);
        name.setText(getIntent().getStringExtra("subject"));
        content = findViewById(R.id.content);

        memberRlv = findViewById(R.id.mainMemberRlv_iron_administration);
        allRlv = findViewById(R.id.allMemberRlv_iron_administration);

        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        // Maps each UserBody row to four cells in this order: id, work post, name, sex.
        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter<UserBody>() {
            @Override
            public String getCloumnOne(UserBody body) {
                return body.getId();
            }

            @Override
            public String getCloumnTwo(UserBody body) {
                return body.getWorkPost();
            }

            @Override
            public String getCloumnThree(UserBody body) {
                return body.getName();
            }

            @Override
            public String getCloumnFour(UserBody body) {
                return body.getSex();
            }
        });
        LinearLayoutManager allLayoutManager = new LinearLayoutManager(Iron_AdministrationActivity.this);
        allLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allRlv.setLayoutManager(allLayoutManager);
        allRlv.setAdapter(fourCloumnAdapter);

        mainMemberAdapter = new Iron_MainMemberAdapter(this);

        LinearLayoutManager memberLayoutManager = new LinearLayoutManager(this);
        memberLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memberRlv.setLayoutManager(memberLayoutManager);
        memberRlv.setAdapter(mainMemberAdapter);

        parentLayout = findViewById(R.id.parentLayout);
        introduceLayout = findViewById(R.id.introduceLayout);

        titleRlv = findViewById(R.id.titleRlv_iron_administration);
        titleAdapter = new Iron_ScrollTitleAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(linearLayoutManager);
        titleRlv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this);
        titleAdapter.setOnArrowClickListener(this);
        // Titles show an arrow, and arrow clicks are routed to onArrowClick.
        titleAdapter.setShowArrow(true);
        // Inflates the popup layout with parentLayout only for layout parameters; attachToRoot is
        // false, so the view belongs to the PopupWindow, not the screen.
        LayoutInflater menuInflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //下拉框布局文件
        LinearLayout layout = (LinearLayout)
                menuInflater.inflate(R.layout.iron_popwindow_select, parentLayout, false);
        // The popup spans the full width and wraps its content's height.
        popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        memberTv = layout.findViewById(R.id.membertv);
        introduceTv = layout.findViewById(R.id.introducetv);
        memberImg = layout.findViewById(R.id.memberImg);
        introduceImg = layout.findViewById(R.id.introduceImg);

        memberLayout = layout.findViewById(R.id.memberLayout);
        memberLayout.setOnClickListener(this);
        introduceLayoutPop = layout.findViewById(R.id.introduceLayoutPop);
        introduceLayoutPop.setOnClickListener(this);
        // Setting a background while the popup is focusable and outside-touchable lets a tap
        // outside it or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the header animation after 2 s, whether or not the
                // request has returned by then.
                refreshlayout.finishRefresh(2000);
                getContent();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the same request as refresh, so it replaces the table instead of
                // appending to it.
                refreshlayout.finishLoadmore(2000);
                getContent();
            }
        });

        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener, which makes the first getContent call.
        refreshLayout.autoRefresh();
    }
    public void getData(){
    }



    public void getContent(){
        try {
            // Requests nowId with the fixed arguments 25 and 1, so every call repeats the same
            // request for the current organization.
            WASU_UserApi.organizationMember(nowId, 25, 1).subscribe(new APIUtils.Result<OrgBody_Cili>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void success(OrgBody_Cili body) {
                    // Rows replace the table contents, the organization's text fills the
                    // introduction, and the main-member list is reset to an empty list on each
                    // response.
                    fourCloumnAdapter.setData(body.getRows());
                    content.setText(body.getOrg().getCondite());
                    List<UserBody> data = new ArrayList<>();
                    mainMemberAdapter.setData(data);
                }
            });
        }catch (JsonSyntaxException e){

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches to the member view: member option highlighted and marked, introduction
            // option greyed out, and the introduction panel hidden.
            case R.id.memberLayout:
                isMember = true;
                memberTv.setTextColor(Color.parseColor("#C21E36"));
                memberImg.setVisibility(View.VISIBLE);
                introduceTv.setTextColor(Color.parseColor("#898989"));
                introduceImg.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.GONE);
                popupWindow.dismiss();
                break;
            case R.id.introduceLayoutPop:
                // The mirror case: highlights the introduction option and shows the introduction
                // panel.
                isMember = false;
                introduceTv.setTextColor(Color.parseColor("#C21E36"));
                introduceImg.setVisibility(View.VISIBLE);
                memberTv.setTextColor(Color.parseColor("#898989"));
                memberImg.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                break;
        }

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void OnTitleItemClick(int position) {
        // Assumes the title adapter holds OrganizationalBody items. The new id persists in nowId,
        // so later refreshes and load-mores stay on this organization.
        nowId = ((OrganizationalBody) titleAdapter.getItem(position)).getId();
        getContent();
    }

    @Override
    public void onArrowClick(View v, int position) {
        // A second arrow click closes an open popup instead of showing it again.
        if (popupWindow.isShowing()) {
            Log.i("popwindow", "click");
            popupWindow.dismiss();
        } else {
            // Anchors the popup directly below the clicked arrow view.
            popupWindow.showAsDropDown(v);
        }

    }
}
