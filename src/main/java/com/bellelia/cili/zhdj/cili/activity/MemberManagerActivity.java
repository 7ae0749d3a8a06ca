/*
 * Menu screen for party-member management that opens a different screen for each of ten entry
 * views. All ten views use this activity as their one click listener, and onClick maps the clicked
 * view's id to the screen it opens. Most entries open Iron_NewsListActivity or ReplacementActivity
 * with a title and fixed string arguments. The archives entry opens Iron_MemberArchivesActivity
 * with "1", and the develop-members entry opens DevelopActivity. Nothing is kept between clicks.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_MemberArchivesActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewsListActivity;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

public class MemberManagerActivity extends BaseActivity implements View.OnClickListener {
    public static void open(Context context) {
        Intent intent = new Intent(context, MemberManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_member_manager);

        TextView titleTV = findViewById(R.id.tv_common_title);
        titleTV.setText("党员管理");

        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each view below uses this activity as its click listener, so a new entry must be looked
        // up here and also have its id added to the switch in onClick.
        View administration = findViewById(R.id.administration);//党员教育
        administration.setOnClickListener(this);
        View development = findViewById(R.id.development);//不合格党员处置
        development.setOnClickListener(this);
        View archives = findViewById(R.id.archives);//激励关怀
        archives.setOnClickListener(this);
        View relationShip = findViewById(R.id.relationship);//积分管理
        relationShip.setOnClickListener(this);
        View firstMen = findViewById(R.id.firstMen);//党籍管理
        firstMen.setOnClickListener(this);
        View allmoney = findViewById(R.id.allMoney);//党费管理
        allmoney.setOnClickListener(this);
        View memberArchives = findViewById(R.id.memberArchives);//党员档案
        memberArchives.setOnClickListener(this);
        View developmembers = findViewById(R.id.developmembers);
        developmembers.setOnClickListener(this);
        View moveMembers = findViewById(R.id.moveMembers);//流动党员
        moveMembers.setOnClickListener(this);
        View memberDuty = findViewById(R.id.memberDuty);//无职党员设岗定责
        memberDuty.setOnClickListener(this);

    }

    @Nullable
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id not listed here falls through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.administration:
                // The same label is passed in all three places here, while the next two news
                // entries pass "18"/"news4" and "20"/"积分管理" as their second and third arguments.
                Iron_NewsListActivity.open(this, "党员教育", "党员教育", "党员教育");
                break;
            case R.id.development:
                // ReplacementActivity always gets the same label in all three places; the
                // development, firstMen, allMoney, moveMembers and memberDuty entries are routed
                // to it.
                ReplacementActivity.open(this, "不合格党员处置", "不合格党员处置", "不合格党员处置");
                break;
            case R.id.archives:
                Iron_NewsListActivity.open(this, "激励关怀", "18", "news4");
                break;
            case R.id.relationship:
                Iron_NewsListActivity.open(this, "积分管理", "20", "积分管理");
                break;
            case R.id.firstMen:
                ReplacementActivity.open(this, "党籍管理", "党籍管理", "党籍管理");
                break;
            case R.id.allMoney:
                ReplacementActivity.open(this, "党费管理", "党费管理", "党费管理");
                break;
            case R.id.memberArchives:
                // Opened with the fixed argument "1".
                Iron_MemberArchivesActivity.open(this, "1");
                break;
            case R.id.developmembers:
                DevelopActivity.open(this);
                break;
            case R.id.moveMembers:
                ReplacementActivity.open(this, "流动党员", "流动党员", "流动党员");
                break;
            case R.id.memberDuty:
                ReplacementActivity.open(this, "无职党员设岗定责", "无职党员设岗定责", "无职党员设岗定责");
                break;
        }
    }
}
